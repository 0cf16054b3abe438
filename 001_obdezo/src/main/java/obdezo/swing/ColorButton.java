package obdezo.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Colour swatch: a bordered panel showing its background colour. Its owner listens for clicks and
 * sets the colour with setBackground.
 */
public class ColorButton extends JPanel {

    public ColorButton() {
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.DARK_GRAY),
                BorderFactory.createLineBorder(Color.WHITE)));
    }
}
