/*
 * Builds a panel with a non-floating tool bar of tab-like buttons along its top edge and a
 * bevel-bordered card area holding one placeholder page below it. The constructor runs
 * initComponents first, which creates every field and builds the layout, and then appends one more
 * button of the inner TabButton type. A TabButton takes its background from an AbstractPainter
 * instead of the look and feel, and it listens to that painter so that painter changes repaint it.
 */
package toolbox.swing.scrapyard;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import toolbox.swing.painter.AbstractPainter;
import toolbox.swing.painter.GradientPainter;

public class MyTabbedPane extends JPanel {
    /**
     * Paints its background through the current painter and then lets the normal button rendering
     * draw the icon and text on top. A null painter leaves only the standard rendering.
     */
    private class TabButton extends JButton implements PropertyChangeListener {
        AbstractPainter painter = new GradientPainter();

        public TabButton() {
            painter.addPropertyChangeListener(this);
        }

        public AbstractPainter getPainter() {
            return painter;
        }

        public void setPainter(AbstractPainter p) {
            // Detaches from the old painter first so that painter's later changes stop repainting
            // this button. Null is accepted on either side and just skips registration.
            if (painter != null)
                painter.removePropertyChangeListener(this);
            painter = p;
            if (painter != null)
                painter.addPropertyChangeListener(this);
        }

        @Override
        public void paintComponent(Graphics g) {
            if (painter != null)
                painter.paint(this, g);

            // Forcing non-opaque on every paint stops the superclass from filling the background
            // over what the painter just drew, even if opacity was switched back on elsewhere.
            super.setOpaque(false);
            super.paintComponent(g);
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Any property change on the painter, whatever its name, repaints the whole button.
            repaint();
        }
    }

    TabButton jButton4 = new TabButton();

    /** Creates new form MyTabbedPane */
    public MyTabbedPane() {
        // This must come first, because jToolBar1 is only created inside initComponents and adding
        // to it earlier would hit a null reference.
        initComponents();

        jButton4 = new TabButton();
        // getResource returns null when the image is not on the classpath, and an ImageIcon built
        // from a null URL throws, so a missing file aborts construction.
        jButton4.setIcon(new ImageIcon(getClass().getResource(
                "/toolbox/swing/resources/close tab - normal.png")));
        jButton4.setText("jButton1");
        jButton4.setFocusPainted(false);
        jButton4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        // The 14-pixel left margin and the text placed left of the icon put the label first and
        // the image at the trailing side.
        jButton4.setMargin(new java.awt.Insets(2, 14, 2, 0));
        jButton4.setMaximumSize(new java.awt.Dimension(75, 45));
        jButton4.setOpaque(false);
        jButton4.setPreferredSize(new java.awt.Dimension(47, 50));
        jToolBar1.add(jButton4);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        gradientPainter1 = new toolbox.swing.painter.GradientPainter();
        panel1 = new toolbox.swing.Panel();
        jPanel1 = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setBackground(new java.awt.Color(222, 221, 221));
        setLayout(new java.awt.BorderLayout());

        panel1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // CardLayout shows one child at a time, and jPanel1 is its only card, under the key
        // "card2", so jPanel1 is always the one shown.
        panel1.setLayout(new java.awt.CardLayout());

        jButton3.setText("jButton3");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Places jButton3 163 pixels from the left edge, with a trailing gap that prefers 273
        // pixels and can stretch without limit. The preferred width is therefore 163 + button
        // width + 273.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(163, 163, 163).addComponent(jButton3).addContainerGap(273, Short.MAX_VALUE)));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(74, 74, 74).addComponent(jButton3).addContainerGap(175, Short.MAX_VALUE)));

        panel1.add(jPanel1, "card2");

        add(panel1, java.awt.BorderLayout.CENTER);

        jToolBar1.setFloatable(false);
        jToolBar1.setMaximumSize(new java.awt.Dimension(152, 30));
        jToolBar1.setMinimumSize(new java.awt.Dimension(132, 30));
        jToolBar1.setOpaque(false);
        // BorderLayout sizes the page-start bar from this preferred height of 24, although each
        // button prefers a height of 50.
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 24));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbox/swing/resources/close tab - rollover.png")));
        jButton1.setText("jButton1");
        jButton1.setFocusPainted(false);
        jButton1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jButton1.setMargin(new java.awt.Insets(2, 14, 2, 0));
        jButton1.setMaximumSize(new java.awt.Dimension(75, 45));
        jButton1.setOpaque(false);
        jButton1.setPreferredSize(new java.awt.Dimension(47, 50));
        jToolBar1.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbox/swing/resources/close tab - rollover.png")));
        jButton2.setText("jButton1");
        jButton2.setFocusPainted(false);
        jButton2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jButton2.setMargin(new java.awt.Insets(2, 14, 2, 0));
        jButton2.setMaximumSize(new java.awt.Dimension(75, 45));
        jButton2.setOpaque(false);
        jButton2.setPreferredSize(new java.awt.Dimension(47, 50));
        jToolBar1.add(jButton2);

        add(jToolBar1, java.awt.BorderLayout.PAGE_START);

    }

    // Variables declaration
    private toolbox.swing.painter.GradientPainter gradientPainter1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JToolBar jToolBar1;
    private toolbox.swing.Panel panel1;
    // End of variables declaration

}
