/*
 * Renders the header of one XTabbedPane tab: a title label plus an optional close button, both
 * placed in the same GridBagLayout cell. XTabbedPane creates one header per tab, installs it as
 * the tab component and calls setSelected and setShowCloseButton whenever the selection changes.
 * Clicking close looks this header up in its pane, asks for confirmation if the pane wants it, and
 * removes the tab. Headers built with the no-argument constructor have no pane, so their close
 * button does nothing.
 */
package toolbox.swing.scrapyard;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A panel for the 'title' of the xtabbedpane. Includes an optional 'close'
 * button.
 * 
 */
public class TabHeader extends JPanel {

    /**
     * These fields are shared by all instances, but every initComponents call assigns them again,
     * so each new header reloads all four images.
     */
    private static ImageIcon NORMAL_ICON;
    private static ImageIcon ROLLOVER_ICON;
    private static ImageIcon SELECTED_ICON;
    private static ImageIcon PRESSED_ICON;

    private XTabbedPane tabbedPane;
    private boolean showCloseButton;
    private boolean selected;
    private Icon icon;
    private String title;

    private JButton close_button;

    private JLabel title_label;

    /** Default - no parameters */
    public TabHeader() {
        // The label keeps the placeholder text from initComponents, because the null title is
        // never pushed into it here.
        initComponents();

        title = null;
        icon = null;
        tabbedPane = null;
        showCloseButton = true;
        selected = false;

    }

    public TabHeader(String tabTitle, XTabbedPane pane, Icon tabIcon,
            boolean showClose) {
        initComponents();

        title = tabTitle;
        icon = tabIcon;
        tabbedPane = pane;
        showCloseButton = showClose;

        // selected stays false here; the owning pane sets it when it applies its selection rule
        // after adding the tab.
        close_button.setVisible(showCloseButton);
        title_label.setIcon(icon);
        title_label.setText(title);
        setName(title);
    }

    /** @return The tab title. */
    public String getTitle() {
        return title;
    }

    /** @return true if the optional 'close' button is visible. */
    public boolean getShowCloseButton() {
        return showCloseButton;
    }

    /** @return true if this panel is part of the currently selected tab. */
    public boolean getSelected() {
        return selected;
    }

    /** @param newTitle The tab title. */
    public void setTitle(String newTitle) {
        // XTabbedPane.setTitleAt calls this after changing its own title, which keeps the label,
        // the component name and the pane title equal.
        title = newTitle;
        title_label.setText(title);
        setName(title);

    }

    /**
     * @param flag Should the optional 'close' button be visible?
     */
    public void setShowCloseButton(boolean flag) {
        showCloseButton = flag;
        close_button.setVisible(showCloseButton);
    }

    /**
     * @param flag Is this panel part of the currently selected tab?
     */
    public void setSelected(boolean flag) {
        selected = flag;
        // Only the base icon changes here. The pressed and rollover icons set in initComponents
        // still take over while the button is pressed or hovered.
        close_button.setIcon(selected ? SELECTED_ICON : NORMAL_ICON);

    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        title_label = new javax.swing.JLabel();
        NORMAL_ICON = new javax.swing.ImageIcon(getClass().getResource(
                "/toolbox/swing/resources/close tab - normal.png")); // NOI18N
        PRESSED_ICON = new javax.swing.ImageIcon(getClass().getResource(
                "/toolbox/swing/resources/close tab - pressed.png")); // NOI18N
        ROLLOVER_ICON = new javax.swing.ImageIcon(getClass().getResource(
                "/toolbox/swing/resources/close tab - rollover.png")); // NOI18N
        SELECTED_ICON = new javax.swing.ImageIcon(getClass().getResource(
                "/toolbox/swing/resources/close tab - selected.png")); // NOI18N
        close_button = new javax.swing.JButton();

        setOpaque(false);
        setLayout(new java.awt.GridBagLayout());

        title_label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        title_label.setText("Tab Name");
        title_label.setFocusable(false);
        title_label.setInheritsPopupMenu(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // The 20-pixel right inset leaves room for the 16-pixel close button, which shares cell
        // (0,0) and is anchored to its east edge.
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 20);
        add(title_label, gridBagConstraints);

        close_button.setIcon(NORMAL_ICON);
        close_button.setBorderPainted(false);
        close_button.setContentAreaFilled(false);
        close_button.setDefaultCapable(false);
        close_button.setFocusPainted(false);
        close_button.setMargin(new java.awt.Insets(2, 2, 2, 2));
        close_button.setMaximumSize(new java.awt.Dimension(16, 16));
        close_button.setMinimumSize(new java.awt.Dimension(16, 16));
        close_button.setPreferredSize(new java.awt.Dimension(16, 16));
        close_button.setPressedIcon(PRESSED_ICON);
        close_button
                .setRolloverIcon(ROLLOVER_ICON);
        close_button
                .setSelectedIcon(SELECTED_ICON);
        close_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close_buttonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        add(close_button, gridBagConstraints);
    }

    private void close_buttonActionPerformed(ActionEvent evt) {
        if (tabbedPane == null)
            return;

        // x starts as CANCEL_OPTION, so the tab is removed only when confirmation is off or the
        // dialog returns YES_OPTION. Choosing No or closing the dialog keeps the tab.
        int x = JOptionPane.CANCEL_OPTION;

        // get the index of the current tab
        int i = tabbedPane.indexOfTabComponent(this);
        // indexOfTabComponent returns -1 when this header is no longer a tab component of the
        // pane.
        if (i != -1) {
            if (tabbedPane.getConfirmClose())
                x = JOptionPane.showConfirmDialog(tabbedPane,
                        "<html>Close tab <b>'" + title + "'</b>?</html>",
                        "Confirm close.", JOptionPane.YES_NO_OPTION);

            // With confirmation off, x is never read and the tab is removed at once, page and
            // header together.
            if (tabbedPane.getConfirmClose() == false
                    || x == JOptionPane.YES_OPTION)
                tabbedPane.remove(i);
        }
    }

}
