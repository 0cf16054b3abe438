package toolbox.swing.painter;

import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jdesktop.swingx.graphics.BlendComposite;

/**
 * Renders an image to the supplied graphics context.  Optionally stretched
 * to fit the supplied component boundry.
 *
 */
public class ImagePainter extends AbstractPainter implements Serializable {
	public static final String PROPERTY_OPACITY = "opacityProperty";
	public static final String PROPERTY_BLENDING_MODE = "blendingModeProperty";
	public static final String PROPERTY_IMAGE = "imageProperty";
	public static final String PROPERTY_STRETCH= "stretchProperty";

	private boolean stretch;
	private float opacity;
	private Icon icon;

	private BlendComposite.BlendingMode blendMode;
	private BlendComposite blendComposite;

	/**
	 * Create an instance of the ImagePainter class with default properties.
	 */
	public ImagePainter() {
		this.icon = null;
		this.stretch = false;
		this.opacity = 1.0f;
		this.propertySupport = new PropertyChangeSupport(this);
		this.blendMode = BlendComposite.BlendingMode.AVERAGE;
		// The composite is built from blendMode and opacity. setOpacity and setBlendMode rebuild
		// it, so it always matches both.
		this.blendComposite = BlendComposite.getInstance(blendMode, opacity);

	}


	/**
	 * Constructor to create an instance of an ImagePainter.
	 *
	 * @param image the image to use as a background
	 * @param flag if <code>true</code> the image is stretch to component bounds.
	 * @param alpha the alpha value for translucency
	 */
	public ImagePainter(Icon image, boolean flag, float alpha) {
		this.icon = image;
		this.stretch = flag;
		this.opacity = alpha;
		this.propertySupport = new PropertyChangeSupport(this);
		this.blendMode = BlendComposite.BlendingMode.AVERAGE;
		this.blendComposite = BlendComposite.getInstance(blendMode, opacity);

	}


	/**
	 * Return the Icon that was set via the constructor or setImage().
	 *
	 * @return a reference to the image Icon
	 */
	public Icon getImage() {
		return icon;
	}


	/**
	 * Return the Alpha percentage used for translucency, 0.f to 1.f.
	 *
	 * @return the Alpha percentage value
	 */
	public float getOpacity() {
		return opacity;
	}


	/**
	 * Return the stretching state for this <code>ImagePainter</code> instance.
	 *
	 * @return <code>true</code> if the image is set to be stretched and fill its
	 * host component, <code>false</code> for no stretching
	 */
	public boolean getStretch() {
		return stretch;
	}

	/**
	 * Return the set blendingMode for this <code>ImagePainter</code> instance.
	 *
	 * @return the blend mode
	 */
	public BlendComposite.BlendingMode getBlendMode() {
		return blendMode;
	}


	/**
	 * Set the Alpha percentage used for translucency, from 0.0f to 1.0f.
	 *
	 * @param value Alpha percentage value
	 */
	public void setOpacity(float value) {
		float oldValue = this.opacity;
		this.opacity = value;
		this.blendComposite = BlendComposite.getInstance(blendMode, opacity);
		propertySupport.firePropertyChange(PROPERTY_OPACITY, oldValue, this.opacity);
	}

	/**
	 * Set the blendMode for the ImagePainter
	 *
	 * @param mode
	 */
	public void setBlendMode(BlendComposite.BlendingMode mode) {
		BlendComposite.BlendingMode oldValue = blendMode;
		this.blendMode = mode;
		this.blendComposite = BlendComposite.getInstance(blendMode, opacity);
		propertySupport.firePropertyChange(PROPERTY_BLENDING_MODE, oldValue, this.blendMode);
	}


	/**
	 * Set the Icon to be used as the picture fill, as a replacement
	 * for the image used in the constructor.
	 *
	 * @param image the image Icon to be used
	 */
	public void setImage(Icon image) {
		Icon oldValue = this.icon;
		this.icon = image;
		propertySupport.firePropertyChange(PROPERTY_IMAGE, oldValue, this.icon);
	}


	/**
	 * Set the stretching state for this <code>ImagePainter</code> instance to
	 * <code>true</code> to fill the <code>Component</code> with the image, or
	 * <code>false</code> to avoid stretching.
	 * <p>
	 * Stretching shouldn't matter for images such as the OS X gradient, but
	 * it's very useful for stretching photos or user selections.
	 *
	 * @param value
	 */
	public void setStretch(boolean value) {
		boolean oldValue = this.stretch;
		this.stretch = value;
		propertySupport.firePropertyChange(PROPERTY_STRETCH, oldValue, this.stretch);
	}



	/**
	 * An ImageIcon hands back its own Image. Any other Icon is rendered, with a null component,
	 * into a new ARGB image of the icon's size. A width or height of 0 makes the BufferedImage
	 * constructor throw.
	 */
	public Image iconToImage(Icon icon) {
		if (icon instanceof ImageIcon) {
			return ((ImageIcon)icon).getImage();

		} else {
			int w = icon.getIconWidth();
			int h = icon.getIconHeight();
			BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = bi.createGraphics();
			icon.paintIcon(null, g, 0, 0);
			g.dispose();
			return bi;
		}
	}

	/**
	 * Paint the <code>ImagePainter</code> for picture fill.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void paint(Component component, Graphics g) {
		// With no icon, nothing is painted and the graphics state is untouched.
		if (this.icon == null) {
			return;
		}

		int w = component.getWidth();
		int h = component.getHeight();

		Graphics2D g2 = (Graphics2D) g;
		Composite ogc = g2.getComposite();
		// The icon is copied into a translucent image because TexturePaint needs a BufferedImage,
		// and TRANSLUCENT keeps the icon's alpha.
		BufferedImage bi = g2.getDeviceConfiguration().
				createCompatibleImage(icon.getIconWidth(), icon.getIconHeight(),
				Transparency.TRANSLUCENT);
		Graphics2D G = bi.createGraphics();
		G.drawImage(iconToImage(icon), 0, 0, null);
		G.dispose();
		// The anchor rectangle sets the tile size. Without stretch, a 32x32 icon on a 100x50
		// component tiles at 32x32, about 3 across and 2 down. With stretch, one tile scaled to
		// 100x50 covers the component.
		int x = this.stretch ? w : icon.getIconWidth();
		int y = this.stretch ? h : icon.getIconHeight();


		// At full opacity the caller's composite is used as is. Otherwise the blend composite
		// applies, and the saved one is put back after the fill.
		if (this.opacity != 1.0f) {
			g2.setComposite(this.blendComposite);
		}
		g2.setPaint(new TexturePaint(bi, new Rectangle(0, 0, x, y)));
		g2.fillRect(0, 0, w, h);
		g2.setComposite(ogc);
	}
}
