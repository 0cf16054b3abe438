/*
 * Exercises four controls on the event thread: FontChooser setting an example label's font,
 * HyperlinkLabel's colours and the address it opens, LiveSearchList's case-insensitive prefix
 * filter, and PulldownMenuButton's popup and chosen item. mouse sends a synthetic left-button
 * event straight to a component at the given x and y 5, so no real pointer is needed. Dialogs
 * raised by actions are found and answered through the Swing helper.
 */
package toolbox.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import toolbox.Swing;

/**
 * FontChooser, HyperlinkLabel, LiveSearchList, PulldownMenuButton.
 */
class ControlsTest {

	private static void mouse(java.awt.Component c, int id, int x) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void fontChooserMakesTheFontTheLabelTakes() throws Exception {
		Swing.edt(() -> {
			FontChooser chooser = new FontChooser();
			JLabel label = new JLabel("example");
			chooser.setExampleDisplay(label);
			// The two combo boxes are told apart by editability: the editable one sets the size
			// and the other sets the font name.
			JComboBox<?> name = null, size = null;
			for (java.awt.Component c : chooser.getComponents()) {
				if (c instanceof JComboBox) {
					if (((JComboBox<?>) c).isEditable()) {
						size = (JComboBox<?>) c;
					} else {
						name = (JComboBox<?>) c;
					}
				}
			}
			name.setSelectedIndex(name.getItemCount() - 1);
			size.setSelectedItem("24");
			// The style buttons are found by their texts, B and I, and with both on the style is
			// BOLD | ITALIC.
			Swing.find(chooser, AbstractButton.class, "B").doClick();
			Swing.find(chooser, AbstractButton.class, "I").doClick();

			Font font = label.getFont();
			assertEquals(name.getSelectedItem(), font.getName());
			assertEquals(24, font.getSize());
			assertEquals(Font.BOLD | Font.ITALIC, font.getStyle());
			// The chooser keeps the same Font object it gives the label.
			assertSame(font, chooser.getFont());

			// a size that is not a number falls back to 12
			size.setSelectedItem("large");
			assertEquals(12, label.getFont().getSize());
			assertEquals("12", size.getSelectedItem());
			return null;
		});
	}

	@Test
	void hyperlinkColoursFollowTheMouseAndAClickOpensTheAddress() throws Exception {
		// The environment variable names the file the final assertion reads the opened address
		// from. It is deleted first so a leftover file cannot pass the test.
		File log = new File(System.getenv("STUB_BROWSER_LOG"));
		log.delete();
		HyperlinkLabel link = Swing.edt(() -> new HyperlinkLabel("http://localhost/docs", "Docs"));
		Swing.edt(() -> {
			link.setColorHover(Color.GREEN);
			// The link moves from its default blue to the hover colour on entry, red while
			// pressed, and purple (153, 0, 153) once visited.
			assertEquals(new Color(0, 51, 255), link.getForeground());
			mouse(link, MouseEvent.MOUSE_ENTERED, 5);
			assertEquals(Color.GREEN, link.getForeground());
			mouse(link, MouseEvent.MOUSE_PRESSED, 5);
			assertEquals(Color.RED, link.getForeground());
			mouse(link, MouseEvent.MOUSE_EXITED, 5);
			mouse(link, MouseEvent.MOUSE_CLICKED, 5);
			assertTrue(link.getVisited());
			assertEquals(new Color(153, 0, 153), link.getForeground());
			return null;
		});
		// Polls for up to 100 × 50 ms = 5 s, since the file may appear only after the click
		// returns.
		for (int i = 0; i < 100 && !log.exists(); i++) {
			Thread.sleep(50);
		}
		assertEquals("http://localhost/docs", Files.readString(log.toPath()).trim());
	}

	@Test
	void liveSearchListFiltersByCaseInsensitivePrefix() throws Exception {
		Swing.edt(() -> {
			LiveSearchList search = new LiveSearchList();
			JTextField text = Swing.find(search, JTextField.class, null);
			// The default list holds 37 entries, and "cry" narrows it to 5, starting with "Cryge".
			assertEquals(37, search.list.getModel().getSize());

			text.setText("cry");
			assertEquals(5, search.list.getModel().getSize());
			assertEquals("Cryge", search.list.getModel().getElementAt(0));

			search.setValues(new String[]{"Alpha", "beta", "Beta2", "gamma"});
			// "B" matches "beta" and "Beta2" whatever their case, but not "Alpha" or "gamma", and
			// the list keeps its order.
			text.setText("B");
			assertEquals(2, search.list.getModel().getSize());
			assertEquals("Beta2", search.list.getModel().getElementAt(1));
			return null;
		});
	}

	@Test
	void pulldownArrowOpensTheMenuAndTheChosenItemBecomesTheButton() throws Exception {
		PulldownMenuButton button = Swing.edt(() -> {
			JFrame frame = new JFrame();
			frame.setLayout(new FlowLayout());
			PulldownMenuButton b = new PulldownMenuButton();
			frame.add(b);
			frame.pack();
			frame.setVisible(true);
			b.paint(new BufferedImage(90, 26, BufferedImage.TYPE_INT_RGB).getGraphics());
			return b;
		});
		assertEquals("Save", button.getText());

		Swing.edt(() -> {
			// A press 4 px from the right edge lands on the arrow part and opens the popup.
			mouse(button, MouseEvent.MOUSE_PRESSED, button.getWidth() - 4);
			return null;
		});
		assertTrue(Swing.edt(button.getPopupMenu()::isVisible));

		JMenuItem saveAs = (JMenuItem) button.getPopupMenu().getComponent(1);
		// The click is queued with invokeLater rather than run through Swing.edt, because the
		// item's modal message dialog would hold the event-thread call until answered. Item 1 is
		// the second item, and after it runs the button takes its text and icon.
		SwingUtilities.invokeLater(saveAs::doClick);
		Swing.press(Swing.dialog("item 2 action performed!"), "OK");
		assertEquals("Save as...", button.getText());
		assertSame(saveAs.getIcon(), button.getIcon());

		// a click on the main part runs the chosen item's action again
		SwingUtilities.invokeLater(() -> mouse(button, MouseEvent.MOUSE_CLICKED, 5));
		Swing.press(Swing.dialog("item 2 action performed!"), "OK");

		// a menu without items leaves nothing chosen, so a click on the main part runs nothing
		Swing.edt(() -> {
			// An empty menu leaves no selected item, so the text becomes empty and a click raises
			// no dialog.
			button.setPopupMenu(new JPopupMenu());
			assertNull(button.getSelectedItem());
			mouse(button, MouseEvent.MOUSE_CLICKED, 5);
			assertEquals("", button.getText());
			return null;
		});
		Swing.edt(() -> {
			// Disposes the frame created at the start of the test.
			SwingUtilities.getWindowAncestor(button).dispose();
			return null;
		});
	}
}
