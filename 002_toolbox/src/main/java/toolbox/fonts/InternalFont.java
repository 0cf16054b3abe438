/*
 * Loads a TrueType font resource by name from this class's package, then derives the given style
 * and point size from it.
 */
package toolbox.fonts;

import java.awt.Font;
import java.io.InputStream;

public class InternalFont
{
	public static final String SEGOEU = "segoeui.ttf";
	public static final String ARIAL = "arial.ttf";
	public static final String CALIBRI = "calibri.ttf";
	public static final String COURIER = "cour.ttf";

	public static Font getFont(String fontName, int style, int size)
	{
		Font font = null;

		try
		{
			InputStream fontStream = InternalFont.class.getResourceAsStream(fontName);
			font = Font.createFont(Font.TRUETYPE_FONT, fontStream);
			font = font.deriveFont(style, size);
			fontStream.close();
		}
		catch (Exception ex)
		{
		}

		// Null when any step throws, such as for an unknown resource name, so callers must check
		// for it.
		return font;
	}
}
