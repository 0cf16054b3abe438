package toolbox.swing;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import toolbox.swing.painter.AbstractPainter;

/**
 * A panel with the ability to have a painter inserted into it for decorating the background.
 */
public class Panel extends JPanel implements PropertyChangeListener
{
	private AbstractPainter painter;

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

	//======================================================================================== paintComponent
	/**
	 * If there is a painter, use it to paint the panel.
	 */
	@Override
	public void paintComponent( Graphics g )
	{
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
		repaint();
	}
}
