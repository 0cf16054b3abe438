/*
 * Lets the user pick a font family, size, bold and italic from a row of combo boxes and toggle
 * buttons, and keeps the resulting Font in a field. The constructor fills the family list from the
 * local graphics environment, builds the controls, then calls setFont() once so getFont() has a
 * value before any user action. Every control's action listener leads to the same private
 * setFont(). It reads all four controls afresh and rebuilds the font. If a label was registered
 * with setExampleDisplay, it also applies the font to that label as a live preview.
 */
package toolbox.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class FontChooser extends JPanel {
	
	private JLabel exampleDisplay = null;
	private String[] fontNames;
	private Font font;
	private boolean showBold;
	private boolean showItalics;
	private boolean showSize;
	/**
	 * Index into the size list of the last size chosen. It starts at 4, the "12" entry that
	 * initComponents also selects, and is used to reset the box when the typed text is not a
	 * number.
	 */
	private int lastSizeIdx = 4;
	
	public FontChooser() {
		GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
		fontNames = e.getAvailableFontFamilyNames();
		showBold = true;
		showItalics = true;
		showSize = true;
		
		// initComponents must run before the visibility calls and setModel below, because it is
		// what creates the combo boxes and toggle buttons those lines use.
		initComponents();
		
		// set visibilities from defaults
		Toggle_bold.setVisible(showBold);
		Toggle_italics.setVisible(showItalics);
		ComboBox_fontSize.setVisible(showSize);
		
		// The name box is empty after initComponents. Giving it the family list here makes its
		// first family the selection that setFont() reads next.
		ComboBox_fontName.setModel(new DefaultComboBoxModel<String>(fontNames));
		setFont();		
	}
	
	// Property: show bold
	public void setShowBold(boolean flag) { showBold = flag; Toggle_bold.setVisible(showBold); }
	// Property: show italics
	public void setShowItalics(boolean flag) { showItalics = flag; Toggle_italics.setVisible(showItalics); }
	// Property: show size
	public void setShowSize(boolean flag) { showSize = flag; ComboBox_fontSize.setVisible(showSize); }
	// Property: show size
	public boolean getShowSize() { return showSize; }
	// Property: show bold
	public boolean getShowBold() { return showBold; }
	// Property: show italics
	public boolean getShowItalics() { return showItalics; }
	// Property: example display
	public void setExampleDisplay(JLabel label) { exampleDisplay = label; setFont(); }
	// Property: example display
	public JLabel getExampleDisplay() { return exampleDisplay; }
	
	/**
	 * Get the font from this class
	 */
	@Override
	public Font getFont() {
		// Returns the font built by the last setFont() call rather than the panel's own component
		// font, so callers get the user's current choice.
		return font;
	}
	
	private void setFont() {
		String name = (String) ComboBox_fontName.getSelectedItem();
		int style = Font.PLAIN;
		int size;
		
		try {
			// The size box is editable, so the selected item may be typed text. Parsing can fail,
			// for example on "abc", and the catch then falls back instead of letting the exception
			// escape.
			size = Integer.parseInt((String) ComboBox_fontSize.getSelectedItem());
		} catch (NumberFormatException e) {
			// in case the user has typed a non-valid entry into the size
			// reset the size box to the previous entry
			ComboBox_fontSize.setSelectedIndex(lastSizeIdx);
			ComboBox_fontSize.setSelectedItem("12");
			// The fallback size is read from index 4 of the size list, the "12" entry, whatever
			// lastSizeIdx holds.
			size = Integer.parseInt((String) ComboBox_fontSize.getItemAt(4));
		}
				
		// Style flags are added onto PLAIN (0). BOLD and ITALIC are separate bits, so with both
		// selected the style is 0 + 1 + 2 = 3, the same as BOLD|ITALIC.
		style += Toggle_bold.isSelected() ? Font.BOLD : 0;
		style += Toggle_italics.isSelected() ? Font.ITALIC : 0;
		
		font = new Font(name, style, size);
		
		// The preview label is optional; without one the font is only stored.
		if (exampleDisplay != null) {
			exampleDisplay.setFont(font);
		}
	}
	
	

	private void initComponents() {
		ComboBox_fontName = new JComboBox<String>();
		Toggle_italics = new JToggleButton();
		Toggle_bold = new JToggleButton();
		ComboBox_fontSize = new JComboBox<String>();

		// The width limit is effectively unbounded, but the height is capped at 24 so the row does
		// not stretch vertically in a tall container.
		setMaximumSize(new Dimension(32767, 24));
		setOpaque(false);

		ComboBox_fontName.setMinimumSize(new Dimension(51, 24));
		ComboBox_fontName.setPreferredSize(new Dimension(56, 24));
		ComboBox_fontName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ComboBox_fontNameActionPerformed(evt);
			}
		});

		Toggle_italics.setFont(new Font("Times New Roman", Font.BOLD | Font.ITALIC, 12)); // NOI18N
		Toggle_italics.setText("I");
		Toggle_italics.setMargin(new Insets(1, 1, 1, 1));
		Toggle_italics.setMaximumSize(new Dimension(24, 24));
		Toggle_italics.setMinimumSize(new Dimension(24, 24));
		Toggle_italics.setPreferredSize(new Dimension(24, 24));
		Toggle_italics.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Toggle_italicsActionPerformed(evt);
			}
		});

		Toggle_bold.setFont(new Font("Times New Roman", Font.BOLD, 12)); // NOI18N
		Toggle_bold.setText("B");
		Toggle_bold.setMargin(new Insets(1, 1, 1, 1));
		Toggle_bold.setMaximumSize(new Dimension(24, 24));
		Toggle_bold.setMinimumSize(new Dimension(24, 24));
		Toggle_bold.setPreferredSize(new Dimension(24, 24));
		Toggle_bold.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Toggle_boldActionPerformed(evt);
			}
		});

		ComboBox_fontSize.setEditable(true);
		ComboBox_fontSize.setModel(new DefaultComboBoxModel<String>(new String[] {
			"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72" }
		));
		// Index 4 is "12", which matches the starting value of lastSizeIdx.
		ComboBox_fontSize.setSelectedIndex(4);
		ComboBox_fontSize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ComboBox_fontSizeActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, the name box takes all spare width (minimum 0, up to Short.MAX_VALUE). The
		// size box and toggles keep fixed widths, separated by gaps of 4, 4 and 2 pixels.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(ComboBox_fontName, 0, 161, Short.MAX_VALUE)
				.addGap(4, 4, 4)
				.addComponent(ComboBox_fontSize, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
				.addGap(4, 4, 4)
				.addComponent(Toggle_bold, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
				.addGap(2, 2, 2)
				.addComponent(Toggle_italics, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(Toggle_italics, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
				.addComponent(Toggle_bold, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
				.addComponent(ComboBox_fontSize, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
			.addComponent(ComboBox_fontName, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
		);
		// Linking the vertical sizes gives all four controls the same height, even though 22 and
		// 24 are given above.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {ComboBox_fontName, ComboBox_fontSize, Toggle_bold, Toggle_italics});
	}

	private void ComboBox_fontNameActionPerformed(ActionEvent evt) {
		setFont();
	}

	private void Toggle_boldActionPerformed(ActionEvent evt) {
		setFont();
	}

	private void Toggle_italicsActionPerformed(ActionEvent evt) {
		setFont();
	}

	private void ComboBox_fontSizeActionPerformed(ActionEvent evt) {
		// The index is recorded before the font is rebuilt, so a later unparsable entry can be
		// reset to it.
		lastSizeIdx = ComboBox_fontSize.getSelectedIndex();
		setFont();
	}
	
	private JComboBox ComboBox_fontName;
	private JComboBox ComboBox_fontSize;
	private JToggleButton Toggle_bold;
	private JToggleButton Toggle_italics;
}
