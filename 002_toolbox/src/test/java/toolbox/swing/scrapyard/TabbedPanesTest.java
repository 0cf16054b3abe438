/*
 * Exercises a closable tabbed pane and a tabbed pane built from a tool bar, running component work
 * through Swing.edt, which hands back each lambda's return value. Each tab carries a TabHeader
 * whose close button is found by closeButton. The tests expect the close button to hide when one
 * tab is left, closing to ask first unless confirmation is turned off, and fixed sizes to apply to
 * existing and new tabs.
 */
package toolbox.swing.scrapyard;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import toolbox.Swing;
import toolbox.swing.Panel;

/**
 * Tabbed panes.
 */
class TabbedPanesTest {

	private static JButton closeButton(XTabbedPane pane, int tab) {
		// The tab component is cast to TabHeader and searched for a JButton.
		return Swing.find((TabHeader) pane.getTabComponentAt(tab), JButton.class, null);
	}

	private static XTabbedPane threeTabs() {
		XTabbedPane pane = new XTabbedPane();
		pane.addTab("One", new JLabel("1"));
		pane.addTab("Two", new JLabel("2"));
		pane.addTab("Three", new JLabel("3"));
		return pane;
	}

	@Test
	void closeButtonsShowWhileThereIsMoreThanOneTab() throws Exception {
		Swing.edt(() -> {
			XTabbedPane pane = threeTabs();
			// Confirmation is on by default, as the third test shows, so it is turned off here to
			// let clicks close tabs without a dialog.
			pane.setConfirmClose(false);
			assertEquals("Three", ((TabHeader) pane.getTabComponentAt(2)).getTitle());
			assertTrue(closeButton(pane, 0).isVisible());

			// Closing the middle tab moves Three from index 2 to index 1.
			closeButton(pane, 1).doClick();
			assertEquals(2, pane.getTabCount());
			assertEquals("Three", pane.getTitleAt(1));
			closeButton(pane, 0).doClick();
			assertEquals(1, pane.getTabCount());
			assertFalse(closeButton(pane, 0).isVisible());
			return null;
		});
	}

	@Test
	void aLoneTabHasNoCloseButtonAndIsSelected() throws Exception {
		Swing.edt(() -> {
			XTabbedPane pane = new XTabbedPane();
			pane.addTab("One", new JLabel("1"));
			assertFalse(closeButton(pane, 0).isVisible());
			assertTrue(((TabHeader) pane.getTabComponentAt(0)).getSelected());
			return null;
		});
	}

	@Test
	void closeAsksFirstWhenConfirmCloseIsOn() throws Exception {
		// The test stays off the event thread; clicks are queued with invokeLater so that the
		// click, and any dialog it opens, run there while the test thread finds the dialog by its
		// text and presses an answer.
		XTabbedPane pane = Swing.edt(TabbedPanesTest::threeTabs);
		JButton close = Swing.edt(() -> closeButton(pane, 0));

		SwingUtilities.invokeLater(close::doClick);
		Swing.press(Swing.dialog("Confirm close."), "No");
		assertEquals(3, (int) Swing.edt(pane::getTabCount));

		SwingUtilities.invokeLater(close::doClick);
		Swing.press(Swing.dialog("Confirm close."), "Yes");
		assertEquals(2, (int) Swing.edt(pane::getTabCount));
		// Yes closed tab 0, so Two moves to the front.
		assertEquals("Two", Swing.edt(() -> pane.getTitleAt(0)));
	}

	@Test
	void fixedTabWidthAndHeight() throws Exception {
		Swing.edt(() -> {
			XTabbedPane pane = threeTabs();
			pane.setFixedTabWidth(true);
			pane.setTabWidth(120);
			pane.setTabHeight(30);
			// A fixed width together with the set height gives each header a preferred size of
			// exactly 120 by 30.
			assertEquals(new Dimension(120, 30), pane.getTabComponentAt(1).getPreferredSize());
			pane.addTab("Four", new JLabel("4"));
			assertEquals(new Dimension(120, 30), pane.getTabComponentAt(3).getPreferredSize());

			pane.setFixedTabWidth(false);
			// Without a fixed width the header uses its own narrower width; only the width is
			// checked.
			assertTrue(pane.getTabComponentAt(1).getPreferredSize().width < 120);
			return null;
		});
	}

	@Test
	void myTabbedPaneShowsItsToolBarAndCardPanel() throws Exception {
		Swing.edt(() -> {
			MyTabbedPane pane = new MyTabbedPane();
			BorderLayout layout = (BorderLayout) pane.getLayout();
			JToolBar toolBar = (JToolBar) layout.getLayoutComponent(BorderLayout.PAGE_START);
			assertEquals(3, toolBar.getComponentCount());
			assertNotNull(((JButton) toolBar.getComponent(0)).getIcon());
			assertEquals("TabButton", toolBar.getComponent(2).getClass().getSimpleName());
			Panel cards = (Panel) layout.getLayoutComponent(BorderLayout.CENTER);
			assertTrue(cards.getLayout() instanceof CardLayout);
			// Painting lays the pane out, after which the first card is expected to be visible.
			Swing.paint(pane, 400, 300);
			assertTrue(cards.getComponent(0).isVisible());
			return null;
		});
	}
}
