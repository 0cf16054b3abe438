package toolbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.graphics.BlendComposite;

import toolbox.swing.FontChooser;
import toolbox.swing.HeaderPanel;
import toolbox.swing.HyperlinkLabel;
import toolbox.swing.LiveSearchList;
import toolbox.swing.Panel;
import toolbox.swing.PulldownMenuButton;
import toolbox.swing.ToolBar;
import toolbox.swing.painter.AbstractPainter;
import toolbox.swing.painter.CompositePainter;
import toolbox.swing.painter.GradientPainter;
import toolbox.swing.painter.ImagePainter;
import toolbox.swing.painter.PinstripePainter;
import toolbox.swing.scrapyard.MyTabbedPane;
import toolbox.swing.scrapyard.XTabbedPane;

/**
 * Example program: shows each of the library's controls once in one window.
 */
public class ControlsExample extends JFrame
{
	//===================================================================================== ControlsExample
	public ControlsExample()
	{
		super( "Toolbox controls" );
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

		// tool bar: gradient with translucent pinstripes over it, holding a pull-down menu button
		PinstripePainter stripes = new PinstripePainter();
		stripes.setLineAalpha( 0.3f );
		stripes.setAngle( PinstripePainter.BACKSLASH );
		ToolBar toolBar = new ToolBar();
		toolBar.setPainter( new CompositePainter( new AbstractPainter[] { new GradientPainter(), stripes } ));
		// a tool bar lays its buttons out no wider than their maximum size; wide enough for "Save all"
		PulldownMenuButton pulldown = new PulldownMenuButton();
		pulldown.setPreferredSize( new Dimension( 110, 26 ));
		pulldown.setMaximumSize( pulldown.getPreferredSize() );
		toolBar.add( pulldown );

		// header panel holding a font chooser and the label it sets
		HeaderPanel headerPanel = new HeaderPanel();
		headerPanel.setText( "Font chooser" );
		FontChooser fontChooser = new FontChooser();
		JLabel fontExample = new JLabel( "The quick brown fox" );
		fontChooser.setExampleDisplay( fontExample );
		headerPanel.getContainerDelegate().add( fontChooser );
		headerPanel.getContainerDelegate().add( fontExample );

		JPanel linkPanel = new JPanel( new BorderLayout() );
		linkPanel.add( new HyperlinkLabel( "http://localhost/", "A hyperlink label" ), BorderLayout.NORTH );
		linkPanel.add( new LiveSearchList(), BorderLayout.CENTER );

		XTabbedPane tabs = new XTabbedPane();
		tabs.addTab( "One", new JLabel( "First tab" ));
		tabs.addTab( "Two", new JLabel( "Second tab" ));
		tabs.addTab( "Three", new JLabel( "Third tab" ));

		// panel with a tiled image blended into its background at half opacity
		ImagePainter imagePainter = new ImagePainter( new ImageIcon( getClass().getResource( "/toolbox/icons/save_all.png" )), false, 0.5f );
		imagePainter.setBlendMode( BlendComposite.BlendingMode.MULTIPLY );
		Panel imagePanel = new Panel();
		imagePanel.setPainter( imagePainter );

		JPanel controls = new JPanel( new GridLayout( 2, 3, 6, 6 ));
		controls.setBorder( BorderFactory.createEmptyBorder( 6, 6, 6, 6 ));
		controls.add( headerPanel );
		controls.add( linkPanel );
		controls.add( tabs );
		controls.add( new MyTabbedPane() );
		controls.add( imagePanel );

		add( toolBar, BorderLayout.NORTH );
		add( controls, BorderLayout.CENTER );
		setSize( 900, 560 );
	}

	//======================================================================================= main
	public static void main( String[] args )
	{
		// The blend composite reads the pixels it paints over. Java's X11 and XRender surfaces
		// cannot be read that way, so Swing paints into a plain image buffer instead.
		System.setProperty( "swing.bufferPerWindow", "false" );
		System.setProperty( "swing.volatileImageBufferEnabled", "false" );
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				new ControlsExample().setVisible( true );
			}
		});
	}
}
