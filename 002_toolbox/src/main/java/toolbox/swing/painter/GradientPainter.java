package toolbox.swing.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import toolbox.swing.editors.EnumeratedPropertyEditor;

public class GradientPainter extends AbstractPainter {
	public static final String PROPERTY_COLORA = "colorAProperty";
	public static final String PROPERTY_COLORB = "colorBProperty";
	public static final String PROPERTY_COLORAalpha = "colorAalphaProperty";
	public static final String PROPERTY_COLORBalpha = "colorBalphaProperty";
	public static final String PROPERTY_DIRECTION = "directionProperty";

	/**
	 * The direction values run from 0 to 3 and double as indexes into the DirectionPropertyEditor
	 * labels, so their order must stay in step.
	 */
	public static final int LEFT_TO_RIGHT = 0;
	public static final int TOP_DOWN = 1;
	public static final int DIAGONAL_TOP_DOWN = 2;
	public static final int DIAGONAL_BOTTOM_UP = 3;
	
	private Color colorA;
	private Color colorB;
	private float colorAalpha = 1.0f;
	private float colorBalpha = 1.0f;

	private Integer direction;

	public static class DirectionPropertyEditor extends EnumeratedPropertyEditor {
		public DirectionPropertyEditor() {
			// The label order follows the direction constants: "W - E" is LEFT_TO_RIGHT and "SW -
			// NE" is DIAGONAL_BOTTOM_UP.
			super(new String[]{"W - E", "N - S", "NW - SE", "SW - NE"});
		}
	}

	/**
	 * Create an instance of the GradientPainter class with default properties.
	 */
	public GradientPainter() {
		this.colorA = new Color(240, 240, 245);
		this.colorB = new Color(200, 200, 205);
		this.direction = TOP_DOWN;
	}


	/**
	 * Constructor to create an instance of a GradientPainter.
	 *
	 * @param cA the "from" color
	 * @param cB the "to" color
	 * @param dir the direction of the GradientPaint
	 */
	public GradientPainter(Color cA, Color cB, int dir) {
		this.colorA = cA;
		this.colorB = cB;
		this.direction = dir;
	}


	/**
	 * Return the "from" color used for the GradientPaint.
	 *
	 * @return the "from" color
	 */
	public Color getColorA() {
		return colorA;
	}


	/**
	 * Return the "to" color used for the GradientPaint.
	 *
	 * @return the "to" color
	 */
	public Color getColorB() {
		return colorB;
	}


	/**
	 * Return the alpha used for the "from" color of the GradientPaint.
	 *
	 * @return the alpha
	 */
	public float getColorAalpha() {
		return colorAalpha;
	}


	/**
	 * Return the alpha used for the "to" color of the GradientPaint.
	 *
	 * @return the alpha
	 */
	public float getColorBalpha() {
		return colorBalpha;
	}


	/**
	 * Return the direction of the gradient <code>int</code>.
	 *
	 * @return the direction as an <code>int</code>.
	 */
	public int getDirection() {
		return direction;
	}




	/**
	 * Set the "from" color used for the GradientPaint.
	 *
	 * @param value the "from" color
	 */
	public void setColorA(Color value) {
		Color oldValue = this.colorA;
		this.colorA = value;
		propertySupport.firePropertyChange(PROPERTY_COLORA, oldValue, this.colorA);
	}


	/**
	 * Set the "to" color used for the GradientPaint.
	 *
	 * @param value the "to" color
	 */
	public void setColorB(Color value) {
		Color oldValue = this.colorB;
		this.colorB = value;
		propertySupport.firePropertyChange(PROPERTY_COLORB, oldValue, this.colorB);
	}


	/**
	 * Set the alpha used for the "from" color.
	 *
	 * @param alpha the alpha to be used
	 */
	public void setColorAalpha(float alpha) {
		float oldValue = this.colorAalpha;
		this.colorAalpha = alpha;
		propertySupport.firePropertyChange(PROPERTY_COLORAalpha, oldValue, this.colorAalpha);
	}


	/**
	 * Set the alpha used for the "to" color.
	 *
	 * @param alpha the alpha to be used
	 */
	public void setColorBalpha(float alpha) {
		float oldValue = this.colorBalpha;
		this.colorBalpha = alpha;
		propertySupport.firePropertyChange(PROPERTY_COLORBalpha, oldValue, this.colorBalpha);
	}


	/**
	 * Set the direction of the gradient.
	 * Choose from the <code>public final static</code> <code>int</code>'s.
	 * Unrecognizeable or illegal values are ignored and the current
	 * direction is kept.
	 *
	 * @param value an <code>int</code> indicating the desired direction, which should be one of:
	 * <code>LEFT_TO_RIGHT</code>, <code>TOP_DOWN</code>,
	 * <code>DIAGONAL_TOP_DOWN</code>, <code>DIAGONAL_BOTTOM_UP</code>.
	 */
	public void setDirection(int value) {
		// Only 0 to 3 are accepted. Any other value leaves the direction unchanged and fires no
		// event.
		if (value < GradientPainter.LEFT_TO_RIGHT
				|| value > GradientPainter.DIAGONAL_BOTTOM_UP) {
			return;
		} else {
			Integer oldValue = this.direction;
			this.direction = value;
			propertySupport.firePropertyChange(PROPERTY_DIRECTION, oldValue, this.direction);
		}
	}


	/**
	 * Paint the <code>GradientPainter</code> for a gradient fill.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void paint(Component component, Graphics g) {
		int w = component.getWidth();
		int h = component.getHeight();

		Graphics2D g2 = (Graphics2D)g;
		Composite ogc = g2.getComposite();

		Point pointA = null;
		Point pointB = null;

		// convert float alphas to 0-255 ints for the colors
		Color cA = new Color(colorA.getRed(), colorA.getGreen(), colorA.getBlue(),
				(int)(colorAalpha * 255));
		// Alphas are truncated, not rounded: 0.5f gives 127 and 1.0f gives 255. A value outside
		// 0.0f to 1.0f makes the Color constructor throw IllegalArgumentException.
		Color cB = new Color(colorB.getRed(), colorB.getGreen(), colorB.getBlue(),
				(int)(colorBalpha * 255));

		// End points are in component coordinates. On a 200x100 component, TOP_DOWN runs from
		// colorA at (0,0) to colorB at (0,100), and DIAGONAL_BOTTOM_UP runs from (0,100) to
		// (200,0). Only these four values set both points.
		switch (direction) {
			case LEFT_TO_RIGHT:
				pointA = new Point(0, 0);
				pointB = new Point(w, 0);
				break;
			case TOP_DOWN:
				pointA = new Point(0, 0);
				pointB = new Point(0, h);
				break;
			case DIAGONAL_TOP_DOWN:
				pointA = new Point(0, 0);
				pointB = new Point(w, h);
				break;
			case DIAGONAL_BOTTOM_UP:
				pointA = new Point(0, h);
				pointB = new Point(w, 0);
				break;
		}
		// This GradientPaint is acyclic, so past the end points the end colors are held rather
		// than repeated.
		g2.setPaint(new GradientPaint(pointA.x, pointA.y, cA, pointB.x, pointB.y, cB));
		g2.fillRect(0, 0, w, h);
		g2.setComposite(ogc);
	}
}
