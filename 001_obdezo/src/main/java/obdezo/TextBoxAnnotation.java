/*
 * The text box is drawn once, as an image, when the object is built; after that only its placement
 * changes. The constructor paints the text onto a 200 by 100 scratch image, measures its pixel
 * bounds, widens them by the insets, draws the border and cuts that rectangle out. It then adds
 * the result to the plot and subscribes to both axes. Each axis change swaps the plot's annotation
 * for a new one that holds the same image at the corner of the new ranges.
 */
package obdezo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import org.jfree.chart.annotations.XYImageAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.AxisChangeListener;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleAnchor;

/**
 * Renders text in a bordered box onto an image and places it in one corner of an XY plot, where it
 * stays when the axes change.
 */
public class TextBoxAnnotation implements AxisChangeListener{
    
    /**
     * Any other position value falls through to the bottom-right case in cornerAnnotation.
     */
    public final static int TOP_LEFT = 0,
            TOP_RIGHT = 1,
            BOTOM_LEFT = 2,
            BOTOM_RIGHT = 3;
    
    int position;
    int borderSize;
    Font font;
    Color boxColor,
            textColor,
            borderColor;
    String text;
    Insets insets;
    XYImageAnnotation annotation;
    
    public TextBoxAnnotation(XYPlot plot, String text, int position, Color foreground, Color background, Color borderColor, Font font, Insets insets){
        this.text = text;
        this.font = font;
        this.insets = insets;
        this.position = position;
        this.boxColor = background;
        this.textColor = foreground;
        this.borderColor = borderColor;
        
        // The text's baseline starts at (100, 40), so the box with its insets must fit inside this
        // image, or getSubimage throws a RasterFormatException.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB),
                textSubImage;
        
        Graphics2D g2 = image.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        
        g2.setColor(boxColor);
        g2.fillRect(0, 0, 200, 100);
        FontRenderContext fontSpecs = g2.getFontRenderContext();
        
        g2.setColor(textColor);
        TextLayout textLayout = new TextLayout(text, font, fontSpecs);
        textLayout.draw(g2, 100f, 40f);
        Rectangle P = textLayout.getPixelBounds(fontSpecs, 100f, 40f);
        
        // For example, pixel bounds of 60 by 12 at (101, 30) with insets of 5 on each side give a
        // 70 by 22 box whose corner is (96, 25).
        int W = P.width + insets.left + insets.right;
        int H = P.height + insets.top + insets.bottom;
        
        P.setRect(P.x-insets.left, P.y-insets.top, W, H);
        g2.setColor(borderColor);
        g2.setStroke(new BasicStroke(borderSize));
        // drawRect covers width + 1 pixels, so the - 1 keeps all four sides inside the cut-out.
        g2.drawRect(P.x, P.y, P.width - 1, P.height - 1);
        g2.dispose();
        textSubImage = image.getSubimage(P.x, P.y, P.width, P.height);
        
        annotation = cornerAnnotation(plot, textSubImage);
        plot.addAnnotation(annotation);
        plot.getDomainAxis().addChangeListener(this);
        plot.getRangeAxis().addChangeListener(this);
    }

    /**
     * Anchors the image by its own corner named by position at that corner of the axis ranges.
     */
    private XYImageAnnotation cornerAnnotation(XYPlot plot, Image image) {
        ValueAxis domainAxis = plot.getDomainAxis();
        ValueAxis rangeAxis = plot.getRangeAxis();
        
        double minX = domainAxis.getRange().getLowerBound();
        double maxX = domainAxis.getRange().getUpperBound();
        double minY = rangeAxis.getRange().getLowerBound();
        double maxY = rangeAxis.getRange().getUpperBound();
        
        switch (position) {
            case TOP_LEFT: return new XYImageAnnotation(minX, maxY, image, RectangleAnchor.TOP_LEFT);
            case TOP_RIGHT: return new XYImageAnnotation(maxX, maxY, image, RectangleAnchor.TOP_RIGHT);
            case BOTOM_LEFT: return new XYImageAnnotation(minX, minY, image, RectangleAnchor.BOTTOM_LEFT);
            default: return new XYImageAnnotation(maxX, minY, image, RectangleAnchor.BOTTOM_RIGHT);
        }
    }

    /**
     * Zoom, pan or a new range moves the box to the new corner.
     */
    @Override
    public void axisChanged(AxisChangeEvent event) {
        // Both axes report here; the plot is taken from whichever axis changed.
        XYPlot plot = (XYPlot) event.getAxis().getPlot();
        // Removing the old annotation first keeps a single box on the plot; the image is reused,
        // so the text and colors stay as first drawn.
        plot.removeAnnotation(annotation);
        annotation = cornerAnnotation(plot, annotation.getImage());
        plot.addAnnotation(annotation);
    }
}
