package toolbox.swing.scrapyard;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * An extension of the JTabbedPane offering more functionality.
 * <br>
 * <b>XTabbedPane also offers:</b><br>
 * <ul>
 * <li> A customized title panel for each tab.
 * <li> Optional 'Close' button for each tab.
 * <li> Optional close tab confirmation.
 * <li> Setting of title height (for tabbedPane.LEFT or tabbedPane.RIGHT
 * configurations)
 * <li> Setting of title width (for tabbededPane.TOP or tabbedPane.BOTTOM
 * configurations).
 * <li> Tabs can be fixed width.
 * </ul>
 */
public class XTabbedPane extends JTabbedPane {

    private final XTabbedPane self = this;

    private int tabWidth = 100;
    private int tabHeight = 22;

    private boolean fixedTabWidth = false;
    private boolean showCloseButton = true;
    private boolean confirmClose = true;

    /** Creates new form XTabbedPane */
    public XTabbedPane() {
        initComponents();
    }

    /** Return the tab title width. Default is 100. */
    public int getTabWidth() {
        return tabWidth;
    }

    /** Return the tab title height. Default is 22. */
    public int getTabHeight() {
        return tabHeight;
    }

    /**
     * Return whether to display a confirmation when a tab is closed. Default
     * is true.
     */
    public boolean getConfirmClose() {
        return confirmClose;
    }

    /**
     * Return whether the tabs have fixed width. If true the 'tabWidth' property
     * is used to set the title width. The default is false.
     */
    public boolean getFixedTabWidth() {
        return fixedTabWidth;
    }

    /**
     * Should close buttons appear in the tabs? Default is true.
     */
    public boolean getShowCloseButtons() {
        return showCloseButton;
    }

    /**
     * Set the tab title width. Default is 100.
     * 
     * @param width The tab title width.
     */
    public void setTabWidth(int width) {
        tabWidth = width;
        for (int i = 0; i < getTabCount(); i++) {
            // Only tabs carrying a TabHeader are resized; other tab components and tabs without
            // one are skipped.
            if ((getTabComponentAt(i) != null)
                    && (getTabComponentAt(i) instanceof TabHeader)) {

                TabHeader tab = ((TabHeader)getTabComponentAt(i));

                // Clears earlier size limits and the current size so the layout recomputes. When
                // widths are not fixed, a null preferred size returns the header to its natural
                // size from its label and button.
                tab.setMinimumSize(null);
                tab.setMaximumSize(null);
                tab.setSize(0, 0);
                tab.setPreferredSize(fixedTabWidth ? new Dimension(tabWidth,
                                                                   tabHeight)
                                                   : null);


            }
        }

    }

    /**
     * Set the tab title height. Default is 22 (pixels).
     * 
     * @param height The tab title height.
     */
    public void setTabHeight(int height) {
        tabHeight = height;
        // Reapplies the unchanged width, which pushes the new height to existing headers.
        setTabWidth(tabWidth);

    }

    /**
     * Set whether to display a confirmation when a tab is closed. Default is
     * true.
     * 
     * @param flag Should a confirmation be displayed?
     */
    public void setConfirmClose(boolean flag) {
        confirmClose = flag;
    }

    /**
     * Set whether the tabs should have fixed width. If true the 'tabWidth' property
     * is used to set the title width. The default is false.
     * 
     * @param flag Should the tabs have fixed width?
     */
    public void setFixedTabWidth(boolean flag) {
        fixedTabWidth = flag;
        // Reapplies sizes so existing headers switch between fixed and natural width right away.
        setTabWidth(tabWidth);
    }

    /**
     * Set whether close buttons should appear in the tabs. Default is true.
     * 
     * @param flag Should close buttons appear in the tabs?
     */
    public void setShowCloseButtons(boolean flag) {
        showCloseButton = flag;

        for (int i = 0; i < getTabCount(); i++) {
            if ((getTabComponentAt(i) != null)
                    && (getTabComponentAt(i) instanceof TabHeader)) {

                TabHeader tab = ((TabHeader)getTabComponentAt(i));
                // The next selection change recomputes visibility and hides the button again when
                // only one tab remains.
                tab.setShowCloseButton(flag);
            }
        }
    }

    @Override
    public void setTitleAt(int index, String title) {
        // Keeps the header's label and name in step with the title stored by JTabbedPane.
        super.setTitleAt(index, title);
        if ((getTabComponentAt(index) != null)
                && (getTabComponentAt(index) instanceof TabHeader))
            ((TabHeader)getTabComponentAt(index)).setTitle(title);
    }

    @Override
    public void addTab(String title, Component component) {
        super.addTab(title, component);
        addTab(title, null, component, null);
    }

    @Override
    public void addTab(String title, Icon icon, Component component) {
        super.addTab(title, icon, component);
        addTab(title, icon, component, null);
    }

    @Override
    public void addTab(String title, Icon icon, Component component,
            String tip) {
        super.addTab(title, icon, component, tip);
        TabHeader newTab =
            new TabHeader(title, this, icon, showCloseButton);

        if (fixedTabWidth)
            newTab.setPreferredSize(new Dimension(tabWidth, tabHeight));

        // The header goes on the last index, which is the tab super.addTab just appended.
        setTabComponentAt(getTabCount() - 1, newTab);

        // make this new tab active; a lone first tab is already selected and fires no change,
        // so the header rule is applied here too
        setSelectedIndex(getTabCount() - 1);
        formStateChanged(null);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        setFocusable(false);
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                formStateChanged(evt);
            }
        });

    }

    private void formStateChanged(ChangeEvent evt) {
        int selected = getSelectedIndex();
        // Does nothing when there is no selection (-1, for example an empty pane) or the selected
        // tab has no custom header. The loop passes over tabs without a TabHeader, such as those
        // added through the inherited insertTab.
        if ((selected >= 0) && (getTabComponentAt(selected) != null)) {
            for (int i = 0; i < getTabCount(); i++) {
                if (!(getTabComponentAt(i) instanceof TabHeader))
                    continue;

                // Set this tab to be selected, others unselected
                ((TabHeader)getTabComponentAt(i)).setSelected(i == selected);

                // only display 'Close' button if there is more than one tab
                ((TabHeader)getTabComponentAt(i)).setShowCloseButton(showCloseButton &&
                                                                     (getTabCount() >
                                                                      1));
            }
        }
    }


}
