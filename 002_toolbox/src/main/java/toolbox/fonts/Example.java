/*
 * Loads a TrueType font stored beside this class and derives a bold 16-point face, setting
 * fontFound to false if any step throws.
 */
package toolbox.fonts;

import java.awt.Font;
import java.io.InputStream;

public class Example
{
	boolean fontFound = true;
	Font myFont;

	public Example()
	{
		try
		{
			InputStream fontStream = Example.class.getResourceAsStream("segoeui.ttf");
			myFont = Font.createFont(Font.TRUETYPE_FONT, fontStream);
			fontStream.close();
			myFont = myFont.deriveFont(Font.BOLD, 16);
		}
		catch (Exception ex)
		{
			fontFound = false;
		}

	}
}
