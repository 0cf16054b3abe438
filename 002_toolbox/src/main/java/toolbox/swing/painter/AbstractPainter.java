package toolbox.swing.painter;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of every painter: paints a component's background and reports changes of its properties to
 * the components that hold it, so they can repaint.
 */
public abstract class AbstractPainter {
	protected PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

	/**
	 * Paint the background of the given component.
	 *
	 * @param c the component being painted
	 * @param g its graphics context
	 */
	public abstract void paint(Component c, Graphics g);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertySupport.removePropertyChangeListener(listener);
	}
}
