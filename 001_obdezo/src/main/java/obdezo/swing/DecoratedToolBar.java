package obdezo.swing;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

/**
 * JToolBar component with customizable background color, gradient or image.
 * Can be made transparent or semi-transparent.
 */
public class DecoratedToolBar extends JToolBar {
    
    // Static constants and variables --------------------------------------------------------------

    public static final int LEFT_TO_RIGHT = 0, // LEFT stop color to RIGHT stop color
		                    TOP_DOWN = 1, // TOP stop color to BOTTOM stop color
		                    DIAGONAL_TOP_DOWN = 2, // upper left corner color to lower right corner color
		                    DIAGONAL_BOTTOM_UP = 3; // lower left corner color to upper right corner color
    
    /**
     * There is no SOLID constant here, but setType still accepts 2, which paints the background
     * colour through the default branch.
     */
    public static final int GRADIENT = 0, // linear gradient background
			                IMAGE = 1; // background image
    
    // Fields						
    private int type; // determines background image or gradient
    private int direction; // gradient direction
    private boolean stretch; // background image dimensions follow JToolBar dimensions
    /**
     * setOpaque and isOpaque are not overridden in this class, so opacity only changes the alpha
     * of the painted background.
     */
    private float opacity; // opaqueness of the background image/gradient
    private Color colorA, colorB; // gradient color at stop points
    private Icon icon; // background image
    /**
     * Applied to existing children by setComponentsDisabled and to later children by add.
     */
    private boolean componentsDisabled; // are the toolbar's components disabled?

	// Constructors --------------------------------------------------------------------------------

    public DecoratedToolBar() {
		initComponents();
		type = GRADIENT;
		direction = TOP_DOWN;
		opacity = 1f;
		colorA = new Color(240, 240, 245); // lightish grayish blue
		colorB = new Color(200, 200, 205); // darkish grayish blue
		icon = new ImageIcon(this.getClass().getResource("/obdezo/images/pinstripes.png"));
		stretch = false;
		componentsDisabled = false;
    }
    // Methods -----------------------------------------------------------------------------------
    
    public void setComponentsDisabled(boolean flag) {
		// Disables or re-enables every current child. Components added later pick up the same
		// state in add.
		componentsDisabled = flag;
		int N = this.getComponentCount();
		for (int i = 0; i < N; i++)
			this.getComponent(i).setEnabled(!componentsDisabled);
    }
    
    @Override
    public Component add(Component comp) {
		// Set before adding, so a new child shows the toolbar's current enabled state from the
		// start.
		comp.setEnabled(!componentsDisabled);
		super.add(comp);
    	return comp;
    }
    
    public boolean getComponentsDisabled() { return componentsDisabled; }

    /**
     * Values above 2 fall back to GRADIENT. A value of 2, and any negative value, paints the
     * background colour through the default branch.
     */
    public void setType(int imageType) {
		// 2 paints a solid background color
		type = (imageType > 2) ? GRADIENT : imageType;
 		repaint();
    }
    
    public void setColors(Color A, Color B) {
		this.colorA = A;
		this.colorB = B;
		repaint();
    }
    
    public void setDirection(int dir) {
		direction = (dir > DIAGONAL_BOTTOM_UP) ? TOP_DOWN : dir;
		repaint();
    }
    
    public void setColorA(Color A) { 
    	colorA = A; 
    	repaint();
    }
    
    public void setColorB(Color B) { 
		colorB = B;
		repaint();
	}
    
    public void setImage(Icon image) { 
    	icon = image; 
    	repaint();
    }
    
    public void setStretch(boolean stretched) { 
    	stretch = stretched;
    	repaint();    	
    }
    
    public void setOpacity(float alpha) { 
    	opacity = alpha; 
		repaint();
    }
    
    public float getOpacity() { return opacity; }
    public boolean getStretch() { return stretch; }
    public Icon getImage() { return icon; }
    public Color getColorA() { return colorA; }
    public Color getColorB() { return colorB; }
    public int getType() { return type; }
    public int getDirection() { return direction; }
    
    // Convert an Icon to an Image
    public Image iconToImage(Icon icon) {
	    if (icon instanceof ImageIcon) {
	        return ((ImageIcon)icon).getImage();
	    } else {
	        BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
	        Graphics2D g = bi.createGraphics();
	        icon.paintIcon(null, g, 0, 0);
	        g.dispose();
	        return bi;
	    }
	}
   
    // method overrides ------------------------------------------------------------------------   

    @Override
    public void paintComponent(Graphics g) {
		int w = this.getWidth(), h = this.getHeight(); // obtain the dimensions of the GUI element
		Graphics2D g2 = (Graphics2D)g; // content-specific graphics object necessary for this effect
		// Only the IMAGE branch changes the composite. It is restored after the fill so later
		// painting on the same Graphics is not faded.
		Composite ogc = g2.getComposite(); // save the original composite
	
		// An opaque component must paint every pixel, which a translucent fill does not. Clearing
		// the flag on every paint lets the parent show through.
		super.setOpaque(false);
		super.paintComponent(g);
		
		switch (type) {
			case GRADIENT: {
				Point pointA = null, pointB = null; // gradient start and end points
				// determine the start and end points given a gradient direction
				switch (direction) {
					case LEFT_TO_RIGHT:
						pointA = new Point(0, 0); pointB = new Point(w, 0);
						break;
					case TOP_DOWN:
						pointA = new Point(0, 0); pointB = new Point(0, h);
						break;
					case DIAGONAL_TOP_DOWN:
						pointA = new Point(0, 0); pointB = new Point(w, h);
						break;
					case DIAGONAL_BOTTOM_UP:
						pointA = new Point(0, h); pointB = new Point(w, 0);
						break;
				}
				// Opacity goes into the alpha of each stop colour, e.g. 0.5 gives 127, so no
				// composite is needed for gradients.
				Color cA = new Color(colorA.getRed(), colorA.getGreen(), colorA.getBlue(), (int)(opacity * 255f));
				Color cB = new Color(colorB.getRed(), colorB.getGreen(), colorB.getBlue(), (int)(opacity * 255f));
				g2.setPaint(new GradientPaint(pointA.x, pointA.y, cA, pointB.x, pointB.y, cB));
				break;
			}
			case IMAGE: {
				BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
				Graphics2D g2d = bi.createGraphics();
				g2d.drawImage(iconToImage(icon), 0, 0, this);
				g2d.dispose();
				// With stretch, one tile spans the whole toolbar. Otherwise the icon repeats at
				// its own size, starting from the top-left corner.
				int x = stretch ? w : icon.getIconWidth(), y = stretch ? h : icon.getIconHeight(); 
				g2.setPaint(new TexturePaint(bi, new Rectangle(0, 0, x, y))); 
				// The composite stays set until the restore after the fill.
				if (opacity != 1f) g2.setComposite(AlphaComposite.SrcOver.derive(opacity)); 
				break;
			}
			default: {
				Color background = this.getBackground();
				g2.setPaint(new Color(background.getRed(), background.getGreen(), background.getBlue(), (int)(opacity * 255f)));
				break;
			}
		}
		// fill the GUI component with the background image or gradient
		g2.fillRect(0, 0, w, h);
		
		// reset the original composite for future painting
		g2.setComposite(ogc);
    }
	
    // GUI-generated method -------------------------------------------------------------------------
    
    private void initComponents() {
        // Etched border, fixed in place (not floatable), with a preferred size of 200 by 36.
        setBorder(BorderFactory.createEtchedBorder());
        setFloatable(false);
        setPreferredSize(new Dimension(200, 36));
    }
}
