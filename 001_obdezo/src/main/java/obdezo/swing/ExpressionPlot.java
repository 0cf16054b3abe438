package obdezo.swing;

import obdezo.MainGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * One cell of the correlation matrix: a label coloured from the shared GRADIENT table by its
 * correlation, drawn over an optional scaled plot image. Every instance is recorded in MEMBERS,
 * which the static methods and GridPanel walk through.
 */
public class ExpressionPlot extends JPanel {

    // Static constants and variables -------------------------------------------------------
    
	public static float GRADIENT_SATURATION = 0.5f;
	
    /**
     * Number of entries in GRADIENT. Lookups use correlation * 255, which stays in range only
     * while this is 256. A correlation below 0 takes GRADIENT[0].
     */
    public static int GRADIENT_SIZE = 256;
    
    public static Color[] GRADIENT;
    
    /**
     * The constructor appends every instance. Nothing in this class removes one.
     */
    public static ArrayList<ExpressionPlot> MEMBERS = new ArrayList<ExpressionPlot>(); 
    
    /**
     * Set to the clicked plot just before the zoom window is loaded.
     */
    public static ExpressionPlot CURRENT_ZOOMPLOT;
    
    public static boolean SHOW_CORRELATIONS = true;
	
	public static boolean SHOW_HEATMAPS = true;
    
    // font when label is set to be active
    private static Font activeFont = new Font("Arial", Font.BOLD, 9);

    // font when label is inactive
    private static Font inactiveFont = new Font("Arial", Font.BOLD, 10);

    // font when cell is selected 
    private static Font selectedFont = new Font("Arial", Font.BOLD, 10);
       
    // all cells are surrounded by an uncolored border by default
    private Border BORDER_Normal = BorderFactory.createEmptyBorder(2, 2, 2, 2);

    // highlighted cells are surrounded by a blue border
    private Border BORDER_Highlighted = BorderFactory.createLineBorder(new Color(0, 102, 255), 2);
    
    // selected cells normally have an orange border
    private Border BORDER_Selected = BorderFactory.createLineBorder(Color.ORANGE, 3);
    
    // selected cells that are also highlighted normally have a red border
    private Border BORDER_SelHighlighted = BorderFactory.createLineBorder(Color.RED, 3);
    
    /**
     * Swapped by setSelected and read by the hover listener, so hovering over a selected cell
     * keeps the selection colours.
     */
    private Border normalBorder;

	private Border highlightedBorder;	
	
    // Fields -------------------------------------------------------------------------------
    
    // X-axis of comparison (matrix column heading)
    public String xAxis; 

    // Y-axis of comparison (matrix row heading)
    public String yAxis;

    public String toolTipText;

    // correlation string (first 5 characters of the correlation value)
    public String corStr;
    
    // image to be drawn on JPanel
    private Image image;
    
    // source image from which to render dynamic thumbnail
    public Image imageSource;

    // correlation coefficient
    public double cor; 
    
    // whether this plot shows its correlation and reacts to the mouse
    public boolean active; 
    
    // matrix row index
    public int row; 
    
    // matrix column index
    public int col; 
    
    // GCT column indices of this plot
    public int gct_i;
    
    public int gct_j;
    
    // matrix plot type
    public int type;
    
    // visualized plot label
    public JLabel Label;

    // Constructor -------------------------------------------------------------
    /** Creates a new instance of ExpressionPlot */
    public ExpressionPlot() {
        // Creates Label, so it must run before the label settings below.
        initComponents();
        xAxis = ""; // X-axis of comparison (matrix column)
        yAxis = ""; // Y-axis of comparison (matrix row)
        cor = 0.0; // correlation coefficient
        row = 0; 
        col = 0; 
        corStr = "0.0"; 
        image = null;
        active = false;
        normalBorder = BORDER_Normal;
        highlightedBorder = BORDER_Highlighted;

        // add this instance to list of all members instantiated
        MEMBERS.add(this);

        // set component settings
        Label.setBackground(Color.WHITE);
        Label.setOpaque(true);
        Label.setBorder(normalBorder);
        
        // prime the color gradient scale (only while no gradient exists yet)
        if (GRADIENT == null)
           setGradient(Color.BLACK, Color.BLUE, Color.WHITE);
    }

    /**
     * image stays null until update runs with a source image and a nonzero size.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(image, 0, 0, this);
    }
    
    public static void updateAll() {
        for (ExpressionPlot p : MEMBERS)
            p.update();
    }
   
    /**
     * Only active plots show a correlation. Inactive ones keep their own text.
     */
    public static void toggleShowCorrelations(boolean flag) {
    	ExpressionPlot.SHOW_CORRELATIONS = flag;
		for (ExpressionPlot p : MEMBERS) 
			if (p.active)
				p.Label.setText(SHOW_CORRELATIONS ? p.corStr : "");
    }
    
    /**
     * Opaque labels show the heatmap colour as their background. With heatmaps hidden, cells whose
     * correlation is exactly 1.0 show a fraction slash instead of being blank.
     */
    public static void setShowHeatmaps(boolean flag) {
    	ExpressionPlot.SHOW_HEATMAPS = flag;
    	for (ExpressionPlot p : MEMBERS) {
    		p.Label.setOpaque(SHOW_HEATMAPS);
    		if (p.cor == 1.0)
        		p.Label.setText(SHOW_HEATMAPS ? "" : "<html>&frasl;</html>");
    	}
    }

        
    // Static method to set the gradient cell colors based on three provided colors
    // to use as LOWEST, MIDDLE, and HIGHEST correlation value colors.
    public static Color[] setGradient(Color LOW, Color MID, Color HI) {
    	// With the defaults 0.5 and 256: entries 0 to 127 are LOW, 128 to 191 run from LOW to MID,
    	// and 192 to 255 run from MID to HI.
    	int saturationRange = (int) (GRADIENT_SATURATION * GRADIENT_SIZE);
   	    int gradientRange = GRADIENT_SIZE-saturationRange;
    	// The two halves must be the same length. For example, 51 and 205 become 50 and 206, which
    	// keeps the total at GRADIENT_SIZE.
    	if (gradientRange % 2 != 0) { gradientRange++; saturationRange--; }
        GRADIENT = new Color[GRADIENT_SIZE]; // reinitialize the gradient scale
        for (int i = 0; i < saturationRange; i++)  // lowest saturation points
        	GRADIENT[i] = LOW;
        
        // Each half has N/2 entries. Dividing by N/2 - 1 makes the last entry of each half land
        // exactly on MID or HI.
        float N = gradientRange;
        
        // first part of the gradient 
        float deltaR = (MID.getRed() - LOW.getRed()) / (N/2 - 1);
        float deltaG = (MID.getGreen() - LOW.getGreen()) / (N/2 - 1);
        float deltaB = (MID.getBlue() - LOW.getBlue()) / (N/2 - 1);
        for (int i = 0; i < N/2; i++)
            GRADIENT[saturationRange + i] = new Color(
                    Math.round(LOW.getRed() + i * deltaR),
                    Math.round(LOW.getGreen() + i * deltaG),
                    Math.round(LOW.getBlue() + i * deltaB));

        // second part of the gradient
        deltaR = (HI.getRed() - MID.getRed()) / (N/2 - 1);
        deltaG = (HI.getGreen() - MID.getGreen()) / (N/2 - 1);
        deltaB = (HI.getBlue() - MID.getBlue()) / (N/2 - 1);
        for (int i = 0; i < N/2; i++)
            GRADIENT[saturationRange + (int) N / 2 + i] = new Color(
                    Math.round(MID.getRed() + i * deltaR),
                    Math.round(MID.getGreen() + i * deltaG),
                    Math.round(MID.getBlue() + i * deltaB));
        
        // update all of the gradient-valued cells to the current gradient
        for (ExpressionPlot p : MEMBERS)
            if (p.active)
                p.Label.setBackground(GRADIENT[Math.max(0, (int)(p.getCorrelation() * 255))]);
        
        return GRADIENT;
    }
    
    // Instance methods --------------------------------------------------------
    
    public void setActive(boolean value) {
        active = value;
        Label.setHorizontalAlignment(active ? JLabel.LEFT : JLabel.CENTER);
        Label.setVerticalAlignment(active ? JLabel.TOP : JLabel.CENTER);
        Label.setFont(active ? activeFont : inactiveFont);

        // highlights this plot when the mouse hovers over it and
        // opens the zoom window when it is clicked
        if(active){
            // Each call with true registers one more listener. A call with false leaves listeners
            // added earlier in place.
            addMouseListener(new MouseListener() {
                @Override public void mousePressed(MouseEvent e) {}

                @Override public void mouseReleased(MouseEvent e) {}
                
                @Override public void mouseEntered(MouseEvent e) {                   
                    Label.setBorder(highlightedBorder);
                }
                @Override public void mouseExited(MouseEvent e) {
                    Label.setBorder(normalBorder);
                }
                @Override public void mouseClicked(MouseEvent e) {
                    // The listener is attached to this panel, so the event source is this plot.
                    CURRENT_ZOOMPLOT = (ExpressionPlot) e.getSource();
                    MainGUI.instanceHandle.loadZoomWindow();
                }
            });
        }
    }     
    
    public void setType(int plotType) { type = plotType; }
    
    public void setMatrixPosition(int r, int c) { row = r; col = c; }
    
    /**
     * Only stores the source. The displayed image changes on the next update.
     */
    public void setImage(BufferedImage plotImage) {
        imageSource = plotImage;
    }

    public void setAxisX(String xName) { xAxis = xName; }
    
    public void setAxisY(String yName) { yAxis = yName; }
    
    public void setLabel(String label) { 
        Label.setText(label); 
        setToolTipText(label);
    }
    
    public void setIndices(int i, int j) { gct_i = i; gct_j = j; }
    
    public void setAxes(String xName, String yName) { xAxis = xName; yAxis = yName; }
    
    public void setLabelOpaque(boolean opaque) { Label.setOpaque(opaque); }
    
    // Getter methods
    
    public String getComparison() { return xAxis + "  vs. " + yAxis; }
    
    public String getXAxis() { return xAxis; }
    
    public String getYAxis() { return yAxis; }
    
    public String getText() { return Label.getText(); }
    
    public String getCorrelationString() { return corStr; }
    
    public double getCorrelation() { return cor; }
    
    // set the correlation coefficient and apply updates and formatting to the GUI component
    public void setCorrelation(double correlation) {
        String temp = Double.toString(correlation);
        cor = correlation;
        // Keeps at most five characters, e.g. 0.87654 gives "0.876" while 1.0 stays "1.0".
        corStr = temp.substring(0, (temp.length() < 5) ? temp.length() : 5);
        // Maps 0 to 1 onto indices 0 to 255, e.g. 0.5 gives index 127. Below 0 gives index 0.
        Label.setBackground(GRADIENT[Math.max(0, (int)(correlation * 255))]);
        Label.setForeground(active ? new Color(0, 0, 255) : Color.BLACK);
        // Left transparent, so the heatmap colour shows only once the label is made opaque again.
        Label.setOpaque(false);
        Label.setText(active ? corStr : "<html>&frasl;</html>");
        // The tooltip is cleared only for positive correlations. Others keep theirs.
        if(cor > 0)
            setToolTipText(null);
    }
    
    public void setSelected(boolean selected) { 
        normalBorder = (selected) ? BORDER_Selected : BORDER_Normal;
        highlightedBorder = (selected) ? BORDER_SelHighlighted : BORDER_Highlighted;
        Label.setFont(selected ? selectedFont : (active ? activeFont : inactiveFont));
        Label.setForeground(selected ? Color.RED : (active ? Color.BLUE : Color.BLACK));
        Label.setBorder(normalBorder);
    }

    // update the scaling of the selected image
    public void update() { 
        if (imageSource != null) {
            // Scales to a square on the longer side so the image covers the whole panel. The
            // overflow past the right or bottom edge is cut off.
            int x = this.getWidth(),
                y = this.getHeight(),
                max = (x > y) ? x : y;
            // Before layout the size is zero, and an image cannot be scaled to zero.
            if (max == 0)
                return;
            image = imageSource.getScaledInstance(max, max, Image.SCALE_AREA_AVERAGING);
        }
    }
    
    // GUI-generated method ------------------------------------------------------------------------
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        Label = new JLabel();

        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout());

        Label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        Label.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        Label.setPreferredSize(new Dimension(100, 100));
        Label.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        Label.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                LabelComponentResized(evt);
            }
        });
        Label.addHierarchyBoundsListener(new HierarchyBoundsListener() {
            @Override
            public void ancestorMoved(HierarchyEvent evt) {
            }
            @Override
            public void ancestorResized(HierarchyEvent evt) {
                LabelAncestorResized(evt);
            }
        });
        add(Label, BorderLayout.CENTER);
        
    }

    private void LabelAncestorResized(HierarchyEvent evt) {
        // Matches the label to the panel's size before rescaling the image.
        Label.setSize(getSize());
        update();
}

    private void LabelComponentResized(ComponentEvent evt) {
        update();
}

}
