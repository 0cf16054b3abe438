/*
 * Combines several painters into one: paint hands the same component and graphics to each held
 * painter in list order, so later painters draw over earlier ones. The composite listens to every
 * painter it holds and refires their property events as its own. addPainter and removePainter also
 * fire PROPERTY_PAINTERS; removeAll fires nothing.
 */
package toolbox.swing.painter;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Paints a chain of painters in order and forwards their property changes.
 */
public class CompositePainter extends AbstractPainter implements PropertyChangeListener {
	public static final String PROPERTY_PAINTERS = "paintersProperty";

	/**
	 * List order is paint order; the constructor does not check for duplicates, unlike addPainter.
	 */
	ArrayList<AbstractPainter> painters = new ArrayList<AbstractPainter>();

	public CompositePainter() {
	}

	public CompositePainter(AbstractPainter[] daisyChain) {
		// A null array gives an empty composite, and null entries are skipped.
		if (daisyChain == null) {
			return;
		}
		
		for (int i = 0; i < daisyChain.length; i++) {
			if (daisyChain[i] != null) {
				this.painters.add(daisyChain[i]);
				daisyChain[i].addPropertyChangeListener(this);
			}
		}
		
	}

	public boolean addPainter(AbstractPainter painter) {
		if (painter != null) {
			// A duplicate, judged by equals, is refused with no listener added and no event.
			if (painters.contains(painter)) {
				return false;
			}
			boolean result = this.painters.add(painter);
			painter.addPropertyChangeListener(this);
			// The list is the same object before and after, so the old value is left null; equal
			// old and new values would fire no event.
			propertySupport.firePropertyChange(PROPERTY_PAINTERS, null, painters);
			return result;
		} else {
			return false;
		}
	}


	public boolean removePainter(AbstractPainter painter) {
		if (painter != null) {
			painter.removePropertyChangeListener(this);
			boolean result = this.painters.remove(painter);
			// Fires even when the painter was not in the list and result is false.
			propertySupport.firePropertyChange(PROPERTY_PAINTERS, null, painters);
			return result;
		} else {
			return false;
		}
	}
	public void removeAll() {
		for (AbstractPainter p : painters) {
			p.removePropertyChangeListener(this);
		}
		this.painters.clear();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paint(Component c, Graphics g) {
		for (AbstractPainter painter : this.painters) {
			painter.paint(c, g);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Refired under the child's property name, so listeners cannot tell which child changed.
		propertySupport.firePropertyChange(evt.getPropertyName(),
				evt.getOldValue(), evt.getNewValue());
	}
}
