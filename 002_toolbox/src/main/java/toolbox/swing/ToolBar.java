package toolbox.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JToolBar;

import toolbox.swing.painter.AbstractPainter;

/**
 * A toolbar with the ability to have a painter inserted into it for decorating the background.
 */
public class ToolBar extends JToolBar implements PropertyChangeListener
{
	private AbstractPainter painter;

	//===================================================================================== ToolBar
	/**
	 * ctor
	 */
	public ToolBar()
	{
		initComponents();
	}

	//======================================================================================== getPainter
	/**
	 * Get a painter property.
	 */
	public AbstractPainter getPainter()
	{
		return painter;
	}

	//======================================================================================== setPainter
	/**
	 * Set a painter property.
	 */
	public void setPainter( AbstractPainter p )
	{
		// The old painter is unregistered so its changes stop repainting this toolbar. A null
		// painter is allowed.
		if( painter != null )
		{
			painter.removePropertyChangeListener( this );
		}

		painter = p;

		if( painter != null )
		{
			painter.addPropertyChangeListener( this );
		}
	}

	//======================================================================================== setEnabled
	/**
	 * Enable/disable all components on the toolbar.
	 */
	@Override
	public void setEnabled( boolean enabled )
	{
		Component[] components = getComponents();

		// Only direct children are changed, and they are changed before the toolbar itself.
		for( int i = 0; i<components.length; i++ )
		{
			components[i].setEnabled( enabled );
		}

		super.setEnabled( enabled );
	}

	//======================================================================================== paintComponent
	/**
	 * If there is a painter, use it to paint the toolbar.
	 */
	@Override
	public void paintComponent( Graphics g )
	{
		// Opaque only without a painter, so super does not fill the background the painter will
		// draw.
		super.setOpaque( painter == null );
		super.paintComponent( g );

		if( painter != null )
		{
			painter.paint( this, g );
		}
	}

	//======================================================================================= propertyChange
	/**
	 * PropertyChangeListener
	 */
	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		// Any painter property change repaints the whole toolbar.
		repaint();
	}

	//======================================================================================= initComponents
	/**
	 * Create the visual components for this toolbar (none).
	 */
	private void initComponents()
	{
	}
}
