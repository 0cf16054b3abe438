/*
 * Paints each painter into an ARGB image and checks its pixels and the property change events it
 * fires. The paint helper sizes one shared JPanel to the image, optionally fills a background
 * first so blending has something to blend with, then calls paint directly. The events helper
 * registers a list as a listener, so later setters append their events to it in order. The tests
 * cover gradient directions and alpha, range checks, pinstripe themes and angles, tiled versus
 * stretched images with blending, and the order and event forwarding of a composite chain.
 */
package toolbox.swing.painter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.swingx.graphics.BlendComposite;
import org.junit.jupiter.api.Test;

/**
 * Painters, with their property events.
 */
class PaintersTest {

	/**
	 * Shared by every test and resized on each paint, so its size holds only for the paint in
	 * progress.
	 */
	private static final JPanel CANVAS = new JPanel();

	private static BufferedImage paint(AbstractPainter painter, int width, int height, Color background) {
		CANVAS.setSize(width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		// A null background leaves the image fully transparent, and the alpha checks rely on that.
		if (background != null) {
			g.setColor(background);
			g.fillRect(0, 0, width, height);
		}
		painter.paint(CANVAS, g);
		return image;
	}

	private static List<PropertyChangeEvent> events(AbstractPainter painter) {
		List<PropertyChangeEvent> events = new ArrayList<>();
		// Only events fired after this call are collected, so it is called just before the setters
		// under test.
		painter.addPropertyChangeListener(events::add);
		return events;
	}

	@Test
	void gradientRunsInEachDirectionWithItsAlphas() {
		GradientPainter painter = new GradientPainter(Color.RED, Color.BLUE, GradientPainter.LEFT_TO_RIGHT);
		// {direction, x and y where colour A is pure, x and y where colour B is pure} on 100 x 100
		int[][] cases = {
			{GradientPainter.LEFT_TO_RIGHT, 0, 50, 99, 50},
			{GradientPainter.TOP_DOWN, 50, 0, 50, 99},
			{GradientPainter.DIAGONAL_TOP_DOWN, 0, 0, 99, 99},
			{GradientPainter.DIAGONAL_BOTTOM_UP, 0, 99, 99, 0}};
		// The same painter is reused and only its direction changes; the bounds 245 and 10 allow
		// for the end pixels being one step short of the pure colour.
		for (int[] c : cases) {
			painter.setDirection(c[0]);
			BufferedImage image = paint(painter, 100, 100, null);
			Color a = new Color(image.getRGB(c[1], c[2])), b = new Color(image.getRGB(c[3], c[4]));
			assertTrue(a.getRed() > 245 && a.getBlue() < 10, "direction " + c[0] + ": " + a);
			assertTrue(b.getBlue() > 245 && b.getRed() < 10, "direction " + c[0] + ": " + b);
		}

		// The direction is still DIAGONAL_BOTTOM_UP from the last case, so A sits at (0, 99) and B
		// at (99, 0); alpha 0.5 gives about 127 of 255, within 2.
		painter.setColorAalpha(0.5f);
		painter.setColorBalpha(0.0f);
		BufferedImage image = paint(painter, 100, 100, null);
		assertEquals(127, new Color(image.getRGB(0, 99), true).getAlpha(), 2);
		assertEquals(0, new Color(image.getRGB(99, 0), true).getAlpha(), 2);
	}

	@Test
	void gradientDirectionOutsideItsRangeIsIgnored() {
		GradientPainter painter = new GradientPainter();
		List<PropertyChangeEvent> events = events(painter);

		painter.setDirection(GradientPainter.DIAGONAL_TOP_DOWN);
		// 4 and -1 lie just outside directions 0 to 3, so neither call changes the value or fires,
		// leaving one event.
		painter.setDirection(4);
		painter.setDirection(-1);
		assertEquals(GradientPainter.DIAGONAL_TOP_DOWN, painter.getDirection());
		assertEquals(1, events.size());
		assertEquals(GradientPainter.PROPERTY_DIRECTION, events.get(0).getPropertyName());
	}

	@Test
	void pinstripeThemesSetTheStripesAndManualChangesLeaveThem() {
		PinstripePainter painter = new PinstripePainter();
		List<PropertyChangeEvent> events = events(painter);

		painter.setTheme(PinstripePainter.BUSINESS_BLACK);
		BufferedImage image = paint(painter, 20, 6, null);
		// widths 2 and 1: rows 0 and 1 in line A, row 2 in line B, then again
		assertEquals(new Color(47, 47, 47).getRGB(), image.getRGB(5, 1));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 2));
		assertEquals(new Color(47, 47, 47).getRGB(), image.getRGB(5, 3));

		painter.setAngle(PinstripePainter.FORWARDSLASH);
		assertEquals(PinstripePainter.FORWARDSLASH, painter.getAngle());
		// A manual colour change sends the theme back to USER_DEFINED, and an unknown theme such
		// as 7 ends there too.
		painter.setLineAcolor(Color.RED);
		assertEquals(PinstripePainter.USER_DEFINED, painter.getTheme());
		painter.setTheme(PinstripePainter.OSX_LEOPARD);
		painter.setTheme(7);
		assertEquals(PinstripePainter.USER_DEFINED, painter.getTheme());
		// Theme changes fire no colour events, so the only colour event in the list comes from the
		// manual setter.
		assertEquals(List.of(PinstripePainter.PROPERTY_THEME, PinstripePainter.PROPERTY_ANGLE,
				PinstripePainter.PROPERTY_LINE_A_COLOR, PinstripePainter.PROPERTY_THEME, PinstripePainter.PROPERTY_THEME),
				events.stream().map(PropertyChangeEvent::getPropertyName).toList());

		// turned bands: a row crosses both lines
		for (int angle : new int[] {PinstripePainter.VERTICAL, PinstripePainter.BACKSLASH}) {
			painter.setAngle(angle);
			BufferedImage turned = paint(painter, 40, 40, null);
			// Row 20 is read across all 40 columns; more than one distinct colour means the
			// stripes cross the row instead of running along it.
			assertTrue(IntStream.range(0, 40).map(x -> turned.getRGB(x, 20)).distinct().count() > 1);
		}
	}

	@Test
	void imageIsTiledOrStretchedAndBlendedBelowFullOpacity() {
		// a 10 x 10 icon: left half red, right half blue
		BufferedImage icon = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics g = icon.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 5, 10);
		g.setColor(Color.BLUE);
		g.fillRect(5, 0, 5, 10);
		ImagePainter painter = new ImagePainter(new ImageIcon(icon), false, 1.0f);

		// on 40 x 40, x = 15 is blue in the third tile, red in the image stretched four times
		assertEquals(Color.BLUE.getRGB(), paint(painter, 40, 40, null).getRGB(15, 5));
		painter.setStretch(true);
		// Stretched four times, each source pixel covers 4 columns, so x = 15 maps to source
		// column 3 (red) and x = 35 to column 8 (blue).
		assertEquals(Color.RED.getRGB(), paint(painter, 40, 40, null).getRGB(15, 5));
		assertEquals(Color.BLUE.getRGB(), paint(painter, 40, 40, null).getRGB(35, 5));

		// The listener is added only now, so each of the two setters yields exactly one event.
		List<PropertyChangeEvent> events = events(painter);
		painter.setBlendMode(BlendComposite.BlendingMode.MULTIPLY);
		painter.setOpacity(0.5f);
		assertEquals(2, events.size());
		// multiplying blue into white at half opacity leaves a light blue
		Color blended = new Color(paint(painter, 40, 40, Color.WHITE).getRGB(35, 5));
		assertTrue(blended.getBlue() > 250, blended.toString());
		// Multiplying blue into white gives red 0, and half opacity mixes that with white's 255
		// red to about 128, hence the band from 100 to 160.
		assertTrue(blended.getRed() > 100 && blended.getRed() < 160, blended.toString());
	}

	@Test
	void compositePaintsItsChainInOrderAndPassesOnChildEvents() {
		List<String> order = new ArrayList<>();
		// Records its name instead of drawing, so the order list shows the order in which the
		// composite calls its painters.
		class Recorder extends AbstractPainter {
			final String name;

			Recorder(String name) {
				this.name = name;
			}

			@Override
			public void paint(Component c, Graphics g) {
				order.add(name);
			}
		}
		GradientPainter gradient = new GradientPainter();
		// The null entry must not break painting, and the gradient adds nothing to the order list,
		// so only the recorders appear.
		CompositePainter composite = new CompositePainter(new AbstractPainter[]{new Recorder("first"), gradient, null});
		List<PropertyChangeEvent> chainEvents = events(composite);
		composite.addPainter(new Recorder("last"));
		assertEquals(CompositePainter.PROPERTY_PAINTERS, chainEvents.get(0).getPropertyName());
		// Adding a painter already in the chain returns false.
		assertFalse(composite.addPainter(gradient));
		paint(composite, 10, 10, null);
		assertEquals(List.of("first", "last"), order);

		// This list starts empty, so its first event is the one forwarded from the child gradient,
		// with the child's property name and new value.
		List<PropertyChangeEvent> events = events(composite);
		gradient.setColorB(Color.PINK);
		assertEquals(GradientPainter.PROPERTY_COLORB, events.get(0).getPropertyName());
		assertEquals(Color.PINK, events.get(0).getNewValue());

		composite.removePainter(gradient);
		events.clear();
		gradient.setColorB(Color.GRAY);
		assertTrue(events.isEmpty());
	}
}
