package obdezo.swing;

import obdezo.GradientLegend;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * Places matrix cells by hand (null layout) as squares, sized so that the larger of rows and
 * columns fits along the shorter side.
 */
public class GridPanel extends JPanel {
    
    private int MAX_DIMENSION;
    
    private int CELL_SIZE;

    private int rows;

    private int columns;
    
    private int spacing;
        
    /** Creates a new GridPanel */
    public GridPanel() {
        initComponents();
        rows = 1;
        columns = 1;
        spacing = 1;
        // Starts at 1 so resize never divides by zero before setDimensions. The cell size computed
        // here is 0, since the panel has no size yet.
        MAX_DIMENSION = 1;
        CELL_SIZE = ((this.getWidth() < this.getHeight()) ? this.getWidth() : this.getHeight()) / MAX_DIMENSION;
    }
    
    // Methods
    // --------------------------------------------------------------------------
    
    public void setDimensions(int r, int c) {
        rows = r;
        columns = c;
        MAX_DIMENSION = (columns > rows) ? columns : rows;
        resize();
    }
    
    public void setSpacing(int value) {
        spacing = value;
        resize();
    }
    
    // plots are appended, the legend is always kept at index 0
    @Override
    public Component add(Component comp) {
    	// Plots are appended and a GradientLegend is inserted at index 0. Other components are not
    	// added, but they still trigger a resize.
    	if (comp instanceof ExpressionPlot)
			super.add(comp);
    	if (comp instanceof GradientLegend)
    		super.add(comp, 0);
    	resize();
        return comp;
    }

    // GUI-generated method
    // --------------------------------------------------------------------------
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        setBackground(new Color(204, 204, 204));
        setMinimumSize(new Dimension(100, 100));
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        setLayout(null);

    }

    private void formComponentResized(ComponentEvent evt) {
            resize();
    }
  
    public void resize() {
        // reset the cell size based on the squarest possible dimensions of the new GUI size
        int w = this.getWidth(),
        	h = this.getHeight(),
        	maxLength = ((w < h) ? w : h);
        // E.g. 600 by 400 with 4 rows and 5 columns gives 400 / 5 = 80, so cells are 79 wide with
        // spacing 1. x comes from row and y from col. Every plot in MEMBERS is placed, whether or
        // not it is a child of this panel.
        CELL_SIZE = maxLength / MAX_DIMENSION;
        
        // loop through all matrix cells in the correlation matrix and set them to their updated sizes
        for (ExpressionPlot p : ExpressionPlot.MEMBERS)
            p.setBounds(p.row * CELL_SIZE, p.col * CELL_SIZE, CELL_SIZE - spacing, CELL_SIZE - spacing);
        
        int N = this.getComponentCount();
        if (N > 0) {
	         // Expects component 0 to be the GradientLegend whenever the panel has children. The
	         // legend fills cell 0,0.
	         GradientLegend legend = (GradientLegend) this.getComponent(0);
	         legend.updateLegend();
	         legend.setBounds(0, 0, CELL_SIZE - spacing, CELL_SIZE - spacing);
         }
    }
    
}
