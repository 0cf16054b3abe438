/*
 * Loads each bundled font by name through InternalFont and checks that the style and size are
 * applied, that the ARIAL entry resolves to the Liberation Sans family and that an unknown file
 * gives null. It also checks that Example finds its font at bold size 16.
 */
package toolbox.fonts;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;

import org.junit.jupiter.api.Test;

/**
 * Fonts.
 */
class FontsTest {

	@Test
	void bundledFontsLoadWithStyleAndSize() {
		for (String name : new String[]{InternalFont.SEGOEU, InternalFont.ARIAL, InternalFont.CALIBRI, InternalFont.COURIER}) {
			Font font = InternalFont.getFont(name, Font.BOLD, 14);
			assertNotNull(font, name);
			assertEquals(14, font.getSize());
			assertTrue(font.isBold());
		}
		assertEquals("Liberation Sans", InternalFont.getFont(InternalFont.ARIAL, Font.PLAIN, 10).getFamily());
		assertNull(InternalFont.getFont("missing.ttf", Font.PLAIN, 10));

		Example example = new Example();
		assertTrue(example.fontFound);
		assertEquals(16, example.myFont.getSize());
		assertTrue(example.myFont.isBold());
	}
}
