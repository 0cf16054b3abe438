package toolbox.swing.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import toolbox.swing.editors.EnumeratedPropertyEditor;

/**
 * Easy generation of backgrounds which are not the default title pane
 * background.
 *
 */
public class PinstripePainter extends AbstractPainter {
	public static final String PROPERTY_LINE_A_COLOR = "lineAcolorProperty";
	public static final String PROPERTY_LINE_A_ALPHA = "lineAalphaProperty";
	public static final String PROPERTY_LINE_A_WIDTH = "lineAwidthProperty";
	public static final String PROPERTY_LINE_B_COLOR = "lineBcolorProperty";
	public static final String PROPERTY_LINE_B_ALPHA = "lineBalphaProperty";
	public static final String PROPERTY_LINE_B_WIDTH = "lineBwidthProperty";
	public static final String PROPERTY_ANGLE = "angleProperty";
	public static final String PROPERTY_THEME = "themeProperty";

	/**
	 * Angle values 0 to 3 match the AnglePropertyEditor labels, and theme values 0 to 2 match the
	 * ThemePropertyEditor labels. Keep both orders in step.
	 */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int BACKSLASH = 2;
	public static final int FORWARDSLASH = 3;

	public static final int USER_DEFINED = 0;
	public static final int OSX_LEOPARD = 1;
	public static final int BUSINESS_BLACK = 2;

	private Color lineA_color = new Color(233, 233, 233);
	private Color lineB_color;
	private float lineA_alpha = 1.0f;
	private float lineB_alpha;
	private int lineA_width = 2;
	private int lineB_width;
	private int angle = HORIZONTAL;
	private int theme;

	public static class AnglePropertyEditor extends EnumeratedPropertyEditor {
		public AnglePropertyEditor() {
			super(new String[]{"HORIZONTAL", "VERTICAL", "BACKSLASH", "FORWARDSLASH"});
		}
	}
	
	public static class ThemePropertyEditor extends EnumeratedPropertyEditor {
		public ThemePropertyEditor() {
			super(new String[]{"<user defined>", "OSX_LEOPARD", "BUSINESS_BLACK"});
		}
	}

	/**
	 * Create an instance of the PinstripePainter class with default properties.
	 */
	public PinstripePainter() {
		// These defaults equal the OSX_LEOPARD preset, yet theme stays 0, which is USER_DEFINED.
		this.lineB_color = new Color(237, 237, 237);
		this.lineB_alpha = 1.0f;
		this.lineB_width = 2;
		this.angle = HORIZONTAL;
	}


	public int getAngle() {
		return angle;
	}

	public int getTheme() {
		return theme;
	}

	/**
	 * Return a reference to the A line Color value.
	 *
	 * @return the A line color
	 */
	public Color getLineAcolor() {
		return this.lineA_color;
	}

	/**
	 * Return a reference to the B line Color value.
	 *
	 * @return the B line color
	 */
	public Color getLineBcolor() {
		return this.lineB_color;
	}


	/**
	 * Return A line alpha percentage, from 0.0f to 1.0f.
	 *
	 * @return the A line alpha
	 */
	public float getLineAalpha() {
		return this.lineA_alpha;
	}


	/**
	 * Return B line alpha percentage, from 0.0f to 1.0f.
	 *
	 * @return the B line alpha
	 */
	public float getLineBalpha() {
		return this.lineB_alpha;
	}


	/**
	 * Return the A line width.
	 *
	 * @return the A line width
	 */
	public int getLineAWidth() {
		return this.lineA_width;
	}


	/**
	 * Return the B line width.
	 *
	 * @return the B line width
	 */
	public int getLineBWidth() {
		return this.lineB_width;
	}


	/**
	 * Set the stripe angle to be used.  Choose from the public final static
	 * <code>int</code>'s: <code>HORIZONTAL</code>, <code>VERTICAL</code>,
	 * <code>BACKSLASH</code>, or <code>FORWARDSLASH</code>.
	 *
	 * @param value
	 */
	public void setAngle(int value) {
		int oldValue = angle;
		this.angle = value;
		propertySupport.firePropertyChange(PROPERTY_ANGLE, oldValue, angle);		
	}

	public void setTheme(int newTheme) {
		int oldValue = theme;
		this.theme = newTheme;
		// A preset overwrites the colors, alphas and widths of both lines but leaves the angle
		// alone. USER_DEFINED keeps the current values, and an unknown value falls back to
		// USER_DEFINED. The six line fields change here without firing their own events.
		switch (theme) {
			case USER_DEFINED:
				break;
			case OSX_LEOPARD:
				this.lineA_color = new Color(233,233,233);
				this.lineB_color = new Color(237, 237, 237);
				this.lineA_alpha = 1.0f;
				this.lineB_alpha = 1.0f;
				this.lineA_width = 2;
				this.lineB_width = 2;
				break;
			case BUSINESS_BLACK:
				this.lineA_color = new Color(47, 47, 47);
				this.lineB_color = new Color(0, 0, 0);
				this.lineA_alpha = 1.0f;
				this.lineB_alpha = 1.0f;
				this.lineA_width = 2;
				this.lineB_width = 1;
				break;
				default:
					theme = USER_DEFINED;
		}
		// The check uses the requested value. So an unknown value set while a preset is active
		// still reports the drop to USER_DEFINED.
		if (newTheme != oldValue) {
			propertySupport.firePropertyChange(PROPERTY_THEME, oldValue, theme);
		}
	}


	/**
	 * Set the A line width in pixels.
	 *
	 * @param newValue the A line width
	 */
	public void setLineAWidth(int newValue) {
		// As in every line setter, a manual change leaves the preset: theme drops to USER_DEFINED
		// without a theme event.
		this.theme = USER_DEFINED;
		int oldValue = this.lineA_width;
		this.lineA_width = newValue;
		if (oldValue != newValue) {
			this.theme = USER_DEFINED;
		}
		propertySupport.firePropertyChange(PROPERTY_LINE_A_WIDTH, oldValue, lineA_width);
		
	}


	/**
	 * Set the B line width in pixels.
	 *
	 * @param newValue the B line width
	 */
	public void setLineBWidth(int newValue) {
		this.theme = USER_DEFINED;
		int oldValue = this.lineB_width;
		this.lineB_width = newValue;
		if (oldValue != newValue) {
			this.theme = USER_DEFINED;
		}
		propertySupport.firePropertyChange(PROPERTY_LINE_B_WIDTH, oldValue, lineB_width);
	}

	/**
	 * Set the Color for the A stripes.
	 *
	 * @param color
	 */
	public void setLineAcolor(Color color) {
		this.theme = USER_DEFINED;
		Color oldValue = lineA_color;
		this.lineA_color = color;
		propertySupport.firePropertyChange(PROPERTY_LINE_A_COLOR, oldValue, lineA_color);
	}

	/**
	 * Set the Color for the B stipes.
	 *
	 * @param color
	 */
	public void setLineBcolor(Color color) {
		this.theme = USER_DEFINED;
		Color oldValue = lineB_color;
		this.lineB_color = color;
		propertySupport.firePropertyChange(PROPERTY_LINE_B_COLOR, oldValue, lineB_color);
	}

	/**
	 * Set the alpha value for the A stripes.
	 *
	 * @param alpha 0.0f to 1.0f
	 */
	public void setLineAalpha(float alpha) {
		this.theme = USER_DEFINED;
		float oldValue = lineA_alpha;
		this.lineA_alpha = alpha;
		propertySupport.firePropertyChange(PROPERTY_LINE_A_ALPHA, oldValue, lineA_alpha);

	}

	/**
	 * Set the alpha for the B stripes.
	 *
	 * @param alpha 0.0f to 1.0f
	 */
	public void setLineBalpha(float alpha) {
		this.theme = USER_DEFINED;
		float oldValue = lineB_alpha;
		this.lineB_alpha = alpha;
		propertySupport.firePropertyChange(PROPERTY_LINE_B_ALPHA, oldValue, lineB_alpha);
	}


	/**
	 * Paint the stripes using a 20px wide pattern generated in-code.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void paint(Component component, Graphics g) {
		int w = component.getWidth();
		int h = component.getHeight();

		// convert float alphas to 0-255 ints for the colors
		Color colorA = new Color(lineA_color.getRed(),
				lineA_color.getGreen(), lineA_color.getBlue(),
				(int)(lineA_alpha * 255));

		// Alphas are truncated, so 0.5f gives 127. A value outside 0.0f to 1.0f makes the Color
		// constructor throw IllegalArgumentException.
		Color colorB = new Color(lineB_color.getRed(),
				lineB_color.getGreen(), lineB_color.getBlue(),
				(int)(lineB_alpha * 255));

		// The tile is 20 px wide and lineA_width + lineB_width tall, so the sum must be at least 1
		// for the image to be created.
		Graphics2D g2 = (Graphics2D)g;

		// translucent image so the stripe alphas are kept
		BufferedImage stripes = g2.getDeviceConfiguration().
				createCompatibleImage(20, lineA_width + lineB_width,
				Transparency.TRANSLUCENT);
		Graphics2D G = stripes.createGraphics();
		G.setPaint(colorA);
		// Line A fills the top band and line B the band below it. With BUSINESS_BLACK, widths 2
		// and 1 give a 3 px tile repeated down the component: rows 0 and 1 in colorA, row 2 in
		// colorB.
		G.fillRect(0, 0, 20, lineA_width);
		G.setPaint(colorB);
		G.fillRect(0, lineA_width, 20, lineB_width);
		// The anchor matches the tile size, so the stripes repeat unscaled from the component's
		// origin.
		g2.setPaint(new TexturePaint(stripes,
				new Rectangle(0, 0, 20, lineA_width + lineB_width)));
		// The bands turn about the centre: a quarter turn for VERTICAL, 45 degrees either way for
		// the slashes. The filled square reaches past every corner of the component once turned.
		double[] turns = {0, Math.PI / 2, Math.PI / 4, -Math.PI / 4};
		Graphics2D turned = (Graphics2D)g2.create();
		turned.rotate(turns[angle], w / 2.0, h / 2.0);
		turned.fillRect(-w - h, -w - h, 3 * (w + h), 3 * (w + h));
		turned.dispose();
		G.dispose();
	}
}
