/*
 * A grey panel holding a single bold label centred in a BorderLayout; setText replaces the label's
 * text, for example with a "mm:ss" or "--:--" string such as ProgressMonitor.update returns.
 */
package obdezo.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the time left of a running task, large and centred, e.g. "01:25".
 */
public class TimeRemainingIndicator extends JPanel {

    private JLabel Label;

    public TimeRemainingIndicator() {
        // The label starts empty, so the panel shows nothing until setText is first called.
        Label = new JLabel("", JLabel.CENTER);
        Label.setFont(new Font("Arial", Font.BOLD, 48));
        Label.setForeground(new Color(92, 92, 106));
        setBackground(new Color(204, 204, 204));
        setLayout(new BorderLayout());
        add(Label, BorderLayout.CENTER);
    }

    public void setText(String text) { Label.setText(text); }
}
