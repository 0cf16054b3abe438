package obdezo.swing;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * JPanel component with customizable background color, gradient or image. Can
 * be made transparent or semi-transparent.
 */
public class DecoratedPanel extends JPanel {

	// Static constants and variables
	// --------------------------------------------------------------------------
	
	public static final int LEFT_TO_RIGHT = 0; // LEFT stop color to RIGHT stop color
	/**
	 * Only these four directions are drawn. setDirection turns any value above DIAGONAL_BOTTOM_UP
	 * into TOP_DOWN.
	 */
	public static final int TOP_DOWN = 1; // TOP stop color to BOTTOM stop color
	public static final int DIAGONAL_TOP_DOWN = 2; // upper left color to lower right color
	public static final int DIAGONAL_BOTTOM_UP = 3; // lower left color to upper right color
	
	public static final int GRADIENT = 0; // linear gradient background
	public static final int IMAGE = 1; // background image
	public static final int SOLID = 2; // background color
	
	// Fields
	// --------------------------------------------------------------------------
	
	private int type; // determines background image or gradient
	
	private int direction; // gradient direction

	private boolean stretch; // background image dimensions follow panel dimensions
	
	/**
	 * Multiplied by 255 to give the alpha of the gradient and solid colours, e.g. 0.5 gives 127.
	 * The image type applies it as an AlphaComposite instead.
	 */
	private float opacity; // opaqueness of the background image/gradient

	private Color colorA; // gradient color at stop points
	private Color colorB;
	
	private Icon icon; // background image

	// Constructors
	// --------------------------------------------------------------------------
	
	public DecoratedPanel() {
		initComponents();

		this.type = GRADIENT;
		this.direction = TOP_DOWN;
		this.opacity = 1.0f;
		this.colorA = new Color(240, 240, 245); // lightish grayish blue
		this.colorB = new Color(200, 200, 205); // darkish grayish blue
		this.icon = new ImageIcon(this.getClass().getResource("/obdezo/images/pinstripes.png"));
		this.stretch = false;
	}

	// Methods
	// --------------------------------------------------------------------------
	
	public void setType(int imageType) {
		// Values above SOLID fall back to GRADIENT. Any other value is stored unchanged, and
		// paintComponent paints every type other than GRADIENT or IMAGE as SOLID.
		type = (imageType > SOLID) ? GRADIENT : imageType;
		repaint();
	}

	public void setColors(Color A, Color B) {
		this.colorA = A;
		this.colorB = B;
		repaint();
	}

	public void setDirection(int dir) {
		this.direction = (dir > DIAGONAL_BOTTOM_UP) ? TOP_DOWN : dir;
		repaint();
	}

	public void setColorA(Color A) {
		this.colorA = A;
		repaint();
	}

	public void setColorB(Color B) {
		this.colorB = B;
		repaint();
	}

	public void setImage(Icon image) {
		this.icon = image;
		repaint();
	}

	public void setStretch(boolean stretched) {
		this.stretch = stretched;
		repaint();
	}

	public void setOpacity(float alpha) {
		this.opacity = alpha;
		repaint();
	}

	public float getOpacity() {
		return opacity;
	}

	public boolean getStretch() {
		return stretch;
	}

	public Icon getImage() {
		return this.icon;
	}

	public Color getColorA() {
		return this.colorA;
	}

	public Color getColorB() {
		return this.colorB;
	}

	public int getType() {
		return this.type;
	}

	public int getDirection() {
		return this.direction;
	}

	@Override
	public void setOpaque(boolean flag) {
		// The opaque flag maps onto opacity: true sets 1.0 and false sets 0.0, so any partial
		// opacity set earlier is lost. No repaint is requested here.
		this.opacity = flag ? 1.0f : 0.0f;
	}

	@Override
	public boolean isOpaque() {
		// Swing may skip painting what lies behind an opaque component, so only an opacity of
		// exactly 1.0 counts as opaque.
		return (opacity == 1.0f);
	}

	// Convert an Icon to an Image
	public Image iconToImage(Icon icon) {
		// An ImageIcon already holds an Image. Any other Icon is painted once into an ARGB buffer
		// of its own size.
		if (icon instanceof ImageIcon) {
			return ((ImageIcon) icon).getImage();
		} else {
			BufferedImage bi = new BufferedImage(
				icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = bi.createGraphics();
			icon.paintIcon(null, g, 0, 0);
			g.dispose();
			return bi;
		}
	}

	// Method Overrides
	// --------------------------------------------------------------------------
	
	@Override
	public void paintComponent(Graphics g) {
		int w = getWidth(), h = getHeight(); // obtain the dimensions of the GUI element
		Graphics2D g2 = (Graphics2D) g; // content-specific graphics object necessary for this effect
		// Only the IMAGE branch changes the composite. It is restored after the fill so later
		// painting on the same Graphics is not faded.
		Composite ogc = g2.getComposite(); // save the original composite 

		// setOpaque is overridden here to change opacity, so the inherited flag is cleared through
		// super and opacity is left as it is.
		super.setOpaque(false);
		super.paintComponent(g);

		switch (type) {
		case GRADIENT: {
			Point pointA = null, pointB = null; // gradient start and end points
			// determine the start and end points given a gradient direction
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
			// Opacity goes into the alpha of each stop colour, so no composite is needed for
			// gradients.
			Color cA = new Color(colorA.getRed(), colorA.getGreen(), colorA.getBlue(), (int) (opacity * 255f));
			Color cB = new Color(colorB.getRed(), colorB.getGreen(), colorB.getBlue(), (int) (opacity * 255f));
			g2.setPaint(new GradientPaint(pointA.x, pointA.y, cA, pointB.x, pointB.y, cB));
			break;
		}
		case IMAGE: {
			BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d = bi.createGraphics();
			g2d.drawImage(iconToImage(icon), 0, 0, this);
			g2d.dispose();
			// With stretch, one tile spans the whole panel. Otherwise the icon repeats at its own
			// size, starting from the top-left corner.
			int x = this.stretch ? w : icon.getIconWidth();
			int y = this.stretch ? h : icon.getIconHeight();
			g2.setPaint(new TexturePaint(bi, new Rectangle(0, 0, x, y)));
			if (opacity != 1f) {
				// Only a partial opacity needs a composite. It stays set until the restore after
				// the fill.
				g2.setComposite(AlphaComposite.SrcOver.derive(opacity));
			}
			break;
		}
		case SOLID: // fallthrough
		// Negative types also end up here, because setType lets them through.
		default: {
			Color background = this.getBackground();
			g2.setPaint(new Color(background.getRed(), background.getGreen(), background.getBlue(),
				(int) (opacity * 255f)));
			break;
		}
		}
		// fill the GUI component with the background image or gradient
		g2.fillRect(0, 0, w, h);

		// reset the original composite for future painting
		g2.setComposite(ogc);

	}

	// GUI-generated method
	// --------------------------------------------------------------------------
	
	private void initComponents() {

		// Empty GroupLayout with a preferred size of 526 by 380. The panel can shrink to 0 and
		// grow up to Short.MAX_VALUE.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 526, Short.MAX_VALUE));
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 380, Short.MAX_VALUE));
	}
}
