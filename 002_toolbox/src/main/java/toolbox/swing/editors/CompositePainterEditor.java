/*
 * Builds a panel holding a single HeaderPanel and lays it out with GroupLayout, so the header
 * fills the panel both horizontally and vertically.
 */
package toolbox.swing.editors;

import toolbox.swing.HeaderPanel;

/**
 * Editor panel for a composite painter.
 */
public class CompositePainterEditor extends javax.swing.JPanel
{
	private HeaderPanel headerPanel1;

	//=========================================================================== CompositePainterEditor
	/**
	 * ctor
	 */
	public CompositePainterEditor()
	{
		initComponents();
	}

	//============================================================================ initComponents
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents()
	{

		headerPanel1 = new toolbox.swing.HeaderPanel();

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// Horizontally the header's preferred width is 397 and its maximum is Short.MAX_VALUE, so
		// it stretches with the panel.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(headerPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
		);
		// Vertically the preferred height is 280 with the same unbounded maximum, and the header
		// aligns to the trailing edge.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(headerPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
		);
	}// </editor-fold>
}
