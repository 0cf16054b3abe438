/*
 * Builds a titled panel: a 24-pixel header strip holding a bold label at the top, and a content
 * panel filling the rest, each drawn by its own painter. The text, icon, font and colour setters
 * forward to the header label, and the painter setters forward to the two inner panels. Content
 * goes into the panel returned by getContainerDelegate, because the outer panel's BorderLayout
 * already holds the header and content areas.
 */
package toolbox.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import toolbox.swing.painter.AbstractPainter;
import toolbox.swing.painter.GradientPainter;
import toolbox.swing.painter.PinstripePainter;

public class HeaderPanel extends JPanel {

    public HeaderPanel() {
        initComponents();
    }

    // Property: container delegate
    public Container getContainerDelegate() { return layoutPanel; }

    // Property: header height
    public int getHeaderHeight() { return header.getHeight(); }
    // Property: header font
    public Font getHeaderFont() { return headerLabel.getFont(); }
    // Property: icon
    public Icon getIcon() { return headerLabel.getIcon(); }
    // Property: text
    public String getText() { return headerLabel.getText(); }
    // Property: font color
    public Color getFontColor() { return headerLabel.getForeground(); }

    // Property: painter
	public AbstractPainter getHeaderPainter() { return header.getPainter(); }
    // Property: painter
	public AbstractPainter getPanelPainter() { return layoutPanel.getPainter(); }

    // Property: header font
    public void setHeaderFont(Font f) { headerLabel.setFont(f); }
    // Property: icon
    public void setIcon(Icon icon) { headerLabel.setIcon(icon); repaint(); }
    // Property: text
    public void setText(String text) { headerLabel.setText(text); repaint(); }
    // Property: font color
    public void setFontColor(Color c) { headerLabel.setForeground(c); }
    // Property: painter
	public void setHeaderPainter(AbstractPainter p) { header.setPainter(p); }
    // Property: painter
	public void setPanelPainter(AbstractPainter p) { layoutPanel.setPainter(p); }
    // Property: header height
    public void setHeaderHeight(int h) {
        // Header and content sizes are worked out from the panel's current size, so a call made
        // before the panel has a size gives widths of 0. For example, a 200x128 panel with h = 40
        // gives a 200x40 header and a 200x88 content area.
        Dimension newSize = new Dimension(this.getWidth(), h);
        // Both the preferred size and the actual size are set. The preferred size is what
        // BorderLayout uses on its next pass, while setSize shows the change at once.
        header.setPreferredSize(newSize);
        header.setSize(newSize);
        layoutPanel.setPreferredSize(new Dimension(this.getWidth(), this.getHeight() - h));
        layoutPanel.setSize(new Dimension(this.getWidth(), this.getHeight() - h));
        
        repaint();
    }

    private void initComponents() {
        header = new Panel();
        headerLabel = new JLabel();
        layoutPanel = new Panel();

        setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        // The 128-pixel height leaves room for the 24-pixel header plus content.
        setMinimumSize(new Dimension(200, 128));
        setPreferredSize(new Dimension(200, 128));
        setLayout(new BorderLayout());

        header.setBorder(BorderFactory.createEtchedBorder());
        header.setPreferredSize(new Dimension(205, 24));
        header.setPainter(new GradientPainter());
        header.setLayout(new GridBagLayout());

        headerLabel.setFont(new Font("Arial", Font.BOLD, 11));
        headerLabel.setText("Header Panel");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // BOTH fill with full weights lets the label take the whole header strip. The 3-pixel side
        // insets keep the text off the etched border.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        header.add(headerLabel, gridBagConstraints);

        // PAGE_START puts the header on top at its preferred height, and CENTER below gives the
        // content panel all remaining space.
        add(header, BorderLayout.PAGE_START);

        layoutPanel.setPainter(new PinstripePainter());
        // A left-aligned FlowLayout with 1-pixel gaps packs added content from the top-left.
        layoutPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
        add(layoutPanel, BorderLayout.CENTER);
    }

    private Panel header;
    private JLabel headerLabel;
    private Panel layoutPanel;

}
