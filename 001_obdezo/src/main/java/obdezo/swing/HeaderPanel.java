/*
 * Builds a raised, bevel-bordered Swing panel whose BorderLayout puts a header strip holding one
 * label along the top and a body panel in the centre. The strip and the body are both
 * DecoratedPanel instances. Each getter and setter forwards to the label, the strip or the body,
 * and most setters then repaint this panel. initComponents, run once from the constructor, creates
 * all three children before any accessor can use them.
 */
package obdezo.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class HeaderPanel extends JPanel {
    //This panel is on north position
    //It holds the HeaderStrip ^^

    private JLabel HeaderLabel;
    /**
     * Top strip with a GridBagLayout holding HeaderLabel; every header getter and setter reads or
     * writes its colours, direction, type, image and stretch.
     */
    private DecoratedPanel HeaderStrip;
    /**
     * Body placed in the CENTER of the BorderLayout, so it takes all space left below the strip;
     * panel accessors act on it and getContainerDelegate hands it out.
     */
    private DecoratedPanel LayoutContainer;

    public HeaderPanel() {
        initComponents();
    }

    public Font getHeaderFont() { return HeaderLabel.getFont(); }
    public Icon getIcon() { return HeaderLabel.getIcon(); }
    public String getText() { return HeaderLabel.getText(); }
    public Color getFontColor() { return HeaderLabel.getForeground(); }
    public Color getHeaderColorA() { return HeaderStrip.getColorA(); }
    public Color getHeaderColorB() { return HeaderStrip.getColorB(); }
    /**
     * Returns the strip's current laid-out height, not its preferred height, so it reads zero
     * before the panel has been laid out.
     */
    public int getHeaderHeight() { return HeaderStrip.getHeight(); }
    public int getHeaderDirection() { return HeaderStrip.getDirection(); }
    public int getHeaderType() { return HeaderStrip.getType(); }
    public Icon getHeaderImage() { return HeaderStrip.getImage(); }
    public boolean getHeaderImageStretch() { return HeaderStrip.getStretch(); }
    public Color getPanelColorA() { return LayoutContainer.getColorA(); }
    public Color getPanelColorB() { return LayoutContainer.getColorB(); }
    public int getPanelDirection() { return LayoutContainer.getDirection(); }
    public int getPanelType() { return LayoutContainer.getType(); }
    public Icon getPanelImage() { return LayoutContainer.getImage(); }
    public boolean getPanelImageStretch() { return LayoutContainer.getStretch(); }

    public void setHeaderFont(Font f) {
        HeaderLabel.setFont(f);
    }
    public void setIcon(Icon icon) {
        HeaderLabel.setIcon(icon);
        repaint();
    }
    public void setText(String text) {
        HeaderLabel.setText(text);
        repaint();
    }
    public void setFontColor(Color c) {
        HeaderLabel.setForeground(c);
    }
    public void setHeaderColorA(Color A) {
        HeaderStrip.setColorA(A);
        repaint();
    }
    public void setHeaderColorB(Color B) {
        HeaderStrip.setColorB(B);
        repaint();
    }
    public void setHeaderDirection(int d) {
        HeaderStrip.setDirection(d);
        repaint();
    }
    public void setHeaderType(int t) {
        HeaderStrip.setType(t);
        repaint();
    }
    public void setHeaderImage(Icon i) {
        HeaderStrip.setImage(i);
    }
    public void setHeaderImageStretch(boolean s) {
        HeaderStrip.setStretch(s);
    }
    public void setPanelColorA(Color A) {
        LayoutContainer.setColorA(A);
        repaint();
    }
    public void setPanelColorB(Color B) {
        LayoutContainer.setColorB(B);
        repaint();
    }
    public void setPanelDirection(int d) {
        LayoutContainer.setDirection(d);
        repaint();
    }
    public void setPanelType(int t) {
        LayoutContainer.setType(t);
        repaint();
    }
    public void setPanelImage(Icon i) {
        LayoutContainer.setImage(i);
    }
    public void setPanelImageStretch(boolean s) {
        LayoutContainer.setStretch(s);
        repaint();
    }
    /**
     * Sizes both children from this panel's current size: for a 220 by 160 panel and h = 30, the
     * strip gets 220 by 30 and the body 220 by 130. BorderLayout uses the strip's preferred height
     * at the next layout.
     */
    public void setHeaderHeight(int h) {
        Dimension newSize = new Dimension(getWidth(), h);
        HeaderStrip.setPreferredSize(newSize);
        HeaderStrip.setSize(newSize);

        LayoutContainer.setPreferredSize(new Dimension(getWidth(), getHeight() - h));
        LayoutContainer.setSize(new Dimension(getWidth(), getHeight() - h));
        repaint();
    }

    /**
     * Returns the body rather than this panel, so children added through the delegate land below
     * the strip inside the body's GridBagLayout.
     */
    public Container getContainerDelegate() {
        return  LayoutContainer;
    }

    private void initComponents() {

        HeaderStrip = new DecoratedPanel();
        HeaderLabel = new JLabel();
        LayoutContainer = new DecoratedPanel();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // Minimum and preferred are both 220 by 160, so layouts that honour either size start the
        // panel at that size.
        setMinimumSize(new Dimension(220, 160));
        setPreferredSize(new Dimension(220, 160));
        setLayout(new BorderLayout());

        HeaderStrip.setBorder(BorderFactory.createEtchedBorder());
        // BorderLayout stretches a PAGE_START child to the full width, so only the height of 24
        // takes effect.
        HeaderStrip.setPreferredSize(new Dimension(83, 24));
        HeaderStrip.setLayout(new GridBagLayout());

        // Style 1 is Font.BOLD.
        HeaderLabel.setFont(new Font("Arial", 1, 11));
        HeaderLabel.setText("HeaderPanel");

        GridBagConstraints Constraints = new GridBagConstraints();
        Constraints.fill = GridBagConstraints.BOTH;
        Constraints.weightx = 1.0;
        Constraints.weighty = 1.0;
        // The label fills the strip's single grid cell and keeps a 5 pixel gap on its left and
        // right.
        Constraints.insets = new Insets(0, 5, 0, 5);
        HeaderStrip.add(HeaderLabel, Constraints);

        add(HeaderStrip, BorderLayout.PAGE_START);
        // The body starts in DecoratedPanel's IMAGE mode; setPanelType can change this later.
        LayoutContainer.setType(DecoratedPanel.IMAGE);
        LayoutContainer.setLayout(new GridBagLayout());

        add(LayoutContainer, BorderLayout.CENTER);
    }

}
