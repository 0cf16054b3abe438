/*
 * Static helpers that move a window to the middle of the screen or of another component, then ask
 * for focus.
 */
package obdezo;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class Utilities {
    
    public static void centerOnScreen(Container window) {
        Dimension dim = window.getToolkit().getScreenSize();
        Rectangle abounds = window.getBounds();
        window.setLocation((dim.width - abounds.width) / 2,
                (dim.height - abounds.height) / 2);
        window.requestFocus();
    }
    
    public static void centerOnContainer(Container window, Container container) {
        Point topLeft = container.getLocationOnScreen();
        Dimension containerSize = container.getSize();
        Dimension windowSize = window.getSize();
        
        // Each axis is centered only when the container is larger; otherwise the window lines up
        // with the container's edge. For example, a 400-wide window over a 300-wide container
        // takes the container's x.
        int x = (containerSize.width > windowSize.width) ? ((containerSize.width - windowSize.width) / 2) + (topLeft.x): topLeft.x;
        int y = (containerSize.height > windowSize.height) ? ((containerSize.height - windowSize.height) / 2) + (topLeft.y): topLeft.y;
        
         window.setLocation(x, y);
         
         window.requestFocus();
    }
    
}
