/*
 * Paints three custom Swing containers off screen with Swing.paint, then checks pixel colours,
 * where children are placed, repaint counts and button enablement. The panel test counts repaints
 * by overriding the five-argument repaint.
 */
package toolbox.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import toolbox.Swing;
import toolbox.swing.editors.CompositePainterEditor;
import toolbox.swing.painter.GradientPainter;

/**
 * HeaderPanel, ToolBar and Panel.
 */
class PanelsTest {

	@Test
	void headerPanelPaintsItsHeaderOverAPinstripedBody() {
		HeaderPanel panel = new HeaderPanel();
		panel.setText("Fonts");
		panel.setIcon(new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)));
		JLabel child = new JLabel("child");
		panel.getContainerDelegate().add(child);

		BufferedImage image = Swing.paint(panel, 200, 128);
		// the child sits in the body, below the 24 pixel header
		Point at = SwingUtilities.convertPoint(child, 0, 0, panel);
		assertTrue(at.y >= 24, at.toString());
		assertTrue(child.getWidth() > 0);
		// the body shows the two stripe colours, 2 pixel rows each
		int y = 100, x = 150;
		// Rows 100 and 102 are two rows apart, so with 2 pixel stripes they fall in different
		// stripes; the red bound of 233 only requires both stripe colours to be light.
		Color a = new Color(image.getRGB(x, y)), b = new Color(image.getRGB(x, y + 2));
		assertNotEquals(a, b);
		assertTrue(a.getRed() >= 233 && b.getRed() >= 233, a + " " + b);
		assertEquals("Fonts", panel.getText());

		// CompositePainterEditor is expected to hold a HeaderPanel as its first child.
		assertTrue(new CompositePainterEditor().getComponent(0) instanceof HeaderPanel);
	}

	@Test
	void panelIsPaintedByItsPainterAndRepaintsOnItsChanges() {
		AtomicInteger repaints = new AtomicInteger();
		Panel panel = new Panel() {
			@Override
			public void repaint(long tm, int x, int y, int width, int height) {
				repaints.incrementAndGet();
			}
		};
		GradientPainter painter = new GradientPainter(Color.RED, Color.BLUE, GradientPainter.TOP_DOWN);
		panel.setPainter(painter);

		BufferedImage image = Swing.paint(panel, 50, 100);
		// TOP_DOWN puts colour A at row 0 and colour B near row 99; the bound of 245 allows for
		// the last row falling just short of pure blue.
		assertEquals(Color.RED.getRGB(), image.getRGB(25, 0));
		assertTrue(new Color(image.getRGB(25, 99)).getBlue() > 245);

		// Reset after painting, so the count holds only the single repaint caused by the colour
		// change.
		repaints.set(0);
		painter.setColorA(Color.GREEN);
		assertEquals(1, repaints.get());

		// a replaced painter no longer repaints the panel
		panel.setPainter(new GradientPainter());
		repaints.set(0);
		painter.setColorB(Color.BLACK);
		assertEquals(0, repaints.get());
	}

	@Test
	void toolBarPaintsWithItsPainterAndEnablesEveryButton() {
		ToolBar toolBar = new ToolBar();
		toolBar.setPainter(new GradientPainter(Color.YELLOW, Color.YELLOW, GradientPainter.LEFT_TO_RIGHT));
		JButton open = new JButton("Open"), save = new JButton("Save");
		toolBar.add(open);
		toolBar.add(new JPanel());
		toolBar.add(save);

		BufferedImage image = Swing.paint(toolBar, 300, 30);
		// Both gradient colours are yellow, so even the last column, x = 299, must be exactly
		// yellow.
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(299, 15));

		toolBar.setEnabled(false);
		assertFalse(open.isEnabled());
		assertFalse(save.isEnabled());
		toolBar.setEnabled(true);
		assertTrue(save.isEnabled());
	}
}
