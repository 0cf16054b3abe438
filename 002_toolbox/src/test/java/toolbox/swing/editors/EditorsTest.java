/*
 * Checks property editors that convert between display tags, values and Java initialisation
 * strings. The integer editors nested in the painters map each tag to its position, while the enum
 * editors use constant names as tags and a fully qualified name as the initialisation string.
 */
package toolbox.swing.editors;

import static org.junit.jupiter.api.Assertions.*;

import org.jdesktop.swingx.graphics.BlendComposite;
import org.junit.jupiter.api.Test;

import toolbox.swing.painter.GradientPainter;
import toolbox.swing.painter.PinstripePainter;

/**
 * Property editors.
 */
class EditorsTest {

	@Test
	void enumeratedEditorsMapTheirTagsToIntegers() {
		EnumeratedPropertyEditor direction = new GradientPainter.DirectionPropertyEditor();
		assertArrayEquals(new String[]{"W - E", "N - S", "NW - SE", "SW - NE"}, direction.getTags());
		// SW - NE is the fourth tag, index 3, which matches DIAGONAL_BOTTOM_UP and the
		// initialisation string "3".
		direction.setAsText("SW - NE");
		assertEquals(GradientPainter.DIAGONAL_BOTTOM_UP, direction.getValue());
		assertEquals("3", direction.getJavaInitializationString());
		direction.setValue(GradientPainter.TOP_DOWN);
		assertEquals("N - S", direction.getAsText());
		// Text that is not a tag throws, and the value set before it must survive, so TOP_DOWN is
		// checked again.
		assertThrows(IllegalArgumentException.class, () -> direction.setAsText("north"));
		assertEquals(GradientPainter.TOP_DOWN, direction.getValue());

		EnumeratedPropertyEditor angle = new PinstripePainter.AnglePropertyEditor();
		angle.setAsText("VERTICAL");
		assertEquals(PinstripePainter.VERTICAL, angle.getValue());
		EnumeratedPropertyEditor theme = new PinstripePainter.ThemePropertyEditor();
		// USER_DEFINED shows as a bracketed tag rather than a constant name.
		theme.setValue(PinstripePainter.USER_DEFINED);
		assertEquals("<user defined>", theme.getAsText());
	}

	@Test
	void enumEditorsNameTheirConstants() {
		BlendingModePropertyEditor blending = new BlendingModePropertyEditor();
		assertEquals(BlendComposite.BlendingMode.values().length, blending.getTags().length);
		// Tags follow the enum's declaration order, so each constant's ordinal indexes its own
		// name.
		assertEquals("MULTIPLY", blending.getTags()[BlendComposite.BlendingMode.MULTIPLY.ordinal()]);
		blending.setAsText("SCREEN");
		assertEquals(BlendComposite.BlendingMode.SCREEN, blending.getValue());
		assertEquals("org.jdesktop.swingx.graphics.BlendComposite.BlendingMode.SCREEN",
				blending.getJavaInitializationString());

		PropertyConstants.DirectionPropertyEditor direction = new PropertyConstants.DirectionPropertyEditor();
		assertArrayEquals(new String[]{"LEFT_TO_RIGHT", "TOP_DOWN", "DIAGONAL_TOP_DOWN", "DIAGONAL_BOTTOM_UP"},
				direction.getTags());
		direction.setValue(PropertyConstants.Direction.TOP_DOWN);
		assertEquals("TOP_DOWN", direction.getAsText());
		assertEquals("toolbox.swing.editors.PropertyConstants.Direction.TOP_DOWN",
				direction.getJavaInitializationString());
		// A name outside the enum is refused, as with the integer editors.
		assertThrows(IllegalArgumentException.class, () -> direction.setAsText("SIDEWAYS"));

		PropertyConstants.HorizontalAlignmentPropertyEditor alignment = new PropertyConstants.HorizontalAlignmentPropertyEditor();
		alignment.setAsText("RIGHT");
		assertEquals(PropertyConstants.HorizontalAlignment.RIGHT, alignment.getValue());
	}
}
