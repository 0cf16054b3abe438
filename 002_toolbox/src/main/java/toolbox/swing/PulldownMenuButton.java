package toolbox.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * A button with a menu, which is concealed under a small down arrow button wired to the right edge of the main button.
 * When a selection is made from the pulldown menu, that selection will be made the visible text of the menu button.
 */
public class PulldownMenuButton extends JButton
{
	// constants
	public static final int PUSH_BUTTON = 0;
	public static final int TOGGLE_BUTTON = 1;

	public static final int BUTTON_PULLDOWN_COMBO = 0;
	public static final int PULLDOWN_ONLY = 1;

	// instance members
	private JMenuItem selectedItem; // current menu selection
	private Insets    margin; // property margin
	private boolean   showSelectionText;
	private boolean   flatButtonStyle;
	private boolean   alwaysShowDivider;
	private int       pullDownWidth;
	private int       buttonType;

	//======================================================================================= selectionListener
	private ActionListener selectionListener = new ActionListener()
	{
		@Override
		public void actionPerformed( ActionEvent evt )
		{
			setSelectedItem( (JMenuItem)evt.getSource() );
		}
	};

	private JMenuItem item1;
	private JMenuItem item2;
	private JMenuItem item3;
	private JLabel label;
	private JPopupMenu popup_menu;
	private JSeparator separator;
	// End of variables declaration

	//===================================================================================== PulldownMenuButton
	public PulldownMenuButton()
	{
		buttonType  = PUSH_BUTTON;
		margin = new Insets( 2, 2, 2, 2 );

		alwaysShowDivider  = false;
		flatButtonStyle    = false;
		showSelectionText  = true;
		pullDownWidth      = 12; // small

		// Fields above are set first because the popup's add override calls setSelectedItem, which
		// reads showSelectionText. The separator and label used below are created here.
		initComponents();

		separator.setVisible( alwaysShowDivider );

		setHorizontalAlignment( showSelectionText ? JLabel.LEFT : JLabel.CENTER );
		setPreferredSize( new Dimension( 90, 26 ));
		setPopupMenu( popup_menu );
		setSelectedItem( item1 );
		// initComponents already set margin to (2,4,2,4), so this reapplies it with the arrow
		// strip added. With width 12, the right margin becomes 4 + 12 = 16.
		setMargin( margin );

		add( separator );
		// These are children of the button. Their bounds are set in paintComponent, not from their
		// preferred sizes.
		add( label );
	}

	//======================================================================================= setShowSelectionText
	/**
	 * Set whether the button should show the selection text in addition to the icon.
	 */
	public void setShowSelectionText( boolean flag )
	{
		showSelectionText = flag;

		// Without a selected item, as after a menu with no JMenuItem, the text stays empty.
		setText( showSelectionText && selectedItem != null ? selectedItem.getText() : "");
		setHorizontalAlignment( showSelectionText ? JLabel.LEFT : JLabel.CENTER );
	}

	//======================================================================================= getShowSelectionText
	/**
	 * Get whether the button should show the selection text in addition to the icon.
	 */
	public boolean getShowSelectionText()
	{
		return showSelectionText;
	}

	//======================================================================================= getPullDownWidth
	/**
	 * Get the width of the pulldown menu button.
	 */
	public int getPullDownWidth()
	{
		return pullDownWidth;
	}

	//======================================================================================= setPullDownWidth
	/**
	 * Set the width of the pulldown menu button.
	 */
	public void setPullDownWidth( int width )
	{
		pullDownWidth = width;
		// Reapplies the margin so the padding follows the new width.
		setMargin( margin );
	}

	//======================================================================================= getAlwaysShowDivider
	/**
	 * Get whether the divider between the main button and the pulldown menu button is always shown.
	 */
	public boolean getAlwaysShowDivider()
	{
		return alwaysShowDivider;
	}

	//======================================================================================= setAlwaysShowDivider
	/**
	 * Set whether the divider between the main button and the pulldown menu button is always shown.
	 */
	public void setAlwaysShowDivider( boolean flag )
	{
		alwaysShowDivider = flag;
		separator.setVisible( alwaysShowDivider );
	}

	//======================================================================================== getSelectedItem
	/**
	 * Get the menu item that is selected.
	 */
	public JMenuItem getSelectedItem()
	{
		return selectedItem;
	}

	//======================================================================================== setSelectedItem
	/**
	 * Set the menu item that is selected.
	 */
	public void setSelectedItem( JMenuItem item )
	{
		selectedItem = item;

		// The item must not be null. Only the icon and text change here; the item's action is not
		// fired.
		setIcon( selectedItem.getIcon());
		setText( showSelectionText ? selectedItem.getText() : "");
	}

	//======================================================================================== flatButtonStyle
	/**
	 * Set the flat button appearance.
	 */
	public void setFlatButtonStyle( boolean flag )
	{
		flatButtonStyle = flag;
		// In flat style the fill appears only while the mouse is over the button (see
		// formMouseEntered/Exited).
		setContentAreaFilled( !flatButtonStyle );
	}

	//======================================================================================== getPopupMenu
	/**
	 * Get a non-primitive property.
	 */
	public JPopupMenu getPopupMenu()
	{
		return popup_menu;
	}

	//======================================================================================== setPopupMenu
	/**
	 * Set a non-primitive property.
	 */
	public void setPopupMenu( JPopupMenu popup )
	{
		// The popup must not be null. It is only used for its JMenuItems; separators and other
		// children are skipped.
		int count = 0;

		popup_menu = popup;

		// initialize selection listener to all menu items and select 1st menu item
		for( int i = 0; i<popup_menu.getComponentCount(); i++ )
		{
			if( popup_menu.getComponent( i ) instanceof JMenuItem )
			{
				((JMenuItem)popup.getComponent( i )).addActionListener( selectionListener );

				// Only the first JMenuItem becomes the selection.
				if( ++count == 1 )
				{
					setSelectedItem( (JMenuItem)popup.getComponent( i ));
				}
			}
		}

		// no menu items: clear the selection and the button's text and icon
		if( count == 0 )
		{
			selectedItem = null;
			setText( "" );
			setIcon( null );
		}

		// Removes any component popup so the popup trigger does not open the menu. It opens only
		// from a press on the arrow strip.
		super.setComponentPopupMenu( null );
	}

	//======================================================================================== setMargin
	@Override
	public void setMargin( Insets insets )
	{
		margin = insets;
		// The field keeps the caller's unpadded insets, so calling setMargin(margin) again never
		// adds the width twice. getMargin returns the padded value. For example, (2,4,2,4) with
		// width 12 gives (2,4,2,16).
		super.setMargin( new Insets( insets.top, insets.left, insets.bottom, insets.right + pullDownWidth ));
	}

	//======================================================================================== paintComponent
	@Override
	protected void paintComponent( Graphics g )
	{
		Insets insets = getInsets();
		Insets margin = getMargin();
		// getInsets includes the margin, so insets minus margin leaves just the border width on
		// each side.
		Insets delta  = new Insets( 0, 0, 0, 0 );

		// calculation the difference between the insets and the margin (the button border width)
		delta.bottom = insets.bottom - margin.bottom;
		delta.top    = insets.top    - margin.top;
		delta.right  = insets.right  - margin.right;
		delta.left   = insets.left   - margin.left;

		// Checked on every paint, so the toolbar style applies once the button is placed in a
		// JToolBar.
		if( getParent() instanceof JToolBar ) // if we're docked inside a toolbar, no border and not focusable
		{
			setBorderPainted( false );
			setFocusable( false );
		}

		// The arrow fills the rightmost pullDownWidth pixels inside the border. Width 90, strip 12
		// and border 3 put it at x = 75.
		label.setBounds( getWidth() - pullDownWidth - delta.right, delta.top, pullDownWidth, getHeight() - delta.bottom - delta.top );
		// The divider shares the arrow's x but is inset 3 pixels at top and bottom.
		separator.setBounds( getWidth() - pullDownWidth - delta.right, 3, pullDownWidth, getHeight() - 6 );

		// paint the button
		super.paintComponent( g );
	}

	//======================================================================================= initComponents
	/**
	 * Initialize all visual components on the screen.
	 */
	private void initComponents()
	{
		label        = new javax.swing.JLabel();
		separator    = new javax.swing.JSeparator();
		// The count runs before super.add, so only the first JMenuItem added becomes the
		// selection. add(Component) bypasses this override.
		popup_menu   = new javax.swing.JPopupMenu( "TEST" )
		{
			//=========================================================================== add
			@Override
			public JMenuItem add( JMenuItem menuItem )
			{
				menuItem.addActionListener( new ActionListener()
				{
					@Override
					public void actionPerformed( ActionEvent evt )
					{
						setSelectedItem( (JMenuItem)evt.getSource() );
					}
				});

				// select 1st menu item when it's added
				int count = 0;

				for( int i = 0; i<getComponentCount(); i++ )
				{
					count += (getComponent( i ) instanceof JMenuItem) ? 1 : 0;
				}

				if( count == 0 )
				{
					setSelectedItem( menuItem );
				}

				return super.add( menuItem );
			}
		};

		item1 = new javax.swing.JMenuItem();
		item2 = new javax.swing.JMenuItem();
		item3 = new javax.swing.JMenuItem();

		label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// The resource must be on the classpath; a missing one makes ImageIcon fail with a null
		// URL.
		label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbox/swing/resources/down arrow - small.png"))); // NOI18N
		label.setLabelFor(this);
		label.setFocusable(false);
		label.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		label.setIconTextGap(0);
		label.setInheritsPopupMenu(false);
		label.setMaximumSize(new java.awt.Dimension(15, 8));
		label.setMinimumSize(new java.awt.Dimension(15, 8));
		label.setPreferredSize(new java.awt.Dimension(15, 8));
		label.setRequestFocusEnabled(false);

		separator.setOrientation(javax.swing.SwingConstants.VERTICAL);
		separator.setMaximumSize(new java.awt.Dimension(15, 32767));
		separator.setMinimumSize(new java.awt.Dimension(15, 10));
		separator.setPreferredSize(new java.awt.Dimension(15, 10));
		separator.setRequestFocusEnabled(false);

		popup_menu.addPopupMenuListener(new javax.swing.event.PopupMenuListener()
		{
			public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt)
			{
			}
			public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt)
			{
				popup_menuPopupMenuWillBecomeInvisible(evt);
			}
			public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt)
			{
				popup_menuPopupMenuWillBecomeVisible(evt);
			}
		});

		item1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbox/icons/save file - small.png"))); // NOI18N
		item1.setText("Save");
		item1.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				item1ActionPerformed(evt);
			}
		});
		popup_menu.add(item1);

		item2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbox/icons/save as - small.png"))); // NOI18N
		item2.setText("Save as...");
		item2.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				item2ActionPerformed(evt);
			}
		});
		popup_menu.add(item2);

		item3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbox/icons/save_all.png"))); // NOI18N
		item3.setText("Save all");
		item3.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				item3ActionPerformed(evt);
			}
		});
		popup_menu.add(item3);

		setDefaultCapable(false);
		setFocusPainted(false);
		setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		// This replaces the (2,2,2,2) set in the constructor, because setMargin stores what it is
		// given.
		setMargin(new java.awt.Insets(2, 4, 2, 4));
		// Not opaque, so the parent shows through whenever the content area is not filled.
		setOpaque(false);
		addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				formMouseClicked(evt);
			}
			public void mouseEntered(java.awt.event.MouseEvent evt)
			{
				formMouseEntered(evt);
			}
			public void mouseExited(java.awt.event.MouseEvent evt)
			{
				formMouseExited(evt);
			}
			public void mousePressed(java.awt.event.MouseEvent evt)
			{
				formMousePressed(evt);
			}
		});
		addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
		{
			public void mouseMoved(java.awt.event.MouseEvent evt)
			{
				formMouseMoved(evt);
			}
		});
	}

	//======================================================================================== formMouseEntered
	private void formMouseEntered( MouseEvent evt )
	{
		if( flatButtonStyle )
		{
			setContentAreaFilled( true );
		}
	}

	//======================================================================================== formMouseExited
	private void formMouseExited(MouseEvent evt)
	{
		if( flatButtonStyle )
		{
			setContentAreaFilled( false );
		}

		if( !alwaysShowDivider )
		{
			separator.setVisible( false );
		}
	}

	//======================================================================================== formMouseMoved
	private void formMouseMoved(MouseEvent evt)
	{
		if( !alwaysShowDivider )
		{
			// The divider is shown only while the pointer is left of the arrow strip. With width
			// 90 and strip 12, that means x < 78.
			separator.setVisible( evt.getX() < (getWidth() - pullDownWidth));
		}
	}

	//======================================================================================== formMousePressed
	private void formMousePressed(MouseEvent evt)
	{
		// Presses at or right of the divider toggle the menu. Before the first paint the divider's
		// x is 0, so every left press counts.
		if( evt.getButton() == MouseEvent.BUTTON1 && evt.getX() >= separator.getX() )
		{
			if( !popup_menu.isShowing())
			{
				// Shown directly below the button, aligned to its left edge.
				popup_menu.show( this, 0, getHeight());
			}
			else
			{
				popup_menu.setVisible( false );
			}
		}
	}

	//======================================================================================== formMouseClicked
	private void formMouseClicked(MouseEvent evt)
	{
		// A click on the main part repeats the selected item's action, if there is one.
		if( evt.getButton() == MouseEvent.BUTTON1 && evt.getX() < separator.getX() && selectedItem != null )
		{
			selectedItem.doClick();
		}
	}

	//===================================================================== popup_menuPopupMenuWillBecomeVisible
	private void popup_menuPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt)
	{
		// The button stays drawn as selected while the menu is open.
		setSelected( true );
	}

	//==================================================================== popup_menuPopupMenuWillBecomeInvisible
	private void popup_menuPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt)
	{
		setSelected( false );
	}

	//===================================================================================== item1ActionPerformed
	private void item1ActionPerformed(java.awt.event.ActionEvent evt)
	{
		JOptionPane.showMessageDialog( popup_menu, "item 1 action performed!" );
	}

	//===================================================================================== item2ActionPerformed
	private void item2ActionPerformed(java.awt.event.ActionEvent evt)
	{
		JOptionPane.showMessageDialog( popup_menu, "item 2 action performed!" );
	}

	//===================================================================================== item3ActionPerformed
	private void item3ActionPerformed(java.awt.event.ActionEvent evt)
	{
		JOptionPane.showMessageDialog( popup_menu, "item 3 action performed!" );
	}
}
