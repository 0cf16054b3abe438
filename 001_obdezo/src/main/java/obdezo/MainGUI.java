package obdezo;

import edu.stanford.ejalbert.BrowserLauncher;

import toolbox.objects.FileExtensionFilter;

import obdezo.swing.ColorButton;
import obdezo.swing.DecoratedPanel;
import obdezo.swing.DecoratedTable;
import obdezo.swing.DecoratedToolBar;
import obdezo.swing.ExpressionPlot;
import obdezo.swing.GridPanel;
import obdezo.swing.HeaderPanel;
import obdezo.swing.TimeRemainingIndicator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYImageAnnotation;
import org.jfree.chart.axis.LogAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.AxisChangeListener;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;

/**
 * Main program GUI class
 *
 */
public class MainGUI extends JFrame implements ActionListener, AxisChangeListener {

    //////////////////////////////////////////////////////////////////////////////// 
    //   
    // CONSTANTS
    //
    //////////////////////////////////////////////////////////////////////////////// 
    // Thread processes
    public static final int THREAD_OpenFile = 0;
    /**
     * Process codes for newWorkerThread; THREAD_OpenFile, declared just above, is 0. startThread,
     * doInBackground, stopThread and done each switch on the code, and THREAD_SaveData alone
     * routes progress to the export dialog's bar instead of the main one.
     */
    public static final int THREAD_Generate = 1;
    public static final int THREAD_SaveData = 2;

    //////////////////////////////////////////////////////////////////////////////// 
    //   
    // VARIABLES
    //
    //////////////////////////////////////////////////////////////////////////////// 
    // Program globals - shared between threads
    //
    public static int RESOLUTION, SIZE, PROGRESS, GRID_SNAP;
    /**
     * GRID_SNAP, declared above, is 0 until generateMatrix sets it to the checked sample count
     * plus one, which is the number of grid cells per side. resize and SquarePanelAncestorResized
     * return early on 0 because both take a remainder by it. PROGRESS is written by the background
     * task and copied to the bar by the 100 ms timer. NUM_PROBES and NUM_SAMPLES are copied from
     * the loaded file by loadSampleTable. They bound the probe loop in getFoldChangeHighlights and
     * the checkbox count in Table_sampleNamesMouseClicked.
     */
    public static int NUM_PROBES, NUM_SAMPLES;
    /**
     * IS_BUSY is true from startThread to stopThread, and while it is set the Generate button and
     * the correlation-table selection handler stay idle. CANCEL_PRESSED is raised by the Cancel
     * button and polled by generateMatrix before each grid cell. MULTIPLE_SELECTED records whether
     * at least two samples are checked. FIRST_RUN makes the first open that gets past the
     * existence check keep WORKING_DIRECTORY unchanged.
     */
    public static boolean FIRST_RUN, MATRIX_EXISTS, IS_BUSY, CANCEL_PRESSED, MULTIPLE_SELECTED;
    /**
     * Smallest and largest values of the loaded file, copied by loadSampleTable. They fix the
     * range of the logarithmic axes and the two end points of the diagonal line in getZoomPlot.
     */
    public static double MINIMUM, MAXIMUM;
    /**
     * Starts at the user's home folder and then follows the last opened file's folder, the chosen
     * export folder or the folder of the last saved single plot. It seeds the file chooser and the
     * export dialog's folder field.
     */
    public static String WORKING_DIRECTORY;
    /**
     * Paint for series 0 (ratio at or above the threshold) and series 1 (ratio at or below its
     * reciprocal) of the fold-change highlights. The highlight colour box handler changes them,
     * and both initializeRenderers and the annotation text read them.
     */
    public static Color HIGHLIGHT_FC_POS, HIGHLIGHT_FC_NEG;
    /**
     * Point markers are centred on the origin because the renderer places each shape at its data
     * point. The primary ellipse spans -1 to 1, a dot 2 pixels wide, and the highlight spans -1.5
     * to 1.5, so a highlighted dot covers the black one beneath it.
     */
    public static Shape POINT_PRIMARY, POINT_HIGHLIGHT;
    /**
     * Current background task. Every start replaces it, the timer sets it to null once it is done,
     * and generateMatrix cancels through it.
     */
    public static SwingWorker WORKER_THREAD;

    // Explicit pointers to progress bar and time remaining indicator
    public static JProgressBar PROGRESS_BAR;
    /**
     * PROGRESS_BAR is pointed by startThread at the bar of the running task. TIME_REMAINING holds
     * the text returned by the progress monitor during generation and is reset to --:-- by
     * stopThread; the timer copies it into the TimeRemaining indicator.
     */
    public static String TIME_REMAINING;

    // Loaded dataset and related state
    public static GCT_File GCT;
    /**
     * GCT is the parsed file returned by the open worker and is replaced on every open. DATA_FILE
     * is set by openFile before the worker starts, because doInBackground reads it on the
     * background thread.
     */
    public static File DATA_FILE;
    /**
     * Indexed by chip index, which equals the sample table's model row because loadSampleTable
     * adds rows in chip order.
     */
    public static String[] CHIP_NAMES;
    public static MouseAdapter MouseAction;
    /**
     * ThreadMonitor fires actionPerformed on this frame every 100 ms; startThread starts it and
     * stopThread stops it.
     */
    public static Timer ThreadMonitor;

    // Matrix of nxn ExpressionPlots [ Y][ X]
    public static ExpressionPlot[][] Matrix;
    /**
     * Matrix, declared above, is (N+1) by (N+1) for N checked samples and is indexed [row][col].
     * Row 0 and column 0 hold name labels, the diagonal holds names with correlation 1.0, and
     * every other cell holds a thumbnail. instanceHandle is set by the constructor.
     */
    public static MainGUI instanceHandle;
    /**
     * Bounds of SquarePanel, captured when the window becomes maximized and put back when it
     * leaves that state. The constructor seeds it with the scroll pane's bounds.
     */
    private Rectangle preMaxSize;

    //////////////////////////////////////////////////////////////////////////////// 
    //   
    // FUNCTIONS
    //
    //////////////////////////////////////////////////////////////////////////////// 
    /**
     * Class constructor. Creates MainGUI instance and loads single .GCT at
     * launch Initializes all global variables and calls initial components
     *
     * @param inFile
     */
    public MainGUI(String inFile) {
        // Creates every component first; every line after it reads fields that this call assigns.
        initComponents();

        // Keep a static handle to this instance
        instanceHandle = this;

        // Reset global variables
        MULTIPLE_SELECTED = false;
        CANCEL_PRESSED = false;
        IS_BUSY = false;
        MATRIX_EXISTS = false;
        FIRST_RUN = true;
        // Edge in pixels of each thumbnail rendered by generateMatrix, so each plot cell starts as
        // a 192 by 192 picture.
        SIZE = 192;
        HIGHLIGHT_FC_POS = Color.RED;
        HIGHLIGHT_FC_NEG = Color.BLUE;
        // Default folder for the first file chooser. openFile leaves it unchanged on its first
        // successful call because FIRST_RUN is true.
        WORKING_DIRECTORY = System.getProperty("user.home");

        POINT_PRIMARY = new Ellipse2D.Double(-1.0, -1.0, 2.0, 2.0);
        POINT_HIGHLIGHT = new Ellipse2D.Double(-1.5, -1.5, 3.0, 3.0);

        // Create timer for threads - fires every 100ms and launches supplied handler
        ThreadMonitor = new Timer(100, this);

        // Save window size for later maximization
        preMaxSize = ScrollPane.getBounds();
        setIconImage((new ImageIcon(this.getClass().getResource("/obdezo/icons/obdezo.png"))).getImage());
        
        // Add headers to checkbox table
        addHeaderColumn(Table_sampleNames, "");
        
        // Reset handler to progress bar for GCT class.
        GCT_File.PROGRESS_BAR = ProgressBar_main;

        // Show main window
        Utilities.centerOnScreen(this);
        // The frame is centred and shown before openFile, so the chooser that opens when no path
        // was passed on the command line has a visible owner.
        this.setVisible(true);
        
        // If file exists, load it
        openFile(inFile);
        
    }

    /**
     * Axis has been changed - update fold change annotations
     *
     * @param event - axis changed event trigger
     */
    public void axisChanged(AxisChangeEvent event) {
        // Runs when either axis of the zoom chart changes range, for example after a zoom drag,
        // and rebuilds the two count boxes so they stay pinned to the corners of the new visible
        // range. It reads the chart from the first child of ZoomPanel, so that panel must hold the
        // ChartPanel made by loadZoomWindow.
        setFoldChangeAnnotations(((ChartPanel) ZoomPanel.getComponent(0)).getChart().getXYPlot(),
                (double) Spinner_FC.getValue(), CheckBox_highlightFC.isSelected());
    }

    /**
     * Timer ThreadMonitor action handler - updates progress while the worker
     * thread runs
     *
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Called on the event thread every 100 ms while the timer runs; when there is no task
        // there is nothing to copy.
        if (WORKER_THREAD == null) {
            return;
        }

        // The background task only writes the shared PROGRESS and TIME_REMAINING fields; this copy
        // is what moves the bar and the time text on screen.
        if (WORKER_THREAD.isDone() == false) {
            PROGRESS_BAR.setValue(PROGRESS);
            TimeRemaining.setText(TIME_REMAINING);
        } else {
            // Dropping the reference makes later ticks return at once; the timer itself is stopped
            // by stopThread.
            WORKER_THREAD = null;
        }
    }

    /**
     * Generate a contrasting color for the supplied color
     *
     * @param c
     * @return
     */
    public Color getContrastColor(Color c) {
        // Chooses black or white text for a cell coloured c by comparing its RGB distance from the
        // point (265, 265, 265) with its distance from black. Pure red (255, 0, 0) is sqrt(10*10 +
        // 265*265 + 265*265), about 374.9, from the light point and 255 from black.
        double distToWhite = Math.sqrt(
                (265 - c.getRed()) * (265 - c.getRed())
                + (265 - c.getGreen()) * (265 - c.getGreen())
                + (265 - c.getBlue()) * (265 - c.getBlue())
        );
        double distToBlack = Math.sqrt(
                (0 - c.getRed()) * (0 - c.getRed())
                + (0 - c.getGreen()) * (0 - c.getGreen())
                + (0 - c.getBlue()) * (0 - c.getBlue())
        );
        // Colours nearer the light point than black get black text; the rest get white. Red above
        // gets WHITE. Mid-grey (128, 128, 128) is about 221.7 from black and 237.3 from the light
        // point, so it also gets WHITE.
        return distToBlack > distToWhite ? Color.BLACK : Color.WHITE;
    }

    /**
     * Creates a SwingWorker that runs the given process (open file, generate
     * matrix or save data)
     *
     * @param process
     * @return worker thread
     */
    public SwingWorker newWorkerThread(final int process) {
        // Every background task goes through here. startThread runs at the top of doInBackground,
        // then the task runs, then done() runs on the event thread. done() calls stopThread and,
        // unless the task was cancelled, the follow-up for open or generate. process must be
        // one of the THREAD_ constants; any other value skips the task and takes the default
        // shutdown.

        // Setup thread here for passing to custom process
        return new SwingWorker<GCT_File, Void>() {

            // Result of generateMatrix: false when the user confirmed a cancel, true when every
            // cell was built.
            boolean completed;

            // Runs at the top of doInBackground, so on the worker's background thread, before the
            // task body. It marks the program busy, clears any earlier cancel request and picks
            // the progress bar that the task will drive.
            public void startThread() {
                IS_BUSY = true;
                CANCEL_PRESSED = false;
                // A save reports on ProgressBar_export inside the export dialog; open and generate
                // report on the status bar's bar.
                PROGRESS_BAR = process == THREAD_SaveData ? ProgressBar_export : ProgressBar_main;
                // Only generation polls CANCEL_PRESSED, so the Cancel button is offered for that
                // task alone.
                Button_cancelProcess.setVisible(process == THREAD_Generate);

                // Turn on correlation values and turn off heatmap coloring
                ExpressionPlot.toggleShowCorrelations(true);
                // Each task restarts with correlation values shown and heatmap colouring off. The
                // toggles are set to match, so the toolbar agrees with what the plots draw.
                Toggle_showCorrelation.setSelected(true);
                Toggle_showCorrelation.setContentAreaFilled(true);
                Toggle_heatmap.setSelected(false);
                Toggle_heatmap.setContentAreaFilled(false);

                // Disable main menus during threads
                Menu_file.setEnabled(false);
                // With the File and Options menus off, no second task can be started from a menu
                // while this one owns WORKER_THREAD, PROGRESS and PROGRESS_BAR.
                Menu_options.setEnabled(false);

                // Process-specific setup
                switch (process) {
                    // A new file replaces the sample table, so the multiple-selection flag is
                    // cleared. Both card panels flip to their last card: the status bar shows its
                    // progress panel and the grid area shows the time-remaining indicator. All
                    // three toolbar actions are blocked.
                    case THREAD_OpenFile:
                        MULTIPLE_SELECTED = false;
                        ((CardLayout) StatusBar.getLayout()).last(StatusBar);
                        ((CardLayout) SquarePanel.getLayout()).last(SquarePanel);
                        Button_generate.setEnabled(false);
                        Button_save.setEnabled(false);
                        Button_Open.setEnabled(false);
                        break;
                    // Generation shows the same progress cards and blocks the same buttons as
                    // opening a file.
                    case THREAD_Generate:
                        ((CardLayout) StatusBar.getLayout()).last(StatusBar);
                        ((CardLayout) SquarePanel.getLayout()).last(SquarePanel);
                        Button_generate.setEnabled(false);
                        Button_save.setEnabled(false);
                        Button_Open.setEnabled(false);
                        break;
                    // Exporting only flips the export dialog from its options card to its progress
                    // card; the main window stays as it is.
                    case THREAD_SaveData:
                        ((CardLayout) Panel_exportBackground.getLayout()).last(Panel_exportBackground);
                        break;
                }
                // Start ThreadMonitor timer for provided thread
                ThreadMonitor.start();
            }

            // Runs from done on the event thread. generatedMatrix is true only for the generate
            // task, so after an open the save and generate controls stay off until samples are
            // checked again.
            public void stopThread(boolean generatedMatrix) {

                // Process-specific shutdowns
                switch (process) {
                    case THREAD_Generate:
                    // Open and generate share this branch. Both cards return to their first card
                    // (status text and the grid), Open comes back, and the save, axes and generate
                    // controls are enabled only after a generation.
                    default:
                        ((CardLayout) StatusBar.getLayout()).first(StatusBar);
                        ((CardLayout) SquarePanel.getLayout()).first(SquarePanel);
                        Button_Open.setEnabled(true);
                        Button_save.setEnabled(generatedMatrix);
                        Menu_fileSave.setEnabled(generatedMatrix);
                        Menu_setAxes.setEnabled(generatedMatrix);
                        Button_generate.setEnabled(generatedMatrix);
                        // The grid is drawn opaque only when a matrix was generated and not
                        // cancelled; a cancelled run leaves it transparent over the emptied panel.
                        gridPanel.setOpaque(generatedMatrix && !isCancelled());
                        break;
                    case THREAD_SaveData:
                        ((CardLayout) Panel_exportBackground.getLayout()).first(Panel_exportBackground);
                        // A finished export closes the dialog, which also ends its modal
                        // setVisible call in Button_saveActionPerformed.
                        Dialog_export.setVisible(false);
                        break;
                }

                // Terminate ThreadMonitor, reset progress bar values, and clear status bar message
                ThreadMonitor.stop();
                // Shared progress state is cleared so the next task starts from zero and the
                // indicator reads --:--. PROGRESS_BAR still points at this task's bar, so that bar
                // is the one reset.
                PROGRESS = 0;
                TIME_REMAINING = "--:--";
                PROGRESS_BAR.setValue(PROGRESS);
                TimeRemaining.setText(TIME_REMAINING);
                // Once IS_BUSY is false, Table_sampleNamesMouseClicked and
                // Table_correlationsPropertyChange act again.
                IS_BUSY = false;

                // Enable main menus
                Menu_file.setEnabled(true);
                // The menus come back, and resize then re-snaps the square panel to the current
                // view.
                Menu_options.setEnabled(true);

                // resize grid panel back to original size if maximized
                resize();
            }

            @Override
            protected GCT_File doInBackground() throws FileNotFoundException, IOException {
                // Only the open task produces a value. Generate and save return null, and done
                // calls get only for an open.
                GCT_File gct = null;

                // Execute thread, then return
                startThread();
                switch (process) {
                    // Constructing the file object reads DATA_FILE. Any exception it throws is
                    // held by the worker and comes back out in done when get is called.
                    case THREAD_OpenFile:
                        gct = new GCT_File(DATA_FILE);
                        break;
                    case THREAD_Generate:
                        // generateMatrix fills Matrix and the grid panel. On a confirmed cancel it
                        // cancels this worker itself and returns false.
                        completed = generateMatrix();
                        break;
                    case THREAD_SaveData:
                        // saveAll writes the selected images and reports each file it fails to
                        // write in its own message box.
                        saveAll();
                        break;
                }
                return gct;
            }

            @Override
            protected void done() {

                // Execute post-process sequences
                try {
                    // The controls are restored first, whatever happened, so a cancelled or failed
                    // task never leaves the menus and buttons disabled.
                    stopThread(process == THREAD_Generate);
                    // A cancelled worker has no follow-up, and get would throw a
                    // CancellationException.
                    if (isCancelled()) {
                        return;
                    }

                    // Process-specific shutdowns
                    switch (process) {
                        case THREAD_OpenFile:
                            // get returns the file built in doInBackground. If building it threw,
                            // get throws an ExecutionException whose message is the cause's class
                            // and message, and the catch below shows that message.
                            GCT = get();
                            // The status line shows the file name and its sample count, such as "
                            // data.gct, 12 samples.".
                            StatusMessage.setText("   " + DATA_FILE.getName() + ", " + GCT.getNumChips() + " samples.");
                            // Fills the checkbox table and copies the file's range, counts and
                            // names into the shared fields that generation reads.
                            loadSampleTable();
                            break;
                        case THREAD_Generate:
                            // Lists one row per active plot together with its correlation.
                            loadCorrelationTable();
                            break;
                    }
                } catch (Exception ex) {
                    // A failed task, such as a file with a malformed value, is reported to the user.
                    JOptionPane.showMessageDialog(MainGUI.this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }

            }
        };
    }

    /**
     * Installs a checkbox editor, renderer and header on the first column of
     * the supplied table
     *
     * @param table
     * @param name
     */
    public void addHeaderColumn(JTable table, String name) {
        // Column 0 is the checkbox column. Boolean's default editor and renderer turn each cell
        // into a checkbox, and the header renderer is built from the table and the given caption.
        final TableColumn tc = table.getColumnModel().getColumn(0);
        tc.setCellEditor(table.getDefaultEditor(Boolean.class));
        tc.setCellRenderer(table.getDefaultRenderer(Boolean.class));
        tc.setHeaderRenderer(new CheckBoxHeader(table, name));
    }

    /**
     * Scales the SquarePanel back down to square once its been resized
     */
    public void resize() {

        // Divide by zero check
        if (GRID_SNAP == 0) {
            // GRID_SNAP is 0 until a matrix is generated, and the remainder below would then
            // divide by zero.
            return;
        }

        // Snap the square panel size to a multiple of the grid size
        Dimension visibleSize = ScrollPane.getVisibleRect().getSize();
        // Takes the larger side of the visible area, less a 20-pixel margin.
        int max = (visibleSize.width > visibleSize.height
                ? visibleSize.width : visibleSize.height) - 20;
        // Rounds up to a multiple of GRID_SNAP so the square divides evenly into grid cells. A
        // visible area of 500 by 400 gives 480; with GRID_SNAP 7 the remainder is 4, so the size
        // becomes 480 + 3 = 483. A size already on a multiple still grows by one full GRID_SNAP.
        int x = max + (GRID_SNAP - (max % GRID_SNAP));
        // The square is sized through its preferred size, which the scroll pane uses for its view.
        SquarePanel.setPreferredSize(new Dimension(x, x));
    }

    /**
     * Calculate the Pearson Correlation Coefficient between the two supplied
     * sets of values Uses Welford's method to estimate distribution preventing
     * overflow/underflow of data
     *
     * @param scores1 - values of sample 1
     * @param scores2 - values of sample 2
     * @return correlation coefficient
     */
    public double getPearsonCorrelation(double[] scores1, double[] scores2) {
        // Single pass (Welford style) over both arrays: running means, and running sums of squared
        // and cross deviations, are updated one element at a time, with no separate pass for the
        // means and no large raw sums. Both arrays must have the same length, at least 1.
        double sumSqX = 0, sumSqY = 0, sumCoproduct = 0;
        // The means start at the first element, so the loop begins with the second.
        double meanX = scores1[0], meanY = scores2[0];
        // i counts the elements seen so far including the new one, so element i-1 is folded in;
        // for n values the loop runs i = 2..n.
        for (int i = 2; i < scores1.length + 1; i += 1) {
            // Each deviation is measured from the mean of the previous i-1 values, so each product
            // is scaled by (i-1)/i.
            double sweep = (double) (i - 1) / i;
            double deltaX = scores1[i - 1] - meanX;
            double deltaY = scores2[i - 1] - meanY;
            sumSqX += deltaX * deltaX * sweep;
            sumSqY += deltaY * deltaY * sweep;
            sumCoproduct += deltaX * deltaY * sweep;
            // The means move after the sums, because the sums need the deviation from the old
            // mean.
            meanX += deltaX / i;
            meanY += deltaY / i;
        }
        // Dividing all three sums by n gives population figures. The n cancels in the ratio, so
        // the result equals sumCoproduct / sqrt(sumSqX * sumSqY).
        double popSdX = Math.sqrt(sumSqX / scores1.length);
        double popSdY = Math.sqrt(sumSqY / scores1.length);
        double covXY = sumCoproduct / scores1.length;
        // Worked case x = {1,2,3}, y = {2,4,6}: after the loop sumSqX = 2, sumSqY = 8 and
        // sumCoproduct = 4. 4/3 divided by sqrt(2/3) * sqrt(8/3) = 4/3 gives 1.0. If either sample
        // is constant or has only one value, its sum is 0 and the division yields NaN.
        return covXY / (popSdX * popSdY);
    }

    /**
     * Open the specified file. Instantiate file chooser if no file specified.
     *
     */
    public void openFile(String inFile) {

        // Prepare file chooser; show it if no file was supplied
        FileChooser.resetChoosableFileFilters();
        // The chooser is shared with the export-folder and single-plot save dialogs, so its
        // filters, title, type and mode are all reset before each open.
        FileChooser.setCurrentDirectory(new File(WORKING_DIRECTORY));
        FileChooser.setFileFilter(new FileExtensionFilter("GCT", ""));
        FileChooser.setDialogTitle("Open \u03bcArray Dataset");
        FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Clears a selection left over from an earlier use of the shared chooser.
        FileChooser.setSelectedFile(new File(""));
        if (inFile == null) {
            // Closing the chooser any way other than approve opens nothing and changes no state.
            if( FileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
            DATA_FILE = FileChooser.getSelectedFile();
        }
        else DATA_FILE = new File(inFile);
            
        // Verify file exists
        if (!DATA_FILE.exists()) {
            // A path that does not exist is dropped quietly, before anything on screen is cleared.
            return;
        }

        // Reloading file - clear panel, and reset viewport;
        gridPanel.removeAll();
        // The viewport and square panel are set back to the visible area, the tables are emptied
        // and the zoom window is hidden, because all of them show data from the previous file.
        ScrollPane.setBounds(ScrollPane.getVisibleRect());
        SquarePanel.setBounds(ScrollPane.getVisibleRect());
        Table_sampleNames.clearTable();
        Table_correlations.clearTable();
        TimeRemaining.setText("");
        Frame_zoomWindow.setVisible(false);

        // If not first run, reset working directory
        if (FIRST_RUN == true) {
            // The first open that gets this far takes this branch, so its folder is not stored.
            // Every later open stores the opened file's folder.
            FIRST_RUN = false;
        } else {
            WORKING_DIRECTORY = DATA_FILE.getParent();
        }

        // Start new threads and return control to EDT
        WORKER_THREAD = newWorkerThread(THREAD_OpenFile);
        // execute returns at once. The file is parsed on a background thread, and done fills the
        // sample table afterwards.
        WORKER_THREAD.execute();
    }

    /**
     * Load header info to sample table and store to memory
     */
    public void loadSampleTable() {

        // Load the min and max values from stored function and initialize static file properties
        MINIMUM = GCT.getMinValue();
        // Range, counts and names are copied into shared statics because generation, the axes and
        // the highlights read them there rather than through the file object.
        MAXIMUM = GCT.getMaxValue();
        NUM_PROBES = GCT.getNumProbes();
        NUM_SAMPLES = GCT.getNumChips();
        CHIP_NAMES = GCT.getChipNames();

        // Existing rows are removed before new ones are added, so reopening never mixes two files.
        Table_sampleNames.clearTable();
        DefaultTableModel model = (DefaultTableModel) Table_sampleNames.getModel();
        // Rows are appended in chip order, so model row i holds chip i; generateMatrix and
        // CHIP_NAMES rely on that match.
        for (int i = 0; i < NUM_SAMPLES; i++) {
            // Each sample starts unchecked; the user checks at least two to enable Generate.
            model.addRow(new Object[]{false, GCT.getChipName(i)});
        }
    }

    /**
     * Load correlation values to table
     */
    public void loadCorrelationTable() {

        // One row per active plot. Both orientations of a pair are active, so 4 checked samples
        // give 12 rows and each correlation is listed twice.
        DefaultTableModel model = (DefaultTableModel) Table_correlations.getModel();
        Table_correlations.clearTable();
        // MEMBERS is cleared at the start of generateMatrix, so here it holds only the cells of
        // the latest grid.
        for (ExpressionPlot e : ExpressionPlot.MEMBERS) {
            if (e.active) {
                // The correlation text is wrapped in HTML so it renders bold after two spaces; the
                // column therefore sorts on this text.
                String cor = "<html><b>&nbsp;&nbsp;" + e.getCorrelationString() + "</b></html>";
                model.addRow(new Object[]{e.getXAxis(), e.getYAxis(), cor});
            }
        }
    }

    /**
     * Returns the XYSeriesCollection for fold change data points between the
     * samples defined by i and j vectors of GCT raw data
     *
     * @param plot
     * @param fcThreshold
     * @return XYSeriesCollection
     */
    public XYSeriesCollection getFoldChangeHighlights(ExpressionPlot plot, double fcThreshold) {
        // sampleA is the x sample and sampleB the y sample of the plot, matching the axes built in
        // getZoomPlot.
        double[] sampleA = GCT.getChip(plot.gct_i), sampleB = GCT.getChip(plot.gct_j);
        double FC;
        XYSeries pos = new XYSeries(""), neg = new XYSeries("");
        XYSeriesCollection foldChanges = new XYSeriesCollection();
        for (int n = 0; n < NUM_PROBES; n++) {
            // Ratio of x to y for one probe. With y = 0, double division gives Infinity for
            // positive x, which lands in the positive series. 0/0 gives NaN, which fails both
            // tests and is skipped.
            FC = sampleA[n] / sampleB[n];
            // With threshold 3: x = 6, y = 2 gives 3.0 and is positive; x = 2, y = 6 gives exactly
            // 1/3 and is negative; x = 4, y = 2 gives 2.0 and is left out.
            if (FC >= fcThreshold) {
                pos.add(sampleA[n], sampleB[n]);
            } else if (FC <= (1 / fcThreshold)) {
                neg.add(sampleA[n], sampleB[n]);
            }
        }
        // Series 0 must be the positive set and series 1 the negative set. The highlight renderer
        // paints them with HIGHLIGHT_FC_POS and HIGHLIGHT_FC_NEG, and setFoldChangeAnnotations
        // counts them in that order.
        foldChanges.addSeries(pos);
        foldChanges.addSeries(neg);
        return foldChanges;
    }

    /**
     * Set the axis labels and format
     *
     * @param xLabel
     * @param yLabel
     * @return
     */
    public ValueAxis[] setAxes(String xLabel, String yLabel) {
        // Tick labels of the logarithmic axes use this exponent pattern.
        NumberFormat numFormat = new ExponentialFormat("0.###E0");
        NumberAxis[] numberAxes = {new NumberAxis(xLabel), new NumberAxis(yLabel)};
        // Both pairs are built on every call. Only the log pair gets the fixed range from MINIMUM
        // to MAXIMUM; the linear pair keeps its default automatic range.
        LogAxis[] logAxes = {new LogAxis(xLabel), new LogAxis(yLabel)};
        logAxes[0].setNumberFormatOverride(numFormat);
        logAxes[1].setNumberFormatOverride(numFormat);
        logAxes[0].setRange(MINIMUM, MAXIMUM);
        logAxes[1].setRange(MINIMUM, MAXIMUM);
        // The Options > Set Axes radio choice decides which pair is returned. Element 0 is the
        // domain axis and element 1 the range axis.
        if (Radio_logarithmic.isSelected()) {
            return logAxes;
        } else {
            return numberAxes;
        }
    }

    /**
     * Initialize renderers - used in generate thread and GetZoomPlot
     * @param primaryRenderer
     * @param highlightRenderer
     * @param lineRenderer
     * @param showFC
     * @param showAxis 
     */
    public void initializeRenderers(StandardXYItemRenderer primaryRenderer, StandardXYItemRenderer highlightRenderer, XYLineAndShapeRenderer lineRenderer, boolean showFC, boolean showAxis) {
        // Initialize renderers        
        lineRenderer.setSeriesPaint(0, Color.GRAY);
        // Series 0 of the line renderer is the diagonal; showAxis shows or hides it.
        lineRenderer.setSeriesVisible(0, showAxis);

        primaryRenderer.setSeriesPaint(0, Color.BLACK);
        // Renderer 0 draws every probe as a small black dot.
        primaryRenderer.setSeriesShape(0, POINT_PRIMARY);

        // Renderer 1 draws the fold-change points, positive in series 0 and negative in series 1,
        // with the larger marker; both are hidden when showFC is false. The zoom-window checkboxes
        // call this method again on an existing chart to change visibility.
        highlightRenderer.setSeriesPaint(0, HIGHLIGHT_FC_POS);
        highlightRenderer.setSeriesPaint(1, HIGHLIGHT_FC_NEG);
        highlightRenderer.setSeriesShape(0, POINT_HIGHLIGHT);
        highlightRenderer.setSeriesShape(1, POINT_HIGHLIGHT);
        highlightRenderer.setSeriesVisible(0, showFC);
        highlightRenderer.setSeriesVisible(1, showFC);
    }
    
    /**
     * Generate zoom plot and show it in the zoom window
     */
    public void loadZoomWindow() {

        // Get chart from function and place to zoomPanel and show
        ChartPanel chartPanel = new ChartPanel(
                getZoomPlot(
                        ExpressionPlot.CURRENT_ZOOMPLOT,
                        CheckBox_showAxis.isSelected(),
                        CheckBox_highlightFC.isSelected(),
                        (double)Spinner_FC.getValue()
                )
        );
        // ZoomPanel holds exactly one ChartPanel; the handlers that act on the zoom chart read it
        // as the first child.
        ZoomPanel.removeAll();
        ZoomPanel.add(chartPanel);
        // The window is centred only when first shown, so a zoom window the user has moved stays
        // where it is.
        if(!Frame_zoomWindow.isVisible()) Utilities.centerOnContainer(Frame_zoomWindow, rootPane);
        Frame_zoomWindow.setTitle(ExpressionPlot.CURRENT_ZOOMPLOT.getComparison());
        Frame_zoomWindow.pack();
        Frame_zoomWindow.setVisible(true);
    }

    
    /**
     * Returns a zoomplot for the supplied ExpressionPlot
     * @param expressionPlot 
     * @return  
     */
    public JFreeChart getZoomPlot(ExpressionPlot expressionPlot, boolean showAxis, boolean showFC, double FCthresh) {

        // Initialize primary variables and objects
        XYPlot plot = new XYPlot();
        // The final false means the chart gets no legend.
        JFreeChart chart = new JFreeChart(
                expressionPlot.getComparison(),
                new Font("Arial", Font.BOLD, 16),
                plot,
                false);

        DefaultXYDataset dataset = new DefaultXYDataset(), diagonalAxis = new DefaultXYDataset();
        StandardXYItemRenderer primaryRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES),
                highlightRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES);
        XYLineAndShapeRenderer lineRenderer = new XYLineAndShapeRenderer(true, false);
        // With highlights off, dataset 1 is an empty collection. The checkbox handler replaces it
        // before any annotation is drawn.
        XYSeriesCollection foldChanges = showFC ? getFoldChangeHighlights(expressionPlot, FCthresh):
                new XYSeriesCollection();

        // Get domain and range axis
        ValueAxis[] axes = setAxes(expressionPlot.getXAxis(), expressionPlot.getYAxis());

        // Load dataset of x and y vectors (x and y's are initially set to ExpressionPlot i & j)
        int x = expressionPlot.gct_i,
                y = expressionPlot.gct_j;

        // Attach axes change listener
        axes[0].addChangeListener(this);
        // Both axes report changes to axisChanged, which redraws the count boxes after a zoom or
        // pan.
        axes[1].addChangeListener(this);

        // Load dataset for 1st-plot, [0,1] - [chip1, chip2]
        dataset.addSeries("All Data", new double[][]{GCT.getChip(x), GCT.getChip(y)});

        // Load dataset for 2nd-plot [2] - diagonal axis
        diagonalAxis.addSeries("Diagonal Axis", new double[][]{{MINIMUM, MAXIMUM}, {MINIMUM, MAXIMUM}});

        // The renderers get the same colours and shapes as the thumbnails, with the diagonal and
        // highlights visible according to the caller's flags.
        initializeRenderers(primaryRenderer, highlightRenderer, lineRenderer, showFC, showAxis);
        
        // Load XYPlot objects
        plot.setDataset(0, dataset);                //primay points dataset
        // Index order matters: renderer n draws dataset n. The FORWARD order set below draws index
        // 0 first, so the highlights are painted over the black points and the diagonal over both.
        plot.setDataset(1, foldChanges);            //fold change highlights dataset
        plot.setDataset(2, diagonalAxis);           //diagonal axis dataset
        plot.setRenderer(0, primaryRenderer);       //primary points renderer
        plot.setRenderer(1, highlightRenderer);     //highlight points renderer
        plot.setRenderer(2, lineRenderer);          //line renderer for diagonal axis
        // The domain shows the plot's x sample and the range its y sample, as labelled by setAxes.
        plot.setDomainAxis(axes[0]);                //set domain axis
        plot.setRangeAxis(axes[1]);                 //set range axis
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

        // Set visual properties for chart
        chart.setTextAntiAlias(true);
        chart.setAntiAlias(true);
        chart.setBackgroundPaint(Color.WHITE);

        // Put fold change annotation on plot
        setFoldChangeAnnotations(plot, FCthresh, showFC);
        
        // The returned chart already carries its count boxes. Callers either show it in the zoom
        // window or write it to PNG.
        return chart;
    }

    /**
     * Sets foldchange annotation on specified XYPlot. Annotation are drawn to a
     * 200x100 transparent bufferedimage, the text baseline is center of box
     * 
     * @param plot
     * @param FCthresh
     * @param showAnnotations
     */
    public void setFoldChangeAnnotations(XYPlot plot, double FCthresh, boolean showAnnotations) {
        
        // Remove annotations first
        if(plot.getAnnotations().isEmpty() == false) {
            // All existing annotations are removed first. Every annotation this method adds is an
            // image annotation, so the cast holds for charts built here.
            Object[] annotations = plot.getAnnotations().toArray();
            for(int i=0; i<annotations.length; i++) plot.removeAnnotation( (XYImageAnnotation) annotations[i]);
        }
        // With highlights off, the chart is left with no boxes.
        if(showAnnotations == false) return;
        
        // Initialize
        XYSeriesCollection foldChanges = (XYSeriesCollection) plot.getDataset(1);
        // Dataset 1 must hold the two series from getFoldChangeHighlights whenever annotations are
        // shown; their item counts are the numbers printed in the boxes. The sizes here are in
        // pixels.
        int fontSize = 11,          // baseline font size
            H_inset = 8,            // Horizontal padding around text
            V_inset = 6,            // Vertical padding around text
            padding = 4;            // Padding around text boxes
        // pos and neg are the number of probes in each highlight series.
        int pos = foldChanges.getSeries(0).getItemCount(),
            neg = foldChanges.getSeries(1).getItemCount();
        
        // Create display strings
        String FCstr = Double.toString(FCthresh);
        // The threshold text keeps one digit after the decimal point by cutting, not rounding: 3.0
        // stays "3.0" and 2.75 becomes "2.7". With threshold 3 and 40 positive probes the first
        // label reads "+3.0: 40". The second label starts with the character given by its escape
        // instead of "+".
        String FCpos = "+" + FCstr.substring(0, FCstr.lastIndexOf(".") + 2) + ": " + pos,
                FCneg = "\u2013" + FCstr.substring(0, FCstr.lastIndexOf(".") + 2) + ": " + neg;
        
        // calculate text rectangle insets
        Font font = new Font("Arial", Font.BOLD, fontSize);
        // Both labels are first drawn onto a 200 by 100 scratch image; their measured pixel bounds
        // then decide the boxes cut out of it.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        FontRenderContext fontSpecs = g2.getFontRenderContext();

        // Set rendering attributes for TextLayout
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Fill graphics with transparent pixels        
        g2.setColor(new Color(0, 0, 0, 0));
        // Under the default composite, painting with alpha 0 changes nothing, so the scratch image
        // stays fully transparent outside the text.
        g2.fillRect(0, 0, 200, 100);
        
        // Write textlayout objects to image to calculate bounds.
        g2.setColor(HIGHLIGHT_FC_POS);
        TextLayout textLayout = new TextLayout(FCpos, font, fontSpecs);
        textLayout.draw(g2, 100, 40);                                      //always draws at same baseline
        // getPixelBounds gives the box of the drawn pixels at the same origin, so P and N are in
        // scratch-image coordinates.
        Rectangle P = textLayout.getPixelBounds(fontSpecs, 100, 40);

        g2.setColor(HIGHLIGHT_FC_NEG);
        textLayout = new TextLayout(FCneg, font, fontSpecs);
        // The negative label sits 40 pixels lower, on baseline 80, so the two texts never overlap
        // in the scratch image.
        textLayout.draw(g2, 100, 80);
        Rectangle N = textLayout.getPixelBounds(fontSpecs, 100, 80);

        // Use max width and max height to produce equal-sized boxes
        int W = (P.width > N.width ? P.width : N.width) + (2 * H_inset);
        int H = (P.height > N.height ? P.height : N.height) + (2 * V_inset);

        // Create insets that will allow pixel-wise insetting of text between data points
        int xInsetP = (W - P.width) / 2,
                xInsetN = (W - N.width) / 2,
                yInsetP = (H - P.height) / 2,
                yInsetN = (H - N.height) / 2;

        // Create new rectangle objects of same height/width, then insets text within the rect
        P.setRect(P.x - xInsetP, P.y - yInsetP, W, H);
        // Each rectangle is grown to W by H and moved so its text sits in the middle. In the
        // example, the 50-wide text gets xInsetP = (72 - 50) / 2 = 11, so its box starts 11 pixels
        // left of the text.
        N.setRect(N.x - xInsetN, N.y - yInsetN, W, H);

        // Draw bounding rectangles (equal-sized)
        g2.setColor(Color.BLACK);
        // The outlines are drawn one pixel inside the W by H box, because drawRect covers width+1
        // by height+1 pixels.
        g2.drawRect(P.x, P.y, P.width - 1, P.height - 1);
        g2.drawRect(N.x, N.y, N.width - 1, N.height - 1);

        // Create new bufferedimages for annotations - white background text box inset by padding from boundary
        BufferedImage 
            posAnnotationBox = new BufferedImage(P.width + (2*padding), P.height + (2*padding), BufferedImage.TYPE_INT_ARGB),
            negAnnotationBox = new BufferedImage(N.width + (2*padding), N.height + (2*padding), BufferedImage.TYPE_INT_ARGB);

        // Each box is copied into an image that is padding pixels larger on every side. Drawing
        // with a white background colour turns the transparent pixels inside the box white, while
        // the padding ring stays transparent. In the example the result is 80 by 29.
        posAnnotationBox.createGraphics().drawImage(image.getSubimage(P.x, P.y, P.width, P.height), padding, padding, Color.WHITE, null);
        negAnnotationBox.createGraphics().drawImage(image.getSubimage(N.x, N.y, N.width, N.height), padding, padding, Color.WHITE, null);

        
        // Place images on chart via imageannotations
        double   minX = plot.getDomainAxis().getRange().getLowerBound(),
                 maxX = plot.getDomainAxis().getRange().getUpperBound(),
                 minY = plot.getRangeAxis().getRange().getLowerBound(),
                 maxY = plot.getRangeAxis().getRange().getUpperBound();

        // The negative box is anchored top-left at (minX, maxY), in the upper-left corner above
        // the diagonal, where y exceeds x and the negative points fall. The positive box goes
        // bottom-right at (maxX, minY), below the diagonal.
        plot.addAnnotation(new XYImageAnnotation(minX,maxY, negAnnotationBox, RectangleAnchor.TOP_LEFT));
        plot.addAnnotation(new XYImageAnnotation(maxX,minY, posAnnotationBox, RectangleAnchor.BOTTOM_RIGHT));
    }

    /**
     * Generate expression matrix plots XYplot array Matrix[y][x] axes and
     * bounds are taken from GCT file initialized demiensions of panel grid
     *
     */
    public boolean generateMatrix() {

        // Count number of selected entries
        DefaultTableModel samples = (DefaultTableModel) Table_sampleNames.getModel();
        // Checked rows are counted through the table model, so sorting the view does not matter.
        int N = 0;
        for (int i = 0; i < samples.getRowCount(); i++) {
            N += ((Boolean) samples.getValueAt(i, 0) ? 1 : 0);
        }

        // One extra row and column for the name labels: 4 checked samples give a 5 by 5 grid and
        // GRID_SNAP 5.
        GRID_SNAP = N + 1;
        // gct_index[k] for k = 1..N is the chip index of the k-th checked sample, in model order.
        // Element 0 stays unused, matching the label row and column.
        int[] gct_index = new int[N + 1];

        // Index j zero-field is title-row
        int n = 0;
        for (int i = 0; i < samples.getRowCount(); i++) {
            if ((Boolean) samples.getValueAt(i, 0)) {
                n++;
                // n is incremented first, so the first checked sample lands in slot 1.
                gct_index[n] = i;
            }
        }

        // Calculate number of plots in grid (excluding labels)
        // caclulate total number of operations (x * x - x)/2) - completed via progressmonitor
        int numPlots = (N * N - N) / 2;

        // Reset progressbar and set upper bounds
        ExpressionPlot.MEMBERS.clear();
        // MEMBERS was emptied on the line above, before any new cell is made, so
        // loadCorrelationTable and the export see only this grid.
        PROGRESS = 0;
        // One progress step per sample pair: 4 samples give (16 - 4) / 2 = 6 steps although 12
        // thumbnails are rendered. PROGRESS_BAR is ProgressBar_main here, as chosen in startThread.
        PROGRESS_BAR.setMaximum(numPlots);
        PROGRESS_BAR.setValue(PROGRESS);

        // Must remove all objects before setting dimensions
        gridPanel.removeAll();
        // Old cells are removed before the grid gets its new dimensions. The legend must be the
        // first child, because createHeatmapImage reads it back as component 0.
        gridPanel.setDimensions(N + 1, N + 1);
        gridPanel.add(new GradientLegend());
        // A new Matrix is allocated on each run, so its size always matches the current grid.
        Matrix = new ExpressionPlot[N + 1][N + 1];

        // Initiate axes and renderers
        StandardXYItemRenderer primaryRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES);
        StandardXYItemRenderer highlightRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES);
        XYLineAndShapeRenderer lineRenderer = new XYLineAndShapeRenderer(true, false);

        // Thumbnails draw black dots only, with no diagonal and no highlights.
        initializeRenderers(primaryRenderer, highlightRenderer, lineRenderer, false, false);
        
        // Initialize XYPlot for thumbnail images with renderer and axes properties
        DefaultXYDataset data = new DefaultXYDataset();

        // One axis object serves as both domain and range, so each thumbnail has the same scale on
        // x and y. Its type follows the log/linear menu choice at the moment of generation.
        ValueAxis axis = (Radio_logarithmic.isSelected()) ? new LogAxis("") : new NumberAxis("");
        XYPlot simplePlot = new XYPlot(data, axis, axis, primaryRenderer);
        JFreeChart simpleChart = new JFreeChart("", simplePlot);
        
        // Axis, outline, grid lines, legend, padding and border are all turned off, so the
        // rendered image holds only the points.
        axis.setVisible(false);
        simplePlot.setOutlineVisible(false);
        simplePlot.setDomainGridlinesVisible(false);
        simplePlot.setRangeGridlinesVisible(false);
        simplePlot.setRenderer(0, primaryRenderer);
        simpleChart.removeLegend();
        simpleChart.setPadding(new RectangleInsets(0, 0, 0, 0));
        simpleChart.setBorderPaint(Color.GRAY);
        simpleChart.setBorderVisible(false);
        // This blue background is replaced with transparent paint before each thumbnail is
        // rendered below.
        simpleChart.setBackgroundPaint(Color.BLUE);
        
        // Start ProgressMonitor
        ProgressMonitor progressMonitor = new ProgressMonitor(
                numPlots, 3);
        // The monitor is given numPlots, the number of updates it will receive, and its update
        // call returns the time-remaining text.
        progressMonitor.start();

        // Add sample_name labels and plots to panel
        for (int row = 0; row <= N; row++) {
            // Cells are created row by row. When a lower cell [row][col] with col < row is
            // reached, its mirror [col][row] already exists because row col was filled earlier, so
            // both images can be set in one visit.
            for (int col = 0; col <= N; col++) {

                // Allow cancel request to interrupt thread - pause progressmonitor
                if (CANCEL_PRESSED) {
                    // The check runs before each cell, and the monitor is paused while the confirm
                    // dialog waits for the user.
                    progressMonitor.pause();
                    int option = JOptionPane.showConfirmDialog(
                            this, "Cancel matrix generation?", "Confirm cancel",
                            JOptionPane.YES_NO_OPTION);
                    if (option == JOptionPane.YES_OPTION) {
                        // On yes, the half-built grid and the table are cleared and the worker is
                        // cancelled; done then restores the controls and skips the follow-up.
                        gridPanel.removeAll();
                        Table_correlations.clearTable();
                        // CANCEL_PRESSED is true here, so this is cancel(true).
                        WORKER_THREAD.cancel(CANCEL_PRESSED);
                        return false;
                    } else {
                        // On no, the flag is cleared so the next cell does not ask again, and
                        // timing resumes.
                        CANCEL_PRESSED = false;
                        progressMonitor.resume();
                    }
                }

                // Initialize interactive plot panel
                boolean activePlot = (row != 0 && col != 0 && row != col);
                Matrix[row][col] = new ExpressionPlot();
                Matrix[row][col].setActive(activePlot);
                Matrix[row][col].setMatrixPosition(row, col);
                // Cells are added to the grid panel in row-major order, the same order as Matrix.
                gridPanel.add(Matrix[row][col]);

                // row 0 and col 0 are label panels, main plots are below the diagonal
                if (row != 0 && col != 0 && col < row) {

                    // A fresh dataset for each pair. The series name "AllPoints" is reused below
                    // to swap in the mirrored pair.
                    data = new DefaultXYDataset();

                    // Get correlation between the two samples
                    double correlation = getPearsonCorrelation(
                            GCT.getChip(gct_index[row]), GCT.getChip(gct_index[col]));

                    // Load the sample pair into the dataset
                    data.addSeries("AllPoints", new double[][]{GCT.getChip(gct_index[row]), GCT.getChip(gct_index[col])});
                    // The correlation computed above is symmetric in its two arguments, so it is
                    // reused for both cells. The plot now draws chip row on x and chip col on y.
                    simplePlot.setDataset(data);

                    // Update the plot and create panel image
                    simpleChart.setBackgroundPaint(new Color(0, 0, 0, 0));
                    simplePlot.setBackgroundPaint(new Color(0, 0, 0, 0));
                    simplePlot.setBackgroundAlpha(0);
                    // The chart is rendered at SIZE by SIZE with alpha, so the thumbnail keeps a
                    // transparent background.
                    Matrix[row][col].setImage(simpleChart.createBufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB, null));

                    // Create reverse mirror of plot graph 
                    data.removeSeries("AllPoints");
                    // Swapping the two arrays draws the same pair with x and y exchanged, for the
                    // cell above the diagonal.
                    data.addSeries("AllPoints", new double[][]{GCT.getChip(gct_index[col]), GCT.getChip(gct_index[row])});
                    Matrix[col][row].setImage(simpleChart.createBufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB, null));

                    // Store correlations and probe/sample index to object for mouse event calc.
                    Matrix[row][col].setCorrelation(correlation);
                    // Both cells get the same correlation; the indices and axis names are given in
                    // each cell's own x, y order.
                    Matrix[col][row].setCorrelation(correlation);
                    Matrix[row][col].setIndices(gct_index[row], gct_index[col]);
                    Matrix[col][row].setIndices(gct_index[col], gct_index[row]);
                    Matrix[row][col].setAxes(CHIP_NAMES[gct_index[row]], CHIP_NAMES[gct_index[col]]);
                    // Progress advances once per pair, after both cells are done, and the monitor
                    // gets the count from before the increment.
                    Matrix[col][row].setAxes(CHIP_NAMES[gct_index[col]], CHIP_NAMES[gct_index[row]]);

                    // Update progress indicator (ProgressBar_main and TimeRemaining)
                    TIME_REMAINING = progressMonitor.update(PROGRESS++);
                } else {

                    // Mirror labels (excluding corner) down diagonal
                    if (row > 0) {
                        // Label cells: row 0 gets the column's sample name and column 0 the row's.
                        // On the diagonal both calls run with the same name.
                        Matrix[row][col].setLabel(CHIP_NAMES[gct_index[row]]);
                    }
                    if (col > 0) {
                        Matrix[row][col].setLabel(CHIP_NAMES[gct_index[col]]);
                    }
                    if (col == row && row > 0) {
                        // Diagonal cells carry correlation 1.0; the image writers test this value
                        // to tell them apart from plots.
                        Matrix[row][col].setCorrelation(1.0);
                    }
                }
            }
        }

        // Make sure grid square has same number of columns as rows, and position
        resize();
        // resize snaps the square panel to the new GRID_SNAP; then the grid panel and every plot
        // are refreshed.
        gridPanel.resize();
        ExpressionPlot.updateAll();
        return true;
    }

    /**
     * Utility function - finds maximum size for font that will fit the widest
     * string in the supplied panel
     *
     * @param image
     * @param cellSize
     * @return
     */
    public Font getMaximumFont(BufferedImage image, int cellSize) {
        // The starting size is 26; the search below only shrinks it.
        int defaultSize = 26;
        double maxWidth = 0;
        Font font, internalFont = null;
        boolean fontFound = true;
        String maxText = "";
        Graphics2D g2 = image.createGraphics();
        FontRenderContext fontSpecs = g2.getFontRenderContext();
        try {
            // The bundled font is tried first. Any failure, including a missing resource, falls
            // back to bold Arial.
            InputStream fontStream = MainGUI.class.getResourceAsStream("/obdezo/fonts/CALIBRI.TTF");

            // Create a new font and set style to font
            internalFont = Font.createFont(Font.TRUETYPE_FONT, fontStream);
            font = internalFont.deriveFont(Font.BOLD, defaultSize);
            fontStream.close();

        } catch (Exception ex) {
            fontFound = false;
            font = new Font("Arial", Font.BOLD, defaultSize);
        }

        // determine the longest font element
        for (ExpressionPlot p : ExpressionPlot.MEMBERS) {
            // Only the widest label is needed. Labels are measured in the starting font, and empty
            // ones are skipped.
            String text = p.Label.getText();
            if (text.length() == 0) {
                continue;
            }

            TextLayout textLayout = new TextLayout(text, font, fontSpecs);

            double stringWidth = textLayout.getBounds().getWidth();
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth;
                maxText = text;
            }
        }

        // Found longest field. determine largest font size that fits to parent width
        int fontSize = defaultSize;
        // Starting the width at cellSize guarantees at least one pass.
        double stringWidth = cellSize;
        // Each pass measures the widest label at the current size and then lowers the size by one.
        // It stops at the first size whose width is below 95% of the cell. For a 120-pixel cell
        // the limit is 114, so a label 130 wide at size 26 steps down until it measures under 114.
        while (stringWidth >= (0.95 * cellSize)) {
            // Inside the loop the bundled font is derived plain, while the fallback stays bold.
            font = fontFound ? internalFont.deriveFont(Font.PLAIN, fontSize) : new Font("Arial", Font.BOLD, fontSize);
            TextLayout textLayout = new TextLayout(maxText, font, fontSpecs);
            stringWidth = textLayout.getBounds().getWidth();
            fontSize--;
        }

        // The returned font is the last size measured, which is the first one that fits.
        return font;
    }

    /**
     * Create correlation heatmap image
     *
     * @return
     */
    public BufferedImage createHeatmapImage() {

        // Create empty buffered image that will be written to file
        int rows, cols;
        // One 120-pixel tile per grid cell, including the label row and column: 5 cells per side
        // give a 600 by 600 image.
        cols = rows = Matrix.length;

        int size = 120;
        int plotSize = size * Matrix.length;
        BufferedImage image = new BufferedImage(plotSize, plotSize, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        FontRenderContext fontSpecs = g2.getFontRenderContext();

        // Determine max font size containted in text and store - write to rest of labels
        Font font = getMaximumFont(image, size);
        // The size comes from the widest label, and every tile text uses the plain face at that
        // size.
        font = font.deriveFont(Font.PLAIN);

        // Fill graphics with solid white pixels      
        g2.setColor(Color.WHITE);
        // The whole image starts opaque white, so empty and label tiles stay white.
        g2.fillRect(0, 0, plotSize, plotSize);

        // Set rendering attributes for TextLayout
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Paint image tiles into the bufferedImage
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                ExpressionPlot p = Matrix[row][col];
                // Correlation 0.0 marks a label tile or the empty corner. All other tiles,
                // including the diagonal at 1.0, are coloured tiles.
                if (p.cor == 0.0) {
                    String text = p.getText();
                    if (text.length() != 0) {

                        // determine size of text by initializing textlayout object (and rendering context)
                        TextLayout textLayout = new TextLayout(text, font, fontSpecs);
                        // Half the text width is subtracted so the label is centred horizontally;
                        // the baseline sits at the tile's vertical middle.
                        int inset = (int) (textLayout.getBounds().getWidth() / 2.0);
                        g2.setFont(font);
                        g2.setColor(Color.BLACK);
                        g2.drawString(text, col * size + (size / 2) - inset, row * size + (size / 2));
                    }
                } else {
                    int inset = (int) (0.08 * size);
                    // A coloured tile is filled with the background colour of the cell's Label.
                    // Its correlation text is drawn in getContrastColor of that colour.
                    Color panelColor = p.Label.getBackground();
                    g2.setColor(panelColor);
                    g2.fillRect(col * size, row * size, size, size);
                    g2.setFont(font);
                    g2.setColor(getContrastColor(panelColor));
                    // The correlation text starts at inset 9 from the left (0.08 * 120 = 9.6,
                    // truncated), with its baseline 18 from the top.
                    g2.drawString(p.corStr, col * size + inset, row * size + (2 * inset));
                }
                
                // Draw bounding rect around each plot in gray
                g2.setColor(Color.LIGHT_GRAY);
                // Every tile gets a light grey outline. drawRect covers size+1 pixels, so
                // neighbouring tiles share edges.
                g2.drawRect(col * size, row * size, size, size);
            }
        }

        // Write legend in the upper-left cell, upper half
        int halfSize = size / 2;
        // The legend is the grid panel's first child, which generateMatrix adds first.
        GradientLegend legend = (GradientLegend) gridPanel.getComponent(0);
        Color cA, cB;
        Point pointA, pointB;
        pointA = new Point(0, 0);
        pointB = new Point(0, halfSize);
        cA = legend.high;
        cB = legend.middle;
        g2.setPaint(new GradientPaint(pointA.x, pointA.y, cA, pointB.x, pointB.y, cB));
        // Upper square of the left strip: the high colour at y = 0 fades to the middle colour at y
        // = 60.
        g2.fillRect(0, 0, halfSize, halfSize);

        // Lower half
        cA = legend.middle;
        cB = legend.low;
        pointA = new Point(0, halfSize);
        pointB = new Point(0, size);
        g2.setPaint(new GradientPaint(pointA.x, pointA.y, cA, pointB.x, pointB.y, cB));
        // Lower square: the middle colour at y = 60 fades to the low colour at y = 120, so the
        // 60-wide strip runs from high to low, top to bottom.
        g2.fillRect(0, halfSize, halfSize, halfSize);
        g2.setColor(Color.BLACK);
        
        // Draw legend range labels
        g2.drawString("1.0", (int)(1.07*halfSize), (int)(0.11*size));
        // The range labels sit right of the strip at x = 64 (1.07 * 60): "1.0" at baseline 13 near
        // the top, and the legend's saturation value at baseline 114 near the bottom.
        g2.drawString(""+legend.saturation, (int)(1.07*halfSize), (int)(0.95*size));
        g2.setColor(Color.LIGHT_GRAY);
        // A final outline one pixel inside the image frames the whole heatmap.
        g2.drawRect(0, 0, plotSize-1, plotSize-1);
        return image;
    }

    /**
     * Create thumbnail expression matrix image
     *
     * @return
     */
    public BufferedImage createExpressionMatrixImage() {

        // Create empty buffered image that will be written to file
        int rows, cols;
        // Same 120-pixel tile size and font rule as the heatmap.
        cols = rows = Matrix.length;

        int size = 120;
        int plotSize = size * Matrix.length;
        BufferedImage image = new BufferedImage(plotSize, plotSize, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();

        // Determine max font size containted in text and store - write to rest of labels
        Font font = getMaximumFont(image, size);
        font = font.deriveFont(Font.PLAIN);
        FontRenderContext fontSpecs = g2.getFontRenderContext();

        // Fill graphics with solid white pixels      
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, plotSize, plotSize);

        // Set rendering attributes for TextLayout
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Paint image tiles into the bufferedImage
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Correlation 0.0 marks label tiles and 1.0 the diagonal. Both become centred
                // text; the diagonal text is a single dash.
                if (Matrix[row][col].cor == 0.0 || Matrix[row][col].cor == 1.0) {      //labels and diagonal
                    String text = (Matrix[row][col].cor == 1.0) ? "-" : Matrix[row][col].getText();
                    if (text.length() != 0) {

                        // determine size of text by initializing textlayout object (and rendering context)
                        TextLayout textLayout = new TextLayout(text, font, fontSpecs);
                        int inset = (int) (textLayout.getBounds().getWidth() / 2.0);
                        g2.setFont(font);
                        g2.setColor(Color.BLACK);
                        g2.drawString(text, col * size + (size / 2) - inset, row * size + (size / 2));
                    }
                } else {                                    //middle matrix
                    int inset = (int) (0.08 * size);
                    // A plot tile scales the cell's imageSource down to 120 pixels with area
                    // averaging, then prints the correlation in blue at the same inset as the
                    // heatmap.
                    g2.drawImage(Matrix[row][col].imageSource.getScaledInstance(size, size, Image.SCALE_AREA_AVERAGING), col * size, row * size, rootPane);
                    g2.setFont(font);
                    g2.setColor(Color.BLUE);
                    g2.drawString(Matrix[row][col].corStr, col * size + inset, row * size + (2 * inset));
                }
                g2.setColor(Color.LIGHT_GRAY);
                g2.drawRect(col * size, row * size, size, size);
            }
        }

        // Draw border around the whole image in gray
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(0,0,plotSize-1,plotSize-1);
        
        return image;
    }

    /**
     * Exports all camera-ready images as png files to chosen folder
     */
    public void saveAll() {

        // Calculate maximum number of files to be saved
        PROGRESS = 0;
        // File count for the progress bar: 1 for each selected grid image, plus (L-1)^2 - (L-1)
        // for single plots, with L the grid side. 4 samples (L = 5) give 16 - 4 = 12, the number
        // of active plots.
        int N = (CheckBox_exportHeatmap.isSelected() ? 1 : 0)
                + (CheckBox_exportMatrix.isSelected() ? 1 : 0)
                + (CheckBox_exportSinglePlots.isSelected() ? ((Matrix.length - 1) * (Matrix.length - 1) - (Matrix.length - 1)) : 0);

        ProgressBar_export.setMaximum(N);
        ProgressBar_export.setValue(1);
        TextArea_currentExportProcess.setText("Saving images to disc...");

        // Write images to file
        String filename;
        if (CheckBox_exportHeatmap.isSelected()) {
            ProgressBar_export.setValue(PROGRESS++);
            filename = GCT.getFile().getName();
            // The data file name loses its last four characters, a dot plus a three-letter
            // extension such as ".gct", before the suffix is added: "set1.gct" becomes "set1 -
            // Correlation Heatmap.png".
            filename = filename.substring(0, filename.length() - 4) + " - Correlation Heatmap.png";
            TextArea_currentExportProcess.append("\n" + filename);
            BufferedImage image = createHeatmapImage();
            try {
                // A write failure is reported, and the export goes on with the next file.
                ImageIO.write(image, "png", new File(Text_saveToFolder.getText() + System.getProperty("file.separator") + filename));
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "Failed to write output file: " + filename);
            }
        }

        if (CheckBox_exportMatrix.isSelected()) {
            ProgressBar_export.setValue(PROGRESS++);
            filename = GCT.getFile().getName();
            filename = filename.substring(0, filename.length() - 4) + " - Expression Matrix.png";
            TextArea_currentExportProcess.append("\n" + filename);
            BufferedImage image = createExpressionMatrixImage();
            try {
                ImageIO.write(image, "png", new File(Text_saveToFolder.getText() + System.getProperty("file.separator") + filename));
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "Failed to write output file: " + filename);
            }
        }

        if (CheckBox_exportSinglePlots.isSelected()) {
            for (ExpressionPlot p : ExpressionPlot.MEMBERS) {
                // Only active cells are written. Labels and the diagonal are skipped, and both
                // orientations of each pair produce a file.
                if (!p.active) {
                    continue;
                }

                ProgressBar_export.setValue(PROGRESS++);
                TextArea_currentExportProcess.append("\n" + p.getComparison() + ".png");
                // The file name is the plot's comparison text plus .png, inside the chosen folder.
                String fileName = Text_saveToFolder.getText() + System.getProperty("file.separator") + p.getComparison() + ".png";

                // Export same plot used in zoomWindow
                File outputFile = new File(fileName);
                // The export uses the zoom-window chart builder with the export dialog's own axis
                // and highlight settings.
                JFreeChart thisChart = getZoomPlot(
                        p,
                        CheckBox_exportDrawAxis.isSelected(),
                        CheckBox_exportHighlightFC.isSelected(),
                        (double)Spinner_exportFC.getValue()
                );

                try {
                    // Each plot is written as a 400 by 400 PNG.
                    ChartUtilities.saveChartAsPNG(outputFile, thisChart, 400, 400);
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, "Failed to write output file: " + fileName);
                }
            }
        }
        // The completion message appears even if some files failed.
        JOptionPane.showMessageDialog(Dialog_export, "Export completed");
    }


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds, in this order, the export dialog, the palette window, a debug window, a chooser
        // frame, the zoom window, a warning dialog and the main frame. Event handlers are attached
        // as anonymous listeners that forward to the private methods below.
        Dialog_export = new JDialog();
        Panel_exportBackground = new DecoratedPanel();
        Panel_export = new JPanel();
        headerPanel1 = new HeaderPanel();
        CheckBox_exportHeatmap = new JCheckBox();
        CheckBox_exportMatrix = new JCheckBox();
        CheckBox_exportSinglePlots = new JCheckBox();
        headerPanel2 = new HeaderPanel();
        CheckBox_exportDrawAxis = new JCheckBox();
        CheckBox_exportHighlightFC = new JCheckBox();
        Spinner_exportFC = new JSpinner();
        headerPanel3 = new HeaderPanel();
        Text_saveToFolder = new JTextField();
        Button_selectSaveToFolder = new JButton();
        Button_exportSave = new JButton();
        Button_exportCancel = new JButton();
        Panel_exportProgress = new JPanel();
        ProgressBar_export = new JProgressBar();
        decoratedPanel5 = new DecoratedPanel();
        ScrollPane_currentExportProcess = new JScrollPane();
        TextArea_currentExportProcess = new JTextArea();
        Frame_chooseColors = new JFrame();
        Panel_colorChooserBackground = new DecoratedPanel();
        jPanel1 = new JPanel();
        Panel_label1 = new JPanel();
        Label_correlationThreshold = new JLabel();
        jPanel2 = new JPanel();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        Panel_gradient2 = new JPanel();
        Panel_gradientBlackBase = new JPanel();
        Panel_effectiveGradient = new JPanel();
        Panel_gradientLow = new DecoratedPanel();
        Panel_gradientHi = new DecoratedPanel();
        Slider_correlationThreshold = new JSlider();
        Button_chooseColorsOK = new JButton();
        Button_chooseColorsCancel = new JButton();
        jPanel3 = new JPanel();
        colorButton_low = new ColorButton();
        colorButton_middle = new ColorButton();
        colorButton_high = new ColorButton();
        Frame_debugger = new JFrame();
        decoratedPanel3 = new DecoratedPanel();
        jScrollPane4 = new JScrollPane();
        TextArea_debug = new JTextArea();
        Frame_fileChooser = new JFrame();
        FileChooser = new JFileChooser();
        Frame_zoomWindow = new JFrame();
        Panel_zoomBackground = new DecoratedPanel();
        ZoomPanel = new JPanel();
        decoratedPanel2 = new DecoratedPanel();
        jToolBar1 = new JToolBar();
        Button_saveSinglePlot = new JButton();
        Label_spacer01 = new JLabel();
        jSeparator2 = new JToolBar.Separator();
        CheckBox_showAxis = new JCheckBox();
        jSeparator4 = new JToolBar.Separator();
        ComboBox_highlightColors = new JComboBox<>();
        CheckBox_highlightFC = new JCheckBox();
        Spinner_FC = new JSpinner();
        Button_ApplyFC = new JButton();
        ButtonGroup_setAxes = new ButtonGroup();
        jDialog1 = new JDialog();
        jLabel2 = new JLabel();
        jSeparator6 = new JSeparator();
        jCheckBox1 = new JCheckBox();
        jPanel4 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel3 = new JLabel();
        BackgroundPanel = new DecoratedPanel();
        SplitPane = new JSplitPane();
        SampleNames = new JPanel();
        decoratedPanel1 = new DecoratedPanel();
        Button_generate = new JButton();
        jScrollPane1 = new JScrollPane();
        Table_sampleNames = new DecoratedTable();
        SplitPane1 = new JSplitPane();
        CorrelationsPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        Table_correlations = new DecoratedTable();
        ScrollPane = new JScrollPane();
        SquarePanel = new DecoratedPanel();
        gridPanel = new GridPanel();
        TimeRemaining = new TimeRemainingIndicator();
        StatusBar = new DecoratedPanel();
        StatusMessage = new JLabel();
        Panel_progressBar = new JPanel();
        ProgressBar_main = new JProgressBar();
        Button_cancelProcess = new JButton();
        ToolBar_main = new DecoratedToolBar();
        Button_Open = new JButton();
        Button_save = new JButton();
        jSeparator1 = new JToolBar.Separator();
        Toggle_heatmap = new JToggleButton();
        Toggle_showCorrelation = new JToggleButton();
        jSeparator5 = new JToolBar.Separator();
        jLabel1 = new JLabel();
        MenuBar = new JMenuBar();
        Menu_file = new JMenu();
        Menu_fileOpen = new JMenuItem();
        Menu_fileSave = new JMenuItem();
        Separator_fileMenu = new JSeparator();
        Menu_fileExit = new JMenuItem();
        Menu_options = new JMenu();
        MenuItem_options_heatmap = new JMenuItem();
        Menu_setAxes = new JMenu();
        Radio_logarithmic = new JRadioButtonMenuItem();
        Radio_linear = new JRadioButtonMenuItem();
        jSeparator3 = new JSeparator();
        MenuItem_help = new JMenuItem();

        Dialog_export.setTitle("Export data.");
        Dialog_export.setModal(true);
        Dialog_export.setName("Dialog_export"); // NOI18N
        Dialog_export.setResizable(false);
        Dialog_export.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                Dialog_exportComponentShown(evt);
            }
        });

        Panel_exportBackground.setName("Panel_exportBackground"); // NOI18N
        // Card panel: the options form is added first and the progress view second. startThread
        // shows the last card during a save, and stopThread returns to the first.
        Panel_exportBackground.setLayout(new CardLayout());

        Panel_export.setName("Panel_export"); // NOI18N
        Panel_export.setOpaque(false);

        headerPanel1.setText("Select exports...");
        headerPanel1.setName("headerPanel1"); // NOI18N

        CheckBox_exportHeatmap.setFont(new Font("Arial", 0, 11)); // NOI18N
        // The heatmap and matrix images are selected by default; single plots are not.
        CheckBox_exportHeatmap.setSelected(true);
        CheckBox_exportHeatmap.setText("Correlation heatmap?");
        CheckBox_exportHeatmap.setMaximumSize(new Dimension(147, 22));
        CheckBox_exportHeatmap.setMinimumSize(new Dimension(147, 22));
        CheckBox_exportHeatmap.setName("CheckBox_exportHeatmap"); // NOI18N
        CheckBox_exportHeatmap.setOpaque(false);
        CheckBox_exportHeatmap.setPreferredSize(new Dimension(147, 22));

        CheckBox_exportMatrix.setFont(new Font("Arial", 0, 11)); // NOI18N
        CheckBox_exportMatrix.setSelected(true);
        CheckBox_exportMatrix.setText("Expression matrix?");
        CheckBox_exportMatrix.setMaximumSize(new Dimension(147, 22));
        CheckBox_exportMatrix.setMinimumSize(new Dimension(147, 22));
        CheckBox_exportMatrix.setName("CheckBox_exportMatrix"); // NOI18N
        CheckBox_exportMatrix.setOpaque(false);
        CheckBox_exportMatrix.setPreferredSize(new Dimension(147, 22));

        CheckBox_exportSinglePlots.setFont(new Font("Arial", 0, 11)); // NOI18N
        CheckBox_exportSinglePlots.setText("Individual plots?");
        CheckBox_exportSinglePlots.setMaximumSize(new Dimension(147, 22));
        CheckBox_exportSinglePlots.setMinimumSize(new Dimension(147, 22));
        CheckBox_exportSinglePlots.setName("CheckBox_exportSinglePlots"); // NOI18N
        CheckBox_exportSinglePlots.setOpaque(false);
        CheckBox_exportSinglePlots.setPreferredSize(new Dimension(147, 22));

        GroupLayout headerPanel1Layout = new GroupLayout(headerPanel1.getContainerDelegate());
        headerPanel1.getContainerDelegate().setLayout(headerPanel1Layout);
        headerPanel1Layout.setHorizontalGroup(
            headerPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(headerPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, CheckBox_exportSinglePlots, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, CheckBox_exportMatrix, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                    .add(CheckBox_exportHeatmap, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE))
                .addContainerGap())
        );
        headerPanel1Layout.setVerticalGroup(
            headerPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(CheckBox_exportHeatmap, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(CheckBox_exportMatrix, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(CheckBox_exportSinglePlots, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        headerPanel2.setText("Options...");
        headerPanel2.setName("headerPanel2"); // NOI18N

        CheckBox_exportDrawAxis.setFont(new Font("Arial", 0, 11)); // NOI18N
        CheckBox_exportDrawAxis.setSelected(true);
        CheckBox_exportDrawAxis.setText("Draw diagonal axis?");
        CheckBox_exportDrawAxis.setMaximumSize(new Dimension(147, 22));
        CheckBox_exportDrawAxis.setMinimumSize(new Dimension(147, 22));
        CheckBox_exportDrawAxis.setName("CheckBox_exportDrawAxis"); // NOI18N
        CheckBox_exportDrawAxis.setOpaque(false);
        CheckBox_exportDrawAxis.setPreferredSize(new Dimension(147, 22));

        CheckBox_exportHighlightFC.setFont(new Font("Arial", 0, 11)); // NOI18N
        CheckBox_exportHighlightFC.setText("Highlight FC > \u00b1");
        CheckBox_exportHighlightFC.setMaximumSize(new Dimension(147, 22));
        CheckBox_exportHighlightFC.setMinimumSize(new Dimension(147, 22));
        CheckBox_exportHighlightFC.setName("CheckBox_exportHighlightFC"); // NOI18N
        CheckBox_exportHighlightFC.setOpaque(false);
        CheckBox_exportHighlightFC.setPreferredSize(new Dimension(147, 22));
        CheckBox_exportHighlightFC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CheckBox_exportHighlightFCActionPerformed(evt);
            }
        });

        // The export threshold starts at 3.0 with a floor of 1.0 and no upper bound, and it stays
        // disabled until its checkbox is ticked.
        Spinner_exportFC.setModel(new SpinnerNumberModel(3.0d, 1.0d, null, 0.10000000149011612d));
        Spinner_exportFC.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Spinner_exportFC.setEnabled(false);
        Spinner_exportFC.setMaximumSize(new Dimension(45, 22));
        Spinner_exportFC.setMinimumSize(new Dimension(45, 22));
        Spinner_exportFC.setName("Spinner_exportFC"); // NOI18N
        Spinner_exportFC.setPreferredSize(new Dimension(45, 22));
        Spinner_exportFC.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                Spinner_exportFCMouseWheelMoved(evt);
            }
        });

        GroupLayout headerPanel2Layout = new GroupLayout(headerPanel2.getContainerDelegate());
        headerPanel2.getContainerDelegate().setLayout(headerPanel2Layout);
        headerPanel2Layout.setHorizontalGroup(
            headerPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(headerPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(CheckBox_exportDrawAxis, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                    .add(headerPanel2Layout.createSequentialGroup()
                        .add(CheckBox_exportHighlightFC, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(Spinner_exportFC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        headerPanel2Layout.setVerticalGroup(
            headerPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(CheckBox_exportDrawAxis, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(headerPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(CheckBox_exportHighlightFC, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(Spinner_exportFC, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(31, Short.MAX_VALUE))
        );

        headerPanel3.setText("Export to foloder...");
        headerPanel3.setName("headerPanel3"); // NOI18N

        Text_saveToFolder.setBackground(new Color(0, 0, 0));
        // The folder field is read-only. It changes only through the folder button or when the
        // dialog is shown.
        Text_saveToFolder.setEditable(false);
        Text_saveToFolder.setFont(new Font("Arial", 0, 11)); // NOI18N
        Text_saveToFolder.setForeground(new Color(255, 255, 255));
        Text_saveToFolder.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Text_saveToFolder.setCaretColor(new Color(204, 204, 204));
        Text_saveToFolder.setMinimumSize(new Dimension(4, 22));
        Text_saveToFolder.setName("Text_saveToFolder"); // NOI18N
        Text_saveToFolder.setPreferredSize(new Dimension(57, 22));

        Button_selectSaveToFolder.setText("...");
        Button_selectSaveToFolder.setName("Button_selectSaveToFolder"); // NOI18N
        Button_selectSaveToFolder.setOpaque(false);
        Button_selectSaveToFolder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_selectSaveToFolderActionPerformed(evt);
            }
        });

        GroupLayout headerPanel3Layout = new GroupLayout(headerPanel3.getContainerDelegate());
        headerPanel3.getContainerDelegate().setLayout(headerPanel3Layout);
        headerPanel3Layout.setHorizontalGroup(
            headerPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, headerPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(Text_saveToFolder, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(Button_selectSaveToFolder, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        headerPanel3Layout.setVerticalGroup(
            headerPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(headerPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(Text_saveToFolder, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .add(Button_selectSaveToFolder, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Button_exportSave.setFont(new Font("Arial", 1, 11)); // NOI18N
        Button_exportSave.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/save file - small.png"))); // NOI18N
        Button_exportSave.setText("Save");
        Button_exportSave.setHorizontalTextPosition(SwingConstants.LEADING);
        Button_exportSave.setMargin(new Insets(2, 6, 2, 6));
        Button_exportSave.setMaximumSize(new Dimension(72, 32));
        Button_exportSave.setMinimumSize(new Dimension(72, 32));
        Button_exportSave.setName("Button_exportSave"); // NOI18N
        Button_exportSave.setOpaque(false);
        Button_exportSave.setPreferredSize(new Dimension(72, 32));
        Button_exportSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_exportSaveActionPerformed(evt);
            }
        });

        Button_exportCancel.setFont(new Font("Arial", 1, 11)); // NOI18N
        Button_exportCancel.setText("Cancel");
        Button_exportCancel.setMaximumSize(new Dimension(72, 32));
        Button_exportCancel.setMinimumSize(new Dimension(72, 32));
        Button_exportCancel.setName("Button_exportCancel"); // NOI18N
        Button_exportCancel.setOpaque(false);
        Button_exportCancel.setPreferredSize(new Dimension(72, 32));
        Button_exportCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_exportCancelActionPerformed(evt);
            }
        });

        GroupLayout Panel_exportLayout = new GroupLayout(Panel_export);
        Panel_export.setLayout(Panel_exportLayout);
        Panel_exportLayout.setHorizontalGroup(
            Panel_exportLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_exportLayout.createSequentialGroup()
                .addContainerGap()
                .add(Panel_exportLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, Panel_exportLayout.createSequentialGroup()
                        .add(Button_exportCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(Button_exportSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(Panel_exportLayout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, headerPanel3, GroupLayout.DEFAULT_SIZE, 356, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, Panel_exportLayout.createSequentialGroup()
                            .add(headerPanel1, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.UNRELATED)
                            .add(headerPanel2, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        Panel_exportLayout.linkSize(new Component[] {headerPanel1, headerPanel2}, GroupLayout.HORIZONTAL);

        Panel_exportLayout.setVerticalGroup(
            Panel_exportLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_exportLayout.createSequentialGroup()
                .addContainerGap()
                .add(Panel_exportLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(headerPanel2, 0, 108, Short.MAX_VALUE)
                    .add(headerPanel1, GroupLayout.PREFERRED_SIZE, 108, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED, 10, Short.MAX_VALUE)
                .add(headerPanel3, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(Panel_exportLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(Button_exportSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(Button_exportCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        Panel_exportBackground.add(Panel_export, "Panel_export");

        Panel_exportProgress.setName("Panel_exportProgress"); // NOI18N
        Panel_exportProgress.setOpaque(false);

        ProgressBar_export.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        ProgressBar_export.setName("ProgressBar_export"); // NOI18N
        ProgressBar_export.setStringPainted(true);

        decoratedPanel5.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        decoratedPanel5.setImage(new ImageIcon(getClass().getResource("/obdezo/images/pinstripes-black.png")));
        decoratedPanel5.setName("decoratedPanel5"); // NOI18N

        ScrollPane_currentExportProcess.setBackground(new Color(0, 0, 0));
        ScrollPane_currentExportProcess.setName("ScrollPane_currentExportProcess"); // NOI18N
        ScrollPane_currentExportProcess.getViewport().setOpaque(false);

        TextArea_currentExportProcess.setBackground(new Color(0, 0, 0));
        TextArea_currentExportProcess.setFont(new Font("Arial", 1, 11)); // NOI18N
        TextArea_currentExportProcess.setForeground(new Color(255, 255, 255));
        TextArea_currentExportProcess.setTabSize(4);
        TextArea_currentExportProcess.setName("TextArea_currentExportProcess"); // NOI18N
        ScrollPane_currentExportProcess.setViewportView(TextArea_currentExportProcess);

        GroupLayout decoratedPanel5Layout = new GroupLayout(decoratedPanel5);
        decoratedPanel5.setLayout(decoratedPanel5Layout);
        decoratedPanel5Layout.setHorizontalGroup(
            decoratedPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(ScrollPane_currentExportProcess, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
        );
        decoratedPanel5Layout.setVerticalGroup(
            decoratedPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, ScrollPane_currentExportProcess, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        );

        GroupLayout Panel_exportProgressLayout = new GroupLayout(Panel_exportProgress);
        Panel_exportProgress.setLayout(Panel_exportProgressLayout);
        Panel_exportProgressLayout.setHorizontalGroup(
            Panel_exportProgressLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_exportProgressLayout.createSequentialGroup()
                .addContainerGap()
                .add(Panel_exportProgressLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, decoratedPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, ProgressBar_export, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE))
                .addContainerGap())
        );
        Panel_exportProgressLayout.setVerticalGroup(
            Panel_exportProgressLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, Panel_exportProgressLayout.createSequentialGroup()
                .addContainerGap()
                .add(decoratedPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(ProgressBar_export, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        Panel_exportBackground.add(Panel_exportProgress, "Panel_exportProgress");

        GroupLayout Dialog_exportLayout = new GroupLayout(Dialog_export.getContentPane());
        Dialog_export.getContentPane().setLayout(Dialog_exportLayout);
        Dialog_exportLayout.setHorizontalGroup(
            Dialog_exportLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_exportBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        Dialog_exportLayout.setVerticalGroup(
            Dialog_exportLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_exportBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Palette window: a slider sets the saturation point, three colour swatches set the low,
        // middle and high colours, and OK copies them into ExpressionPlot.
        Frame_chooseColors.setTitle("Define correlation gradient");
        Frame_chooseColors.setLocationByPlatform(true);
        Frame_chooseColors.setMinimumSize(null);
        Frame_chooseColors.setName("Frame_chooseColors"); // NOI18N
        Frame_chooseColors.setResizable(false);
        // This path has no leading slash, so it resolves relative to the class's package, which
        // for this class is the same /obdezo/icons folder used elsewhere.
        Frame_chooseColors.setIconImage((new ImageIcon(this.getClass().getResource("icons/color palette.png"))).getImage());
        Frame_chooseColors.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                Frame_chooseColorsComponentShown(evt);
            }
        });

        Panel_colorChooserBackground.setName("Panel_colorChooserBackground"); // NOI18N

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setOpaque(false);
        jPanel1.setLayout(new GridBagLayout());

        Panel_label1.setMinimumSize(new Dimension(100, 18));
        Panel_label1.setName("Panel_label1"); // NOI18N
        Panel_label1.setOpaque(false);
        // Absolute layout: Slider_correlationThresholdStateChanged positions the threshold label
        // with setLocation.
        Panel_label1.setLayout(null);

        Label_correlationThreshold.setBackground(new Color(0, 0, 0));
        Label_correlationThreshold.setFont(new Font("Arial", 1, 12));
        Label_correlationThreshold.setForeground(new Color(255, 255, 255));
        Label_correlationThreshold.setHorizontalAlignment(SwingConstants.CENTER);
        // The initial text matches the slider's default value of 50, read as 0.5.
        Label_correlationThreshold.setText(" 0.5 ");
        Label_correlationThreshold.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
        Label_correlationThreshold.setMaximumSize(new Dimension(32, 22));
        Label_correlationThreshold.setMinimumSize(new Dimension(32, 22));
        Label_correlationThreshold.setName("Label_correlationThreshold"); // NOI18N
        Label_correlationThreshold.setOpaque(true);
        Label_correlationThreshold.setPreferredSize(new Dimension(32, 22));
        Label_correlationThreshold.setVerticalTextPosition(SwingConstants.BOTTOM);
        Panel_label1.add(Label_correlationThreshold);
        Label_correlationThreshold.setBounds(0, 0, 32, 22);

        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new GridLayout(1, 0, 100, 0));

        jLabel6.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel6.setText("0.0");
        jLabel6.setMaximumSize(new Dimension(17, 22));
        jLabel6.setMinimumSize(new Dimension(17, 22));
        jLabel6.setName("jLabel6"); // NOI18N
        jLabel6.setPreferredSize(new Dimension(17, 22));
        jLabel6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jPanel2.add(jLabel6);

        jLabel8.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("1.0");
        jLabel8.setMaximumSize(new Dimension(17, 22));
        jLabel8.setMinimumSize(new Dimension(17, 22));
        jLabel8.setName("jLabel8"); // NOI18N
        jLabel8.setPreferredSize(new Dimension(17, 22));
        jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jPanel2.add(jLabel8);

        Panel_label1.add(jPanel2);
        jPanel2.setBounds(0, 0, 290, 22);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(Panel_label1, gridBagConstraints);

        Panel_gradient2.setBorder(BorderFactory.createEtchedBorder());
        Panel_gradient2.setMaximumSize(new Dimension(32851, 50));
        Panel_gradient2.setMinimumSize(new Dimension(84, 50));
        Panel_gradient2.setName("Panel_gradient2"); // NOI18N
        Panel_gradient2.setPreferredSize(new Dimension(484, 50));
        // Left to right: a solid block in the low colour whose width tracks the saturation point,
        // then the two gradient halves.
        Panel_gradient2.setLayout(new BoxLayout(Panel_gradient2, BoxLayout.LINE_AXIS));

        Panel_gradientBlackBase.setBackground(new Color(0, 0, 0));
        Panel_gradientBlackBase.setMaximumSize(new Dimension(150, 53));
        Panel_gradientBlackBase.setMinimumSize(new Dimension(150, 53));
        Panel_gradientBlackBase.setName("Panel_gradientBlackBase"); // NOI18N
        Panel_gradientBlackBase.setPreferredSize(new Dimension(150, 53));

        GroupLayout Panel_gradientBlackBaseLayout = new GroupLayout(Panel_gradientBlackBase);
        Panel_gradientBlackBase.setLayout(Panel_gradientBlackBaseLayout);
        Panel_gradientBlackBaseLayout.setHorizontalGroup(
            Panel_gradientBlackBaseLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 150, Short.MAX_VALUE)
        );
        Panel_gradientBlackBaseLayout.setVerticalGroup(
            Panel_gradientBlackBaseLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 49, Short.MAX_VALUE)
        );

        Panel_gradient2.add(Panel_gradientBlackBase);

        Panel_effectiveGradient.setName("Panel_effectiveGradient"); // NOI18N
        Panel_effectiveGradient.setLayout(new GridLayout(1, 0));

        Panel_gradientLow.setColorA(new Color(0, 0, 0));
        Panel_gradientLow.setColorB(new Color(0, 0, 255));
        Panel_gradientLow.setDirection(0);
        Panel_gradientLow.setName("Panel_gradientLow"); // NOI18N
        Panel_gradientLow.setPreferredSize(new Dimension(71, 50));
        Panel_gradientLow.setRequestFocusEnabled(false);

        GroupLayout Panel_gradientLowLayout = new GroupLayout(Panel_gradientLow);
        Panel_gradientLow.setLayout(Panel_gradientLowLayout);
        Panel_gradientLowLayout.setHorizontalGroup(
            Panel_gradientLowLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 71, Short.MAX_VALUE)
        );
        Panel_gradientLowLayout.setVerticalGroup(
            Panel_gradientLowLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 49, Short.MAX_VALUE)
        );

        Panel_effectiveGradient.add(Panel_gradientLow);

        Panel_gradientHi.setColorA(new Color(0, 0, 255));
        Panel_gradientHi.setColorB(new Color(255, 255, 255));
        Panel_gradientHi.setDirection(0);
        Panel_gradientHi.setName("Panel_gradientHi"); // NOI18N
        Panel_gradientHi.setPreferredSize(new Dimension(71, 50));
        Panel_gradientHi.setRequestFocusEnabled(false);

        GroupLayout Panel_gradientHiLayout = new GroupLayout(Panel_gradientHi);
        Panel_gradientHi.setLayout(Panel_gradientHiLayout);
        Panel_gradientHiLayout.setHorizontalGroup(
            Panel_gradientHiLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 71, Short.MAX_VALUE)
        );
        Panel_gradientHiLayout.setVerticalGroup(
            Panel_gradientHiLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 49, Short.MAX_VALUE)
        );

        Panel_effectiveGradient.add(Panel_gradientHi);

        Panel_gradient2.add(Panel_effectiveGradient);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(Panel_gradient2, gridBagConstraints);

        // Ticks every 1 with snapping keep the value an integer within the slider's default 0 to
        // 100 range; the handlers divide it by 100.
        Slider_correlationThreshold.setMajorTickSpacing(1);
        Slider_correlationThreshold.setSnapToTicks(true);
        Slider_correlationThreshold.setToolTipText("Drag slider to establish saturation point.");
        Slider_correlationThreshold.setFocusable(false);
        Slider_correlationThreshold.setMaximumSize(new Dimension(32767, 18));
        Slider_correlationThreshold.setMinimumSize(new Dimension(36, 18));
        Slider_correlationThreshold.setName("Slider_correlationThreshold"); // NOI18N
        Slider_correlationThreshold.setOpaque(false);
        Slider_correlationThreshold.setPreferredSize(new Dimension(200, 18));
        Slider_correlationThreshold.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                Slider_correlationThresholdStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(Slider_correlationThreshold, gridBagConstraints);

        Button_chooseColorsOK.setFont(new Font("Arial", 1, 11)); // NOI18N
        Button_chooseColorsOK.setText("OK");
        Button_chooseColorsOK.setMaximumSize(new Dimension(70, 30));
        Button_chooseColorsOK.setMinimumSize(new Dimension(70, 30));
        Button_chooseColorsOK.setName("Button_chooseColorsOK"); // NOI18N
        Button_chooseColorsOK.setOpaque(false);
        Button_chooseColorsOK.setPreferredSize(new Dimension(70, 30));
        Button_chooseColorsOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_chooseColorsOKActionPerformed(evt);
            }
        });

        Button_chooseColorsCancel.setFont(new Font("Arial", 1, 11)); // NOI18N
        Button_chooseColorsCancel.setText("Cancel");
        Button_chooseColorsCancel.setMaximumSize(new Dimension(70, 30));
        Button_chooseColorsCancel.setMinimumSize(new Dimension(70, 30));
        Button_chooseColorsCancel.setName("Button_chooseColorsCancel"); // NOI18N
        Button_chooseColorsCancel.setOpaque(false);
        Button_chooseColorsCancel.setPreferredSize(new Dimension(70, 30));
        Button_chooseColorsCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_chooseColorsCancelActionPerformed(evt);
            }
        });

        jPanel3.setName("jPanel3"); // NOI18N
        jPanel3.setOpaque(false);

        // Default swatches: low black, middle blue and high white, matching the gradient panels
        // above.
        colorButton_low.setBackground(new Color(0, 0, 0));
        colorButton_low.setMaximumSize(new Dimension(34, 18));
        colorButton_low.setMinimumSize(new Dimension(34, 18));
        colorButton_low.setName("colorButton_low"); // NOI18N
        colorButton_low.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                colorButton_lowMouseClicked(evt);
            }
        });

        GroupLayout colorButton_lowLayout = new GroupLayout(colorButton_low);
        colorButton_low.setLayout(colorButton_lowLayout);
        colorButton_lowLayout.setHorizontalGroup(
            colorButton_lowLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 30, Short.MAX_VALUE)
        );
        colorButton_lowLayout.setVerticalGroup(
            colorButton_lowLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 14, Short.MAX_VALUE)
        );

        jPanel3.add(colorButton_low);

        colorButton_middle.setBackground(new Color(0, 0, 255));
        colorButton_middle.setMaximumSize(new Dimension(34, 18));
        colorButton_middle.setMinimumSize(new Dimension(34, 18));
        colorButton_middle.setName("colorButton_middle"); // NOI18N
        colorButton_middle.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                colorButton_middleMouseClicked(evt);
            }
        });

        GroupLayout colorButton_middleLayout = new GroupLayout(colorButton_middle);
        colorButton_middle.setLayout(colorButton_middleLayout);
        colorButton_middleLayout.setHorizontalGroup(
            colorButton_middleLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 30, Short.MAX_VALUE)
        );
        colorButton_middleLayout.setVerticalGroup(
            colorButton_middleLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 14, Short.MAX_VALUE)
        );

        jPanel3.add(colorButton_middle);

        colorButton_high.setBackground(new Color(255, 255, 255));
        colorButton_high.setMaximumSize(new Dimension(34, 18));
        colorButton_high.setMinimumSize(new Dimension(34, 18));
        colorButton_high.setName("colorButton_high"); // NOI18N
        colorButton_high.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                colorButton_highMouseClicked(evt);
            }
        });

        GroupLayout colorButton_highLayout = new GroupLayout(colorButton_high);
        colorButton_high.setLayout(colorButton_highLayout);
        colorButton_highLayout.setHorizontalGroup(
            colorButton_highLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 30, Short.MAX_VALUE)
        );
        colorButton_highLayout.setVerticalGroup(
            colorButton_highLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 14, Short.MAX_VALUE)
        );

        jPanel3.add(colorButton_high);

        GroupLayout Panel_colorChooserBackgroundLayout = new GroupLayout(Panel_colorChooserBackground);
        Panel_colorChooserBackground.setLayout(Panel_colorChooserBackgroundLayout);
        Panel_colorChooserBackgroundLayout.setHorizontalGroup(
            Panel_colorChooserBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_colorChooserBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(Panel_colorChooserBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, Panel_colorChooserBackgroundLayout.createSequentialGroup()
                        .add(Button_chooseColorsCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel3, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(Button_chooseColorsOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        Panel_colorChooserBackgroundLayout.setVerticalGroup(
            Panel_colorChooserBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_colorChooserBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(Panel_colorChooserBackgroundLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, Panel_colorChooserBackgroundLayout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(Button_chooseColorsCancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(Button_chooseColorsOK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(GroupLayout.LEADING, jPanel3, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout Frame_chooseColorsLayout = new GroupLayout(Frame_chooseColors.getContentPane());
        Frame_chooseColors.getContentPane().setLayout(Frame_chooseColorsLayout);
        Frame_chooseColorsLayout.setHorizontalGroup(
            Frame_chooseColorsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_colorChooserBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        Frame_chooseColorsLayout.setVerticalGroup(
            Frame_chooseColorsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_colorChooserBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Debug window holding a text area; it packs itself when opened.
        Frame_debugger.setName("Frame_debugger"); // NOI18N
        Frame_debugger.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                Frame_debuggerWindowOpened(evt);
            }
        });

        decoratedPanel3.setImage(new ImageIcon(getClass().getResource("/obdezo/images/pinstripes.png")));
        decoratedPanel3.setType(1);
        decoratedPanel3.setName("decoratedPanel3"); // NOI18N

        jScrollPane4.setName("jScrollPane4"); // NOI18N

        TextArea_debug.setColumns(20);
        TextArea_debug.setFont(new Font("DejaVu Sans Mono", 0, 10)); // NOI18N
        TextArea_debug.setRows(5);
        TextArea_debug.setName("TextArea_debug"); // NOI18N
        jScrollPane4.setViewportView(TextArea_debug);

        GroupLayout decoratedPanel3Layout = new GroupLayout(decoratedPanel3);
        decoratedPanel3.setLayout(decoratedPanel3Layout);
        decoratedPanel3Layout.setHorizontalGroup(
            decoratedPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(decoratedPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane4, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
                .addContainerGap())
        );
        decoratedPanel3Layout.setVerticalGroup(
            decoratedPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, decoratedPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane4, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout Frame_debuggerLayout = new GroupLayout(Frame_debugger.getContentPane());
        Frame_debugger.getContentPane().setLayout(Frame_debuggerLayout);
        Frame_debuggerLayout.setHorizontalGroup(
            Frame_debuggerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(decoratedPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        Frame_debuggerLayout.setVerticalGroup(
            Frame_debuggerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(decoratedPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        Frame_fileChooser.setName("Frame_fileChooser"); // NOI18N

        FileChooser.setName("FileChooser"); // NOI18N

        GroupLayout Frame_fileChooserLayout = new GroupLayout(Frame_fileChooser.getContentPane());
        Frame_fileChooser.getContentPane().setLayout(Frame_fileChooserLayout);
        Frame_fileChooserLayout.setHorizontalGroup(
            Frame_fileChooserLayout.createParallelGroup(GroupLayout.LEADING)
            .add(FileChooser, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
        );
        Frame_fileChooserLayout.setVerticalGroup(
            Frame_fileChooserLayout.createParallelGroup(GroupLayout.LEADING)
            .add(FileChooser, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
        );

        // Zoom window: a toolbar with save, axis, highlight colour, highlight toggle, threshold
        // spinner and apply controls, placed above ZoomPanel.
        Frame_zoomWindow.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Frame_zoomWindow.setMinimumSize(new Dimension(400, 440));
        Frame_zoomWindow.setName("Frame_zoomWindow"); // NOI18N
        Frame_zoomWindow.setIconImage((new ImageIcon(this.getClass().getResource("icons/obdezo.png"))).getImage());

        Panel_zoomBackground.setType(1);
        Panel_zoomBackground.setName("Panel_zoomBackground"); // NOI18N

        ZoomPanel.setBorder(BorderFactory.createEtchedBorder());
        ZoomPanel.setName("ZoomPanel"); // NOI18N
        // BorderLayout with one child. loadZoomWindow swaps that child, and the handlers read it
        // as component 0.
        ZoomPanel.setLayout(new BorderLayout());

        GroupLayout Panel_zoomBackgroundLayout = new GroupLayout(Panel_zoomBackground);
        Panel_zoomBackground.setLayout(Panel_zoomBackgroundLayout);
        Panel_zoomBackgroundLayout.setHorizontalGroup(
            Panel_zoomBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Panel_zoomBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(ZoomPanel, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                .addContainerGap())
        );
        Panel_zoomBackgroundLayout.setVerticalGroup(
            Panel_zoomBackgroundLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, Panel_zoomBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .add(ZoomPanel, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
                .addContainerGap())
        );

        decoratedPanel2.setName("decoratedPanel2"); // NOI18N

        jToolBar1.setBorder(BorderFactory.createEtchedBorder());
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setName("jToolBar1"); // NOI18N
        jToolBar1.setOpaque(false);

        Button_saveSinglePlot.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/save file - medium.png"))); // NOI18N
        Button_saveSinglePlot.setBorderPainted(false);
        Button_saveSinglePlot.setFocusable(false);
        Button_saveSinglePlot.setHorizontalTextPosition(SwingConstants.CENTER);
        Button_saveSinglePlot.setMaximumSize(new Dimension(30, 30));
        Button_saveSinglePlot.setMinimumSize(new Dimension(30, 30));
        Button_saveSinglePlot.setName("Button_saveSinglePlot"); // NOI18N
        Button_saveSinglePlot.setOpaque(false);
        Button_saveSinglePlot.setPreferredSize(new Dimension(30, 30));
        Button_saveSinglePlot.setVerticalTextPosition(SwingConstants.BOTTOM);
        Button_saveSinglePlot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_saveSinglePlotActionPerformed(evt);
            }
        });
        jToolBar1.add(Button_saveSinglePlot);

        Label_spacer01.setMaximumSize(new Dimension(1000, 20));
        Label_spacer01.setMinimumSize(new Dimension(10, 20));
        Label_spacer01.setName("Label_spacer01"); // NOI18N
        Label_spacer01.setPreferredSize(new Dimension(1000, 14));
        jToolBar1.add(Label_spacer01);

        jSeparator2.setMinimumSize(new Dimension(18, 24));
        jSeparator2.setName("jSeparator2"); // NOI18N
        jSeparator2.setPreferredSize(new Dimension(18, 24));
        jToolBar1.add(jSeparator2);

        CheckBox_showAxis.setFont(new Font("Arial", 1, 11)); // NOI18N
        CheckBox_showAxis.setSelected(true);
        CheckBox_showAxis.setText("Axis");
        CheckBox_showAxis.setFocusable(false);
        CheckBox_showAxis.setHorizontalAlignment(SwingConstants.TRAILING);
        CheckBox_showAxis.setHorizontalTextPosition(SwingConstants.RIGHT);
        CheckBox_showAxis.setName("CheckBox_showAxis"); // NOI18N
        CheckBox_showAxis.setOpaque(false);
        CheckBox_showAxis.setVerticalTextPosition(SwingConstants.BOTTOM);
        CheckBox_showAxis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CheckBox_showAxisActionPerformed(evt);
            }
        });
        jToolBar1.add(CheckBox_showAxis);

        jSeparator4.setMinimumSize(new Dimension(18, 24));
        jSeparator4.setName("jSeparator4"); // NOI18N
        jSeparator4.setPreferredSize(new Dimension(18, 24));
        jToolBar1.add(jSeparator4);

        ComboBox_highlightColors.setFont(new Font("Arial", 0, 11));
        ComboBox_highlightColors.setMaximumRowCount(4);
        // Four colour-pair entries; their order is the order of the cases in
        // ComboBox_highlightColorsActionPerformed.
        ComboBox_highlightColors.setModel(new DefaultComboBoxModel<>(new String[] { "<html><table border='0'><tr height='18'><th bgcolor='FF0000' width='18' align='center'><font color='FFFFFF'>+</font></th><th width='1'></th><th bgcolor='0000FF' width='18' align='center'><font color='FFFFFF'>-</font></th></tr></table></html>", "<html><table border='0'><tr height='18'><th bgcolor='0000FF' width='18' align='center'><font color='FFFFFF'>+</font></th><th width='1'></th><th bgcolor='FF0000' width='18' align='center'><font color='FFFFFF'>-</font></th></tr></table></html>", "<html><table border='0'><tr height='18'><th bgcolor='FF0000' width='18' align='center'><font color='FFFFFF'>+</font></th><th width='1'></th><th bgcolor='FF0000' width='18' align='center'><font color='FFFFFF'>-</font></th></tr></table></html>", "<html><table border='0'><tr height='18'><th bgcolor='0000FF' width='18' align='center'><font color='FFFFFF'>+</font></th><th width='1'></th><th bgcolor='0000FF' width='18' align='center'><font color='FFFFFF'>-</font></th></tr></table></html>" }));
        // The colour choice stays disabled until highlighting is switched on, like the apply
        // button below.
        ComboBox_highlightColors.setEnabled(false);
        ComboBox_highlightColors.setFocusable(false);
        ComboBox_highlightColors.setMaximumSize(new Dimension(54, 22));
        ComboBox_highlightColors.setMinimumSize(new Dimension(54, 22));
        ComboBox_highlightColors.setName("ComboBox_highlightColors"); // NOI18N
        ComboBox_highlightColors.setPreferredSize(new Dimension(54, 20));
        ComboBox_highlightColors.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ComboBox_highlightColorsActionPerformed(evt);
            }
        });
        jToolBar1.add(ComboBox_highlightColors);

        CheckBox_highlightFC.setFont(new Font("Arial", 1, 11)); // NOI18N
        CheckBox_highlightFC.setText("Highlight FC \u00b1");
        CheckBox_highlightFC.setFocusable(false);
        CheckBox_highlightFC.setHorizontalAlignment(SwingConstants.TRAILING);
        CheckBox_highlightFC.setHorizontalTextPosition(SwingConstants.RIGHT);
        CheckBox_highlightFC.setName("CheckBox_highlightFC"); // NOI18N
        CheckBox_highlightFC.setOpaque(false);
        CheckBox_highlightFC.setVerticalTextPosition(SwingConstants.BOTTOM);
        CheckBox_highlightFC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CheckBox_highlightFCActionPerformed(evt);
            }
        });
        jToolBar1.add(CheckBox_highlightFC);

        Spinner_FC.setFont(new Font("Arial", 1, 11)); // NOI18N
        // Zoom threshold: starts at 3.0, minimum 1.0, no maximum, steps of 0.1.
        Spinner_FC.setModel(new SpinnerNumberModel(3.0d, 1.0d, null, 0.1d));
        Spinner_FC.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Spinner_FC.setMaximumSize(new Dimension(44, 20));
        Spinner_FC.setMinimumSize(new Dimension(44, 20));
        Spinner_FC.setName("Spinner_FC"); // NOI18N
        Spinner_FC.setOpaque(false);
        Spinner_FC.setPreferredSize(new Dimension(44, 20));
        Spinner_FC.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                Spinner_FCMouseWheelMoved(evt);
            }
        });
        jToolBar1.add(Spinner_FC);

        Button_ApplyFC.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/refresh.png"))); // NOI18N
        Button_ApplyFC.setToolTipText("");
        Button_ApplyFC.setActionCommand("  Apply  ");
        Button_ApplyFC.setBorderPainted(false);
        Button_ApplyFC.setEnabled(false);
        Button_ApplyFC.setFocusable(false);
        Button_ApplyFC.setHorizontalTextPosition(SwingConstants.CENTER);
        Button_ApplyFC.setMaximumSize(new Dimension(30, 30));
        Button_ApplyFC.setMinimumSize(new Dimension(30, 30));
        Button_ApplyFC.setName("Button_ApplyFC"); // NOI18N
        Button_ApplyFC.setOpaque(false);
        Button_ApplyFC.setPreferredSize(new Dimension(30, 30));
        Button_ApplyFC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_ApplyFCActionPerformed(evt);
            }
        });
        jToolBar1.add(Button_ApplyFC);

        GroupLayout decoratedPanel2Layout = new GroupLayout(decoratedPanel2);
        decoratedPanel2.setLayout(decoratedPanel2Layout);
        decoratedPanel2Layout.setHorizontalGroup(
            decoratedPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jToolBar1, GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)
        );
        decoratedPanel2Layout.setVerticalGroup(
            decoratedPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jToolBar1, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
        );

        GroupLayout Frame_zoomWindowLayout = new GroupLayout(Frame_zoomWindow.getContentPane());
        Frame_zoomWindow.getContentPane().setLayout(Frame_zoomWindowLayout);
        Frame_zoomWindowLayout.setHorizontalGroup(
            Frame_zoomWindowLayout.createParallelGroup(GroupLayout.LEADING)
            .add(decoratedPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(Panel_zoomBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        Frame_zoomWindowLayout.setVerticalGroup(
            Frame_zoomWindowLayout.createParallelGroup(GroupLayout.LEADING)
            .add(Frame_zoomWindowLayout.createSequentialGroup()
                .add(decoratedPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(Panel_zoomBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jDialog1.setName("jDialog1"); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/messagebox_warning.png"))); // NOI18N
        jLabel2.setVerticalAlignment(SwingConstants.NORTH);
        jLabel2.setName("jLabel2"); // NOI18N

        jSeparator6.setName("jSeparator6"); // NOI18N

        jCheckBox1.setText("Don not ask me again this session");
        jCheckBox1.setName("jCheckBox1"); // NOI18N

        jPanel4.setName("jPanel4"); // NOI18N

        jButton1.setText("Cancel");
        jButton1.setName("jButton1"); // NOI18N
        jPanel4.add(jButton1);

        jButton2.setText("Ok");
        jButton2.setMaximumSize(new Dimension(65, 23));
        jButton2.setMinimumSize(new Dimension(65, 23));
        jButton2.setName("jButton2"); // NOI18N
        jButton2.setPreferredSize(new Dimension(65, 23));
        jPanel4.add(jButton2);

        jLabel3.setText("<html><b>Warning:</b> You have selected a large number of samples to cross plot. The resulting matrix will be X x X in size, and may take a long time to generate. Are you sure you want to proceed?</html>");
        jLabel3.setVerticalAlignment(SwingConstants.NORTH);
        jLabel3.setName("jLabel3"); // NOI18N

        GroupLayout jDialog1Layout = new GroupLayout(jDialog1.getContentPane());
        jDialog1.getContentPane().setLayout(jDialog1Layout);
        jDialog1Layout.setHorizontalGroup(
            jDialog1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jDialog1Layout.createSequentialGroup()
                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(jPanel4, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
            .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
            .add(jDialog1Layout.createSequentialGroup()
                .add(jCheckBox1)
                .addContainerGap(207, Short.MAX_VALUE))
        );
        jDialog1Layout.setVerticalGroup(
            jDialog1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jDialog1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jDialog1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel2, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
                    .add(jLabel3, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jCheckBox1))
        );

        // Closing the main window ends the program.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Express Matrix");
        setBackground(new Color(51, 51, 51));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setMinimumSize(new Dimension(850, 600));
        setName("MainFrame"); // NOI18N
        addWindowStateListener(new WindowStateListener() {
            public void windowStateChanged(WindowEvent evt) {
                formWindowStateChanged(evt);
            }
        });

        BackgroundPanel.setType(1);
        BackgroundPanel.setName("BackgroundPanel"); // NOI18N
        BackgroundPanel.setPreferredSize(new Dimension(700, 450));

        SplitPane.setDividerLocation(140);
        SplitPane.setDividerSize(8);
        SplitPane.setName("SplitPane"); // NOI18N
        SplitPane.setOpaque(false);

        SampleNames.setName("SampleNames"); // NOI18N

        decoratedPanel1.setName("decoratedPanel1"); // NOI18N
        decoratedPanel1.setLayout(new BorderLayout());

        Button_generate.setFont(new Font("Tahoma", 1, 11));
        Button_generate.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/execute.png"))); // NOI18N
        Button_generate.setText("Generate");
        Button_generate.setFocusable(false);
        Button_generate.setHorizontalTextPosition(SwingConstants.LEADING);
        Button_generate.setMargin(new Insets(4, 14, 4, 14));
        Button_generate.setName("Button_generate"); // NOI18N
        Button_generate.setOpaque(false);
        Button_generate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_generateActionPerformed(evt);
            }
        });
        decoratedPanel1.add(Button_generate, BorderLayout.PAGE_END);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Column 0 is Boolean, so it shows checkboxes, and it is the only editable column.
        Table_sampleNames.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String[] {
                "", "Sample Name"
            }
        ) {
            Class[] types = new Class [] {
                Boolean.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                true, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Sorting can reorder the view. generateMatrix reads the checks from the model, while the
        // click handler counts through the view, which gives the same total.
        Table_sampleNames.setAutoCreateRowSorter(true);
        Table_sampleNames.setColorStripe(new Color(245, 245, 250));
        Table_sampleNames.setFillsViewportHeight(true);
        Table_sampleNames.setFocusable(false);
        Table_sampleNames.setFont(new Font("Arial", 0, 11)); // NOI18N
        Table_sampleNames.setName("Table_sampleNames"); // NOI18N
        Table_sampleNames.setSelectionBackground(new Color(92, 92, 106));
        Table_sampleNames.setShowHorizontalLines(false);
        Table_sampleNames.setShowVerticalLines(false);
        Table_sampleNames.getTableHeader().setReorderingAllowed(false);
        Table_sampleNames.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                Table_sampleNamesMouseClicked(evt);
            }
        });
        Table_sampleNames.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Table_sampleNamesPropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(Table_sampleNames);
        // The checkbox column is fixed at 30 pixels.
        Table_sampleNames.getColumnModel().getColumn(0).setMinWidth(30);
        Table_sampleNames.getColumnModel().getColumn(0).setPreferredWidth(30);
        Table_sampleNames.getColumnModel().getColumn(0).setMaxWidth(30);

        decoratedPanel1.add(jScrollPane1, BorderLayout.CENTER);

        GroupLayout SampleNamesLayout = new GroupLayout(SampleNames);
        SampleNames.setLayout(SampleNamesLayout);
        SampleNamesLayout.setHorizontalGroup(
            SampleNamesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(decoratedPanel1, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
        );
        SampleNamesLayout.setVerticalGroup(
            SampleNamesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, decoratedPanel1, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
        );

        SplitPane.setLeftComponent(SampleNames);

        SplitPane1.setDividerLocation(470);
        SplitPane1.setDividerSize(8);
        SplitPane1.setResizeWeight(1.0);
        SplitPane1.setDoubleBuffered(true);
        SplitPane1.setMinimumSize(new Dimension(230, 450));
        SplitPane1.setName("SplitPane1"); // NOI18N
        SplitPane1.setPreferredSize(new Dimension(500, 450));

        CorrelationsPanel.setMinimumSize(new Dimension(193, 519));
        CorrelationsPanel.setName("CorrelationsPanel"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // Three text columns, none editable: the two sample names and the HTML correlation text.
        Table_correlations.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Sample A", "Sample B", "Cor."
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        Table_correlations.setAutoCreateRowSorter(true);
        Table_correlations.setColorStripe(new Color(245, 245, 250));
        Table_correlations.setFillsViewportHeight(true);
        Table_correlations.setFocusable(false);
        Table_correlations.setFont(new Font("Arial", 0, 11)); // NOI18N
        Table_correlations.setName("Table_correlations"); // NOI18N
        Table_correlations.setSelectionBackground(new Color(92, 92, 106));
        Table_correlations.setShowHorizontalLines(false);
        Table_correlations.setShowVerticalLines(false);
        Table_correlations.getTableHeader().setReorderingAllowed(false);
        // The press and property-change listeners keep the table selection in step with the
        // selected grid cells.
        Table_correlations.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                Table_correlationsMousePressed(evt);
            }
        });
        Table_correlations.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Table_correlationsPropertyChange(evt);
            }
        });
        jScrollPane2.setViewportView(Table_correlations);
        Table_correlations.getColumnModel().getColumn(2).setMinWidth(60);
        Table_correlations.getColumnModel().getColumn(2).setPreferredWidth(60);
        Table_correlations.getColumnModel().getColumn(2).setMaxWidth(60);

        GroupLayout CorrelationsPanelLayout = new GroupLayout(CorrelationsPanel);
        CorrelationsPanel.setLayout(CorrelationsPanelLayout);
        CorrelationsPanelLayout.setHorizontalGroup(
            CorrelationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE)
        );
        CorrelationsPanelLayout.setVerticalGroup(
            CorrelationsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
        );

        SplitPane1.setRightComponent(CorrelationsPanel);

        ScrollPane.setBackground(new Color(204, 204, 204));
        ScrollPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Both scrollbars are always present, so the visible area that resize measures does not
        // shift when the content outgrows the view.
        ScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        ScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        ScrollPane.setViewportBorder(BorderFactory.createEtchedBorder());
        ScrollPane.setName("ScrollPane"); // NOI18N
        // Resizing the scroll pane re-snaps the square panel through resize.
        ScrollPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                ScrollPaneComponentResized(evt);
            }
        });

        SquarePanel.setName("SquarePanel"); // NOI18N
        // The square panel has no size until resize or SquarePanelAncestorResized sets one.
        SquarePanel.setPreferredSize(new Dimension(0, 0));
        SquarePanel.addHierarchyBoundsListener(new HierarchyBoundsListener() {
            public void ancestorMoved(HierarchyEvent evt) {
            }
            public void ancestorResized(HierarchyEvent evt) {
                SquarePanelAncestorResized(evt);
            }
        });
        // Cards: the grid first and the time-remaining indicator last. Tasks flip to it with
        // last(), and stopThread returns with first().
        SquarePanel.setLayout(new CardLayout());

        gridPanel.setName("gridPanel"); // NOI18N

        GroupLayout gridPanelLayout = new GroupLayout(gridPanel);
        gridPanel.setLayout(gridPanelLayout);
        gridPanelLayout.setHorizontalGroup(
            gridPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 446, Short.MAX_VALUE)
        );
        gridPanelLayout.setVerticalGroup(
            gridPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 468, Short.MAX_VALUE)
        );

        SquarePanel.add(gridPanel, "card4");

        TimeRemaining.setName("TimeRemaining"); // NOI18N
        SquarePanel.add(TimeRemaining, "card3");

        ScrollPane.setViewportView(SquarePanel);

        SplitPane1.setLeftComponent(ScrollPane);

        SplitPane.setRightComponent(SplitPane1);

        GroupLayout BackgroundPanelLayout = new GroupLayout(BackgroundPanel);
        BackgroundPanel.setLayout(BackgroundPanelLayout);
        BackgroundPanelLayout.setHorizontalGroup(
            BackgroundPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(BackgroundPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(SplitPane, GroupLayout.DEFAULT_SIZE, 830, Short.MAX_VALUE)
                .addContainerGap())
        );
        BackgroundPanelLayout.setVerticalGroup(
            BackgroundPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(BackgroundPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(SplitPane, GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE)
                .addContainerGap())
        );

        StatusBar.setBorder(BorderFactory.createEtchedBorder());
        StatusBar.setMinimumSize(new Dimension(15, 28));
        StatusBar.setName("StatusBar"); // NOI18N
        StatusBar.setPreferredSize(new Dimension(929, 28));
        // Status bar cards: the message label first, then the progress bar and Cancel button last.
        StatusBar.setLayout(new CardLayout());

        StatusMessage.setFont(new Font("Arial", 1, 11));
        StatusMessage.setText("     ");
        StatusMessage.setMinimumSize(new Dimension(15, 24));
        StatusMessage.setName("StatusMessage"); // NOI18N
        StatusMessage.setPreferredSize(new Dimension(15, 24));
        StatusBar.add(StatusMessage, "card2");

        Panel_progressBar.setMaximumSize(new Dimension(32767, 24));
        Panel_progressBar.setMinimumSize(new Dimension(100, 24));
        Panel_progressBar.setName("Panel_progressBar"); // NOI18N
        Panel_progressBar.setPreferredSize(new Dimension(925, 24));
        Panel_progressBar.setLayout(new GridBagLayout());

        ProgressBar_main.setBackground(new Color(204, 204, 204));
        ProgressBar_main.setFont(new Font("Tahoma", 1, 11));
        ProgressBar_main.setForeground(new Color(6, 6, 6));
        // Placeholder maximum; generateMatrix sets the real one.
        ProgressBar_main.setMaximum(35000);
        ProgressBar_main.setMaximumSize(new Dimension(32767, 20));
        ProgressBar_main.setMinimumSize(new Dimension(10, 20));
        ProgressBar_main.setName("ProgressBar_main"); // NOI18N
        ProgressBar_main.setPreferredSize(new Dimension(148, 24));
        ProgressBar_main.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        Panel_progressBar.add(ProgressBar_main, gridBagConstraints);

        Button_cancelProcess.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/cancel.png"))); // NOI18N
        Button_cancelProcess.setText("Cancel");
        Button_cancelProcess.setFocusable(false);
        Button_cancelProcess.setHorizontalTextPosition(SwingConstants.LEADING);
        Button_cancelProcess.setName("Cancel"); // NOI18N
        Button_cancelProcess.setOpaque(false);
        // Cancel only raises CANCEL_PRESSED; the running generation notices it at the next cell.
        Button_cancelProcess.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_cancelProcessActionPerformed(evt);
            }
        });
        Panel_progressBar.add(Button_cancelProcess, new GridBagConstraints());

        StatusBar.add(Panel_progressBar, "card4");

        ToolBar_main.setRollover(true);
        ToolBar_main.setName("ToolBar_main"); // NOI18N

        Button_Open.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/open folder - medium.png"))); // NOI18N
        Button_Open.setToolTipText("Open GCT file...");
        Button_Open.setBorderPainted(false);
        Button_Open.setFocusable(false);
        Button_Open.setHorizontalTextPosition(SwingConstants.CENTER);
        Button_Open.setIconTextGap(0);
        Button_Open.setMargin(new Insets(0, 0, 0, 0));
        Button_Open.setMaximumSize(new Dimension(32, 32));
        Button_Open.setMinimumSize(new Dimension(32, 32));
        Button_Open.setName("Button_Open"); // NOI18N
        Button_Open.setOpaque(false);
        Button_Open.setPreferredSize(new Dimension(32, 32));
        Button_Open.setVerticalTextPosition(SwingConstants.BOTTOM);
        Button_Open.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_OpenActionPerformed(evt);
            }
        });
        ToolBar_main.add(Button_Open);

        Button_save.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/fileexport.png"))); // NOI18N
        Button_save.setToolTipText("Export expression & correlation plots.");
        Button_save.setBorderPainted(false);
        // Export stays disabled until a generation finishes.
        Button_save.setEnabled(false);
        Button_save.setFocusable(false);
        Button_save.setHorizontalTextPosition(SwingConstants.CENTER);
        Button_save.setIconTextGap(0);
        Button_save.setMargin(new Insets(0, 0, 0, 0));
        Button_save.setMaximumSize(new Dimension(32, 32));
        Button_save.setMinimumSize(new Dimension(32, 32));
        Button_save.setName("Button_save"); // NOI18N
        Button_save.setOpaque(false);
        Button_save.setPreferredSize(new Dimension(32, 32));
        Button_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        Button_save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_saveActionPerformed(evt);
            }
        });
        ToolBar_main.add(Button_save);

        jSeparator1.setMaximumSize(new Dimension(16, 10000));
        jSeparator1.setMinimumSize(new Dimension(16, 0));
        jSeparator1.setName("jSeparator1"); // NOI18N
        jSeparator1.setPreferredSize(new Dimension(16, 0));
        ToolBar_main.add(jSeparator1);

        Toggle_heatmap.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/heatmap.png"))); // NOI18N
        Toggle_heatmap.setToolTipText("Toggle heatmap view");
        Toggle_heatmap.setBorderPainted(false);
        Toggle_heatmap.setContentAreaFilled(false);
        Toggle_heatmap.setFocusable(false);
        Toggle_heatmap.setHorizontalTextPosition(SwingConstants.CENTER);
        Toggle_heatmap.setIconTextGap(0);
        Toggle_heatmap.setMargin(new Insets(0, 0, 0, 0));
        Toggle_heatmap.setMaximumSize(new Dimension(32, 32));
        Toggle_heatmap.setMinimumSize(new Dimension(32, 32));
        Toggle_heatmap.setName("Toggle_heatmap"); // NOI18N
        Toggle_heatmap.setPreferredSize(new Dimension(32, 32));
        Toggle_heatmap.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                Toggle_heatmapMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                Toggle_heatmapMouseExited(evt);
            }
        });
        Toggle_heatmap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Toggle_heatmapActionPerformed(evt);
            }
        });
        ToolBar_main.add(Toggle_heatmap);

        Toggle_showCorrelation.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/correlation label.png"))); // NOI18N
        // Correlation labels are on at start, and the button is filled to show it.
        Toggle_showCorrelation.setSelected(true);
        Toggle_showCorrelation.setToolTipText("Show correlation values");
        Toggle_showCorrelation.setBorderPainted(false);
        Toggle_showCorrelation.setContentAreaFilled(false);
        Toggle_showCorrelation.setFocusable(false);
        Toggle_showCorrelation.setHorizontalTextPosition(SwingConstants.CENTER);
        Toggle_showCorrelation.setIconTextGap(0);
        Toggle_showCorrelation.setMargin(new Insets(0, 0, 0, 0));
        Toggle_showCorrelation.setMaximumSize(new Dimension(32, 32));
        Toggle_showCorrelation.setMinimumSize(new Dimension(32, 32));
        Toggle_showCorrelation.setName("Toggle_showCorrelation"); // NOI18N
        Toggle_showCorrelation.setPreferredSize(new Dimension(32, 32));
        Toggle_showCorrelation.setContentAreaFilled(true);
        Toggle_showCorrelation.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                Toggle_showCorrelationMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                Toggle_showCorrelationMouseExited(evt);
            }
        });
        Toggle_showCorrelation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Toggle_showCorrelationActionPerformed(evt);
            }
        });
        ToolBar_main.add(Toggle_showCorrelation);

        jSeparator5.setMaximumSize(new Dimension(16, 10000));
        jSeparator5.setMinimumSize(new Dimension(16, 0));
        jSeparator5.setName("jSeparator5"); // NOI18N
        jSeparator5.setPreferredSize(new Dimension(16, 0));
        ToolBar_main.add(jSeparator5);

        jLabel1.setMaximumSize(new Dimension(20000, 20));
        jLabel1.setMinimumSize(new Dimension(10, 20));
        jLabel1.setName("jLabel1"); // NOI18N
        jLabel1.setPreferredSize(new Dimension(3000, 14));
        ToolBar_main.add(jLabel1);

        MenuBar.setBackground(new Color(240, 240, 245));
        MenuBar.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        MenuBar.setName("MenuBar"); // NOI18N

        Menu_file.setBackground(new Color(240, 240, 245));
        Menu_file.setMnemonic('F');
        Menu_file.setText("File");
        Menu_file.setName("Menu_file"); // NOI18N

        // Ctrl+O opens a file, Ctrl+S opens the export dialog and Ctrl+Q exits.
        Menu_fileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        Menu_fileOpen.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/open folder - small.png"))); // NOI18N
        Menu_fileOpen.setText("Open GCT File...");
        Menu_fileOpen.setName("Menu_fileOpen"); // NOI18N
        Menu_fileOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Menu_File_OpenActionPerformed(evt);
            }
        });
        Menu_file.add(Menu_fileOpen);

        Menu_fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        Menu_fileSave.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/save file - small.png"))); // NOI18N
        Menu_fileSave.setText("Save plots as images...");
        Menu_fileSave.setName("Menu_fileSave"); // NOI18N
        Menu_fileSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Menu_File_SaveActionPerformed(evt);
            }
        });
        Menu_file.add(Menu_fileSave);

        Separator_fileMenu.setName("Separator_fileMenu"); // NOI18N
        Menu_file.add(Separator_fileMenu);

        Menu_fileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
        Menu_fileExit.setText("Exit");
        Menu_fileExit.setName("Menu_fileExit"); // NOI18N
        Menu_fileExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Menu_File_ExitActionPerformed(evt);
            }
        });
        Menu_file.add(Menu_fileExit);

        MenuBar.add(Menu_file);

        Menu_options.setBackground(new Color(240, 240, 245));
        Menu_options.setText("Options");
        Menu_options.setName("Menu_options"); // NOI18N

        MenuItem_options_heatmap.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.ALT_MASK));
        MenuItem_options_heatmap.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/color palette.png"))); // NOI18N
        MenuItem_options_heatmap.setText("Define heatmap palette");
        MenuItem_options_heatmap.setName("MenuItem_options_heatmap"); // NOI18N
        MenuItem_options_heatmap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItem_options_heatmapActionPerformed(evt);
            }
        });
        Menu_options.add(MenuItem_options_heatmap);

        Menu_setAxes.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/xy axes.png"))); // NOI18N
        Menu_setAxes.setText("Set Axes...");
        Menu_setAxes.setName("Menu_setAxes"); // NOI18N

        Radio_logarithmic.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
        ButtonGroup_setAxes.add(Radio_logarithmic);
        // Logarithmic axes are the default; the two radio items share a button group, so exactly
        // one is chosen.
        Radio_logarithmic.setSelected(true);
        Radio_logarithmic.setText("Logarithmic");
        Radio_logarithmic.setName("Radio_logarithmic"); // NOI18N
        Radio_logarithmic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Radio_logarithmicActionPerformed(evt);
            }
        });
        Menu_setAxes.add(Radio_logarithmic);

        Radio_linear.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
        ButtonGroup_setAxes.add(Radio_linear);
        Radio_linear.setText("Linear");
        Radio_linear.setName("Radio_linear"); // NOI18N
        Radio_linear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Radio_linearActionPerformed(evt);
            }
        });
        Menu_setAxes.add(Radio_linear);

        Menu_options.add(Menu_setAxes);

        jSeparator3.setName("jSeparator3"); // NOI18N
        Menu_options.add(jSeparator3);

        // F1 opens the help document.
        MenuItem_help.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        MenuItem_help.setFont(new Font("Segoe UI", 0, 11));
        MenuItem_help.setIcon(new ImageIcon(getClass().getResource("/obdezo/icons/help - small.png"))); // NOI18N
        MenuItem_help.setText("Help");
        MenuItem_help.setName("MenuItem_help"); // NOI18N
        MenuItem_help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItem_helpActionPerformed(evt);
            }
        });
        Menu_options.add(MenuItem_help);

        MenuBar.add(Menu_options);

        setJMenuBar(MenuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(StatusBar, GroupLayout.DEFAULT_SIZE, 850, Short.MAX_VALUE)
            .add(ToolBar_main, GroupLayout.DEFAULT_SIZE, 850, Short.MAX_VALUE)
            .add(BackgroundPanel, GroupLayout.DEFAULT_SIZE, 850, Short.MAX_VALUE)
        );
        // Toolbar on top, the split panes in the middle taking any spare height, and the status
        // bar at the bottom, with no gaps between them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(ToolBar_main, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(BackgroundPanel, GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)
                .add(0, 0, 0)
                .add(StatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame from these layouts before the constructor reads component bounds.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void Button_OpenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_OpenActionPerformed
        // null makes openFile show the chooser.
        openFile(null);
    }//GEN-LAST:event_Button_OpenActionPerformed

    private void Button_ApplyFCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_ApplyFCActionPerformed
        // Update interface elements
        double FCthresh = (double)Spinner_FC.getValue();

        // Update plot with spinner value
        XYPlot plot = ((ChartPanel) ZoomPanel.getComponent(0)).getChart().getXYPlot();
        // Dataset 1 is replaced with the points for the new threshold and the boxes are rebuilt
        // with it. The button is enabled only while highlighting is on.
        plot.setDataset(1, getFoldChangeHighlights(ExpressionPlot.CURRENT_ZOOMPLOT, FCthresh));
        setFoldChangeAnnotations(plot, FCthresh, true);
    }//GEN-LAST:event_Button_ApplyFCActionPerformed

    private void Spinner_FCMouseWheelMoved(MouseWheelEvent evt) {//GEN-FIRST:event_Spinner_FCMouseWheelMoved
        stepFoldChange(Spinner_FC, evt);
    }//GEN-LAST:event_Spinner_FCMouseWheelMoved

    // Steps a fold-change spinner by one wheel event; used by the zoom window and the export dialog.
    private void stepFoldChange(JSpinner spinner, MouseWheelEvent evt) {
        // A downward wheel turn lowers the value by one step only from 1.10 up. Below that,
        // getPreviousValue would fall under the 1.0 minimum and return null, which setValue
        // rejects. An upward turn always steps up, because the model has no maximum.
        if( (evt.getWheelRotation() > 0) & ( ((double)spinner.getValue() >= 1.10) ) ) {
            spinner.setValue(spinner.getPreviousValue());
        }
        else if(evt.getWheelRotation() < 0) spinner.setValue(spinner.getNextValue());
    }

    private void Button_generateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_generateActionPerformed
        // The correlation table is emptied before generation; done refills it.
        Table_correlations.clearTable();
        WORKER_THREAD = newWorkerThread(THREAD_Generate);
        WORKER_THREAD.execute();
    }//GEN-LAST:event_Button_generateActionPerformed

    private void ScrollPaneComponentResized(ComponentEvent evt) {//GEN-FIRST:event_ScrollPaneComponentResized
       resize(); 
    }//GEN-LAST:event_ScrollPaneComponentResized

    private void Toggle_heatmapActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Toggle_heatmapActionPerformed
        // Heatmap colouring follows the toggle, and the grid is repainted and laid out again.
        JToggleButton button = (JToggleButton) evt.getSource();
        ExpressionPlot.setShowHeatmaps(button.isSelected());
        ScrollPane.repaint();
        gridPanel.resize();
    }//GEN-LAST:event_Toggle_heatmapActionPerformed

    private void Toggle_showCorrelationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Toggle_showCorrelationActionPerformed
        // Correlation text visibility follows the toggle, and the grid is repainted.
        ExpressionPlot.toggleShowCorrelations(Toggle_showCorrelation.isSelected());
        ScrollPane.repaint();
    }//GEN-LAST:event_Toggle_showCorrelationActionPerformed

    private void Table_sampleNamesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_Table_sampleNamesMouseClicked
        int N = 0;
        // Checked rows are counted through the view; the order does not change the total.
        for(int i=0; i<NUM_SAMPLES; i++) N+= ((Boolean)Table_sampleNames.getValueAt(i, 0) ? 1 : 0  );
        
        MULTIPLE_SELECTED = N >= 2;
        // Generate needs at least two checked samples and no running task.
        Button_generate.setEnabled(MULTIPLE_SELECTED && !IS_BUSY);
    }//GEN-LAST:event_Table_sampleNamesMouseClicked

    private void Toggle_heatmapMouseEntered(MouseEvent evt) {//GEN-FIRST:event_Toggle_heatmapMouseEntered
        // Hover fills the button. On exit the fill goes back to the selected state, so a selected
        // toggle stays filled.
        if(Toggle_heatmap.isEnabled()) Toggle_heatmap.setContentAreaFilled(true);
    }//GEN-LAST:event_Toggle_heatmapMouseEntered

    private void Toggle_heatmapMouseExited(MouseEvent evt) {//GEN-FIRST:event_Toggle_heatmapMouseExited
        Toggle_heatmap.setContentAreaFilled(Toggle_heatmap.isSelected());
    }//GEN-LAST:event_Toggle_heatmapMouseExited

    private void Toggle_showCorrelationMouseEntered(MouseEvent evt) {//GEN-FIRST:event_Toggle_showCorrelationMouseEntered
        if(Toggle_showCorrelation.isEnabled()) Toggle_showCorrelation.setContentAreaFilled(true);
    }//GEN-LAST:event_Toggle_showCorrelationMouseEntered

    private void Toggle_showCorrelationMouseExited(MouseEvent evt) {//GEN-FIRST:event_Toggle_showCorrelationMouseExited
        Toggle_showCorrelation.setContentAreaFilled(Toggle_showCorrelation.isSelected());
    }//GEN-LAST:event_Toggle_showCorrelationMouseExited

    private void MenuItem_options_heatmapActionPerformed(ActionEvent evt) {//GEN-FIRST:event_MenuItem_options_heatmapActionPerformed
        // The window is packed each time and centred only when it is not already showing.
        Frame_chooseColors.pack();
        if(!Frame_chooseColors.isVisible()) Utilities.centerOnContainer(Frame_chooseColors, rootPane);
        // Runs the slider handler once, so the label and the black block match the current value
        // before the window appears.
        Slider_correlationThresholdStateChanged(new ChangeEvent(Slider_correlationThreshold));
        Frame_chooseColors.setVisible(true);       
    }//GEN-LAST:event_MenuItem_options_heatmapActionPerformed

    private void CheckBox_showAxisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CheckBox_showAxisActionPerformed
        // Reapplies colours and visibility on the zoom chart's existing renderers. ZoomPanel must
        // hold a chart built by getZoomPlot, whose renderers 0 to 2 have these types.
        XYPlot plot = ((ChartPanel) ZoomPanel.getComponent(0)).getChart().getXYPlot();
        initializeRenderers(
                (StandardXYItemRenderer) plot.getRenderer(0),
                (StandardXYItemRenderer) plot.getRenderer(1),
                (XYLineAndShapeRenderer) plot.getRenderer(2),
                CheckBox_highlightFC.isSelected(),
                CheckBox_showAxis.isSelected()
        );
    }//GEN-LAST:event_CheckBox_showAxisActionPerformed

    private void Table_sampleNamesPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_Table_sampleNamesPropertyChange
        // Keeps the Generate button in step with the selection count and the busy flag.
        Button_generate.setEnabled(MULTIPLE_SELECTED && !IS_BUSY);
     
    }//GEN-LAST:event_Table_sampleNamesPropertyChange

    private void Button_selectSaveToFolderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_selectSaveToFolderActionPerformed
        // The shared chooser is switched to folder selection for the export.
        FileChooser.resetChoosableFileFilters();
        FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        FileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        FileChooser.setSelectedFile(new File(""));
        FileChooser.setDialogTitle("Select folder for export");
        
        // showOpenDialog is used with the save type set above. Approving fills the folder field
        // and makes that folder the working folder.
        if( FileChooser.showOpenDialog(Dialog_export) == JFileChooser.APPROVE_OPTION) {
            File saveToFolder = FileChooser.getSelectedFile();
            Text_saveToFolder.setText(saveToFolder.getPath());
            WORKING_DIRECTORY = Text_saveToFolder.getText();
        }
    }//GEN-LAST:event_Button_selectSaveToFolderActionPerformed

    private void Spinner_exportFCMouseWheelMoved(MouseWheelEvent evt) {//GEN-FIRST:event_Spinner_exportFCMouseWheelMoved
        stepFoldChange(Spinner_exportFC, evt);
    }//GEN-LAST:event_Spinner_exportFCMouseWheelMoved

    private void Button_exportSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_exportSaveActionPerformed
        // Run export in a worker thread
        WORKER_THREAD = newWorkerThread(THREAD_SaveData);
        // Runs the export in the background; startThread flips the dialog to its progress card.
        WORKER_THREAD.execute();
    }//GEN-LAST:event_Button_exportSaveActionPerformed

    private void Button_exportCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_exportCancelActionPerformed
        // Cancel just hides the modal dialog; nothing has been written yet.
        Dialog_export.setVisible(false);
    }//GEN-LAST:event_Button_exportCancelActionPerformed

    private void colorButton_middleMouseClicked(MouseEvent evt) {//GEN-FIRST:event_colorButton_middleMouseClicked
        JPanel thisPanel = (JPanel) evt.getSource();
        // JColorChooser returns null when cancelled, which leaves everything unchanged. The middle
        // colour ends the low half and starts the high half of the preview.
        Color color = JColorChooser.showDialog(Frame_chooseColors, "Choose Color", thisPanel.getBackground());
        if (color != null) {
            thisPanel.setBackground(color);
            Panel_gradientLow.setColorB(color);
            Panel_gradientHi.setColorA(color);
        }
    }//GEN-LAST:event_colorButton_middleMouseClicked

    private void Button_chooseColorsCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_chooseColorsCancelActionPerformed
        Frame_chooseColors.setVisible(false);
    }//GEN-LAST:event_Button_chooseColorsCancelActionPerformed

    private void Button_chooseColorsOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_chooseColorsOKActionPerformed
        // The slider value over 100 becomes the saturation, so 50 gives 0.5. The three colours are
        // read from the swatches.
        ExpressionPlot.GRADIENT_SATURATION = Slider_correlationThreshold.getValue() / 100f;
        ExpressionPlot.setGradient(
                colorButton_low.getBackground(),
                colorButton_middle.getBackground(),
                colorButton_high.getBackground()
        );
        
        Frame_chooseColors.setVisible(false);
        // The grid is laid out again so the cells pick up the new gradient.
        gridPanel.resize();
    }//GEN-LAST:event_Button_chooseColorsOKActionPerformed

    private void Slider_correlationThresholdStateChanged(ChangeEvent evt) {//GEN-FIRST:event_Slider_correlationThresholdStateChanged
               
        // Places the threshold label over the slider and sizes the low-colour block to the same
        // fraction. With width 290 and value 0.5, the 32-wide label goes to 145 - 16 = 129,
        // clamped to 0..258, and the block becomes 145 wide.
        int width = Slider_correlationThreshold.getWidth();
        float value = Slider_correlationThreshold.getValue() / 100f;
        int x = (int) ((width * value) - (Label_correlationThreshold.getWidth() / 2));
        x = (x < 0) ? 0 : x;
        x = (x > (width - Label_correlationThreshold.getWidth())) ? (width - Label_correlationThreshold.getWidth()) : x;
        Slider_correlationThreshold.setValueIsAdjusting(false);
        Label_correlationThreshold.setText(" " + value + " ");
        Label_correlationThreshold.setLocation(x, 0);
        // Size, preferred size and minimum size are all set, so the box layout keeps the block at
        // this width.
        Panel_gradientBlackBase.setSize((int) (width * value), Panel_gradientBlackBase.getHeight());
        Panel_gradientBlackBase.setPreferredSize(new Dimension((int) (width * value), Panel_gradientBlackBase.getHeight()));        
        Panel_gradientBlackBase.setMinimumSize(new Dimension((int) (width * value), Panel_gradientBlackBase.getHeight()));
        // validate lays out the gradient strip again with the new block width.
        Panel_gradient2.validate();
    }//GEN-LAST:event_Slider_correlationThresholdStateChanged

    private void colorButton_lowMouseClicked(MouseEvent evt) {//GEN-FIRST:event_colorButton_lowMouseClicked
        JPanel thisPanel = (JPanel) evt.getSource();
        Color color = JColorChooser.showDialog(Frame_chooseColors, "Choose Color", thisPanel.getBackground());
        if (color != null) {
            thisPanel.setBackground(color);
            // The low colour starts the low half and also fills the solid block below the
            // saturation point.
            Panel_gradientLow.setColorA(color);
            Panel_gradientBlackBase.setBackground(color);
        }
    }//GEN-LAST:event_colorButton_lowMouseClicked

    private void colorButton_highMouseClicked(MouseEvent evt) {//GEN-FIRST:event_colorButton_highMouseClicked
        JPanel thisPanel = (JPanel) evt.getSource();
        Color color = JColorChooser.showDialog(Frame_chooseColors, "Choose Color", thisPanel.getBackground());
        if (color != null) {
            thisPanel.setBackground(color);
            // The high colour ends the high half of the preview.
            Panel_gradientHi.setColorB(color);
        }
    }//GEN-LAST:event_colorButton_highMouseClicked

    private void Frame_chooseColorsComponentShown(ComponentEvent evt) {//GEN-FIRST:event_Frame_chooseColorsComponentShown
        // Opening the window loads the current saturation into the slider (0.5 gives 50) and
        // refreshes its label.
        Slider_correlationThreshold.setValue((int) (ExpressionPlot.GRADIENT_SATURATION * 100f));
        Slider_correlationThresholdStateChanged(new ChangeEvent(Slider_correlationThreshold));        
    }//GEN-LAST:event_Frame_chooseColorsComponentShown

    private void CheckBox_highlightFCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CheckBox_highlightFCActionPerformed
        // Update interface elements
        boolean showFC = CheckBox_highlightFC.isSelected();
        // Highlights are recomputed only when turned on. Turning them off keeps the old points in
        // dataset 1, hides them through the renderer below and clears the boxes.
        double FCthresh = (double)Spinner_FC.getValue();

        // Update plot with current threshold
        XYPlot plot = (XYPlot) ((ChartPanel) ZoomPanel.getComponent(0)).getChart().getPlot();
        if(showFC) plot.setDataset(1, getFoldChangeHighlights(ExpressionPlot.CURRENT_ZOOMPLOT, FCthresh));
        setFoldChangeAnnotations(plot, FCthresh, showFC);
        
        //enable/disable combobox and apply button
        ComboBox_highlightColors.setEnabled(showFC);
        Button_ApplyFC.setEnabled(showFC);
        Button_ApplyFC.setToolTipText(showFC ? "true" : "false");
        
        // Reapply renderer visibility
        initializeRenderers(
                (StandardXYItemRenderer) plot.getRenderer(0),
                (StandardXYItemRenderer) plot.getRenderer(1),
                (XYLineAndShapeRenderer) plot.getRenderer(2),
                showFC,
                CheckBox_showAxis.isSelected()
        );
    }//GEN-LAST:event_CheckBox_highlightFCActionPerformed

    private void Button_saveSinglePlotActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_saveSinglePlotActionPerformed
        // The proposed name is the comparison text plus .png, inside the working folder.
        File outputFile = new File(WORKING_DIRECTORY + System.getProperty("file.separator") + 
                ExpressionPlot.CURRENT_ZOOMPLOT.getComparison() + ".png");
        
        // Drops whatever filter the shared chooser last had and installs a PNG filter.
        FileChooser.removeChoosableFileFilter(FileChooser.getFileFilter());
        FileChooser.setCurrentDirectory(new File(WORKING_DIRECTORY));
        FileChooser.setFileFilter(new FileExtensionFilter("PNG", ""));
        FileChooser.setDialogTitle("Save Expression Plot");
        FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileChooser.setSelectedFile(outputFile);
        
        if(FileChooser.showSaveDialog(Frame_zoomWindow) == JFileChooser.APPROVE_OPTION) {
            try {
                JFreeChart chart = ((ChartPanel)ZoomPanel.getComponent(0)).getChart();
                outputFile = FileChooser.getSelectedFile();
                // Saves the chart shown in the zoom window, with its current axis ranges, as a 400
                // by 400 PNG.
                ChartUtilities.saveChartAsPNG(outputFile, chart, 400, 400);
                // Remember the folder, not the file itself
                WORKING_DIRECTORY = outputFile.getParent() != null ? outputFile.getParent() : outputFile.getPath();
            }
            catch(IOException ex) {
                // Failures are reported only on standard error.
                System.err.println("Could not save to file: " + outputFile);
            }
        }
    }//GEN-LAST:event_Button_saveSinglePlotActionPerformed

    private void ComboBox_highlightColorsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ComboBox_highlightColorsActionPerformed
        // Set color based on selection - see getFoldChangeHighlights function for array order
        switch(ComboBox_highlightColors.getSelectedIndex()) {
            // Index 0 is red/blue, 1 is blue/red, 2 is red for both and 3 is blue for both, as
            // positive/negative.
            case 0: HIGHLIGHT_FC_POS = Color.RED; HIGHLIGHT_FC_NEG = Color.BLUE; break;
            case 1: HIGHLIGHT_FC_POS = Color.BLUE; HIGHLIGHT_FC_NEG = Color.RED; break;
            case 2: HIGHLIGHT_FC_POS = Color.RED; HIGHLIGHT_FC_NEG = Color.RED; break;
            case 3: HIGHLIGHT_FC_POS = Color.BLUE; HIGHLIGHT_FC_NEG = Color.BLUE; break;
        }
        XYPlot plot = ((ChartPanel) ZoomPanel.getComponent(0)).getChart().getXYPlot();
        // Renderer 1 is repainted with the new pair, and the boxes are rebuilt so their text
        // colours match.
        plot.getRenderer(1).setSeriesPaint(0, HIGHLIGHT_FC_POS);
        plot.getRenderer(1).setSeriesPaint(1, HIGHLIGHT_FC_NEG);
        setFoldChangeAnnotations(plot, (double)Spinner_FC.getValue(), CheckBox_highlightFC.isSelected());
    }//GEN-LAST:event_ComboBox_highlightColorsActionPerformed

    private void MenuItem_helpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_MenuItem_helpActionPerformed
        // Display help documentation
        String helpFileName = MainGUI.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        helpFileName = "file:/" + helpFileName.substring(1,helpFileName.lastIndexOf(".jar")) + ".pdf";

        try {
            // Any failure to locate or launch the file is ignored.
            new BrowserLauncher().openURLinBrowser(helpFileName);
        }
        catch(Exception e) {
            //unable to locate or launch help file
        }
    }//GEN-LAST:event_MenuItem_helpActionPerformed

    private void Radio_logarithmicActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Radio_logarithmicActionPerformed
        // An open zoom window is rebuilt with the new axis type; the grid thumbnails change only
        // if the user agrees to regenerate.
        if(Frame_zoomWindow.isVisible()) loadZoomWindow();
        if(JOptionPane.showConfirmDialog(this, "Would you like to regenerate the expression matrix?", "Regenerate matrix?",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            Table_correlations.clearTable();
            WORKER_THREAD = newWorkerThread(THREAD_Generate);
            WORKER_THREAD.execute();
        }
    }//GEN-LAST:event_Radio_logarithmicActionPerformed

    private void Radio_linearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Radio_linearActionPerformed
        // Same as the logarithmic choice: the zoom window is rebuilt now, and regeneration is
        // offered.
        if(Frame_zoomWindow.isVisible()) loadZoomWindow();
        if(JOptionPane.showConfirmDialog(this, "Would you like to regenerate the expression matrix?", "Regenerate matrix?",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            Table_correlations.clearTable();
            WORKER_THREAD = newWorkerThread(THREAD_Generate);
            WORKER_THREAD.execute();
        }
    }//GEN-LAST:event_Radio_linearActionPerformed

    private void Table_correlationsPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_Table_correlationsPropertyChange
        // Ignored while a task runs, because the table and MEMBERS are being rebuilt.
        if(IS_BUSY) return;
        
        int[] selections = Table_correlations.getSelectedRows();
        
        // Every cell is deselected first. Each selected row then selects the plots whose x and y
        // names equal that row's two sample names. Rows are view indices and are read through the
        // view, so sorting is handled.
        for(ExpressionPlot e : ExpressionPlot.MEMBERS) e.setSelected(false);
        
        
        for(int i=0; i<selections.length; i++) {
            for(ExpressionPlot e : ExpressionPlot.MEMBERS)
            if(e.xAxis.equals(Table_correlations.getValueAt(selections[i], 0)) &&
                    e.yAxis.equals(Table_correlations.getValueAt(selections[i], 1)))
                e.setSelected(true);
        }
    }//GEN-LAST:event_Table_correlationsPropertyChange

    private void Button_cancelProcessActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_cancelProcessActionPerformed
        // Only raises the flag; generateMatrix asks for confirmation at its next cell.
        CANCEL_PRESSED = true;
    }//GEN-LAST:event_Button_cancelProcessActionPerformed

    private void Table_correlationsMousePressed(MouseEvent evt) {//GEN-FIRST:event_Table_correlationsMousePressed
        // Any button other than the left one clears the table selection.
        if(evt.getButton() != MouseEvent.BUTTON1) Table_correlations.clearSelection();
    }//GEN-LAST:event_Table_correlationsMousePressed

    private void CheckBox_exportHighlightFCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CheckBox_exportHighlightFCActionPerformed
        // The export threshold is usable only while export highlighting is ticked.
        Spinner_exportFC.setEnabled(CheckBox_exportHighlightFC.isSelected());
    }//GEN-LAST:event_CheckBox_exportHighlightFCActionPerformed

    private void Dialog_exportComponentShown(ComponentEvent evt) {//GEN-FIRST:event_Dialog_exportComponentShown
        // Each time the dialog opens, the folder field shows the current working folder.
        Text_saveToFolder.setText(WORKING_DIRECTORY);
    }//GEN-LAST:event_Dialog_exportComponentShown

    private void formWindowStateChanged(WindowEvent evt) {//GEN-FIRST:event_formWindowStateChanged
        // Window states are bit masks; the tests below catch entering and leaving the maximized
        // state in either direction.
        int oldState = evt.getOldState();
        int newState = evt.getNewState();
        
        // Following code must be run only when state changes from non-max to any max
        if((oldState & MAXIMIZED_BOTH) == 0 && (newState & MAXIMIZED_BOTH) != 0) {
            // On maximizing, the square panel's current bounds are saved.
            preMaxSize = SquarePanel.getBounds();
            
        }
        
        // This code needs to be run when window state changes from max to non max
        if((newState & MAXIMIZED_BOTH) == 0 && (oldState & MAXIMIZED_BOTH) != 0) {
            // On restoring, the saved bounds are put back and every plot is refreshed.
            SquarePanel.setBounds(preMaxSize);
            SquarePanel.validate();
            ExpressionPlot.updateAll();
        }
    }//GEN-LAST:event_formWindowStateChanged

    private void SquarePanelAncestorResized(HierarchyEvent evt) {//GEN-FIRST:event_SquarePanelAncestorResized
        // Divide by zero check
        if(GRID_SNAP == 0) return;
        
        // Snap the square panel size down to a multiple of the grid size
        Dimension visibleSize = ScrollPane.getVisibleRect().getSize();
        // Unlike resize, this rounds down: a visible area of 500 by 400 gives 480, and with
        // GRID_SNAP 7 the remainder 4 is removed, leaving 476.
        int max = (visibleSize.width > visibleSize.height ?
                  visibleSize.width : visibleSize.height) - 20;
        max = max - (max % GRID_SNAP);
        SquarePanel.setPreferredSize(new Dimension(max, max));
        
    }//GEN-LAST:event_SquarePanelAncestorResized

    private void Frame_debuggerWindowOpened(WindowEvent evt) {//GEN-FIRST:event_Frame_debuggerWindowOpened
        // Sizes the debug window to its contents when it first opens.
        Frame_debugger.pack();
    }//GEN-LAST:event_Frame_debuggerWindowOpened

    private void Button_saveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Button_saveActionPerformed
        // The dialog is modal, so setVisible blocks until Cancel hides it or stopThread hides it
        // after a save.
        Dialog_export.pack();
        Utilities.centerOnContainer(Dialog_export, rootPane);
        Dialog_export.setVisible(true);
    }//GEN-LAST:event_Button_saveActionPerformed

    private void Menu_File_ExitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Menu_File_ExitActionPerformed
        // Ends the program at once, without waiting for a running task.
        System.exit(0);
    }//GEN-LAST:event_Menu_File_ExitActionPerformed

    private void Menu_File_SaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Menu_File_SaveActionPerformed
        // Same as the toolbar export button.
        Button_saveActionPerformed(evt);
    }//GEN-LAST:event_Menu_File_SaveActionPerformed

    private void Menu_File_OpenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Menu_File_OpenActionPerformed
        openFile(null);
    }//GEN-LAST:event_Menu_File_OpenActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        final String INPUT_FILE;
        // The first command-line argument, if any, is opened at start; otherwise the constructor's
        // openFile shows the chooser.
        if(args.length == 0) INPUT_FILE = null;
            else INPUT_FILE = args[0];
        
        try {
            // Requests the Windows look and feel. Where it is not available, each failure is
            // logged and the default look stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MainGUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainGUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainGUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainGUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Create and display the main window
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built on the event thread.
                new MainGUI(INPUT_FILE);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    DecoratedPanel BackgroundPanel;
    ButtonGroup ButtonGroup_setAxes;
    JButton Button_ApplyFC;
    JButton Button_Open;
    JButton Button_cancelProcess;
    JButton Button_chooseColorsCancel;
    JButton Button_chooseColorsOK;
    JButton Button_exportCancel;
    JButton Button_exportSave;
    JButton Button_generate;
    JButton Button_save;
    JButton Button_saveSinglePlot;
    JButton Button_selectSaveToFolder;
    JCheckBox CheckBox_exportDrawAxis;
    JCheckBox CheckBox_exportHeatmap;
    JCheckBox CheckBox_exportHighlightFC;
    JCheckBox CheckBox_exportMatrix;
    JCheckBox CheckBox_exportSinglePlots;
    JCheckBox CheckBox_highlightFC;
    JCheckBox CheckBox_showAxis;
    JComboBox ComboBox_highlightColors;
    JPanel CorrelationsPanel;
    JDialog Dialog_export;
    JFileChooser FileChooser;
    JFrame Frame_chooseColors;
    /**
     * Static, so it can be reached without a MainGUI reference.
     */
    public static JFrame Frame_debugger;
    JFrame Frame_fileChooser;
    JFrame Frame_zoomWindow;
    JLabel Label_correlationThreshold;
    JLabel Label_spacer01;
    JMenuBar MenuBar;
    JMenuItem MenuItem_help;
    JMenuItem MenuItem_options_heatmap;
    JMenu Menu_file;
    JMenuItem Menu_fileExit;
    JMenuItem Menu_fileOpen;
    JMenuItem Menu_fileSave;
    JMenu Menu_options;
    JMenu Menu_setAxes;
    DecoratedPanel Panel_colorChooserBackground;
    JPanel Panel_effectiveGradient;
    JPanel Panel_export;
    DecoratedPanel Panel_exportBackground;
    JPanel Panel_exportProgress;
    JPanel Panel_gradient2;
    JPanel Panel_gradientBlackBase;
    DecoratedPanel Panel_gradientHi;
    DecoratedPanel Panel_gradientLow;
    JPanel Panel_label1;
    JPanel Panel_progressBar;
    DecoratedPanel Panel_zoomBackground;
    JProgressBar ProgressBar_export;
    JProgressBar ProgressBar_main;
    JRadioButtonMenuItem Radio_linear;
    JRadioButtonMenuItem Radio_logarithmic;
    JPanel SampleNames;
    JScrollPane ScrollPane;
    JScrollPane ScrollPane_currentExportProcess;
    JSeparator Separator_fileMenu;
    JSlider Slider_correlationThreshold;
    JSpinner Spinner_FC;
    JSpinner Spinner_exportFC;
    JSplitPane SplitPane;
    JSplitPane SplitPane1;
    DecoratedPanel SquarePanel;
    DecoratedPanel StatusBar;
    /**
     * Static; done writes the loaded-file summary into it.
     */
    public static JLabel StatusMessage;
    DecoratedTable Table_correlations;
    DecoratedTable Table_sampleNames;
    JTextArea TextArea_currentExportProcess;
    public JTextArea TextArea_debug;
    JTextField Text_saveToFolder;
    TimeRemainingIndicator TimeRemaining;
    JToggleButton Toggle_heatmap;
    JToggleButton Toggle_showCorrelation;
    DecoratedToolBar ToolBar_main;
    JPanel ZoomPanel;
    ColorButton colorButton_high;
    ColorButton colorButton_low;
    ColorButton colorButton_middle;
    DecoratedPanel decoratedPanel1;
    DecoratedPanel decoratedPanel2;
    DecoratedPanel decoratedPanel3;
    DecoratedPanel decoratedPanel5;
    GridPanel gridPanel;
    HeaderPanel headerPanel1;
    HeaderPanel headerPanel2;
    HeaderPanel headerPanel3;
    JButton jButton1;
    JButton jButton2;
    JCheckBox jCheckBox1;
    JDialog jDialog1;
    JLabel jLabel1;
    JLabel jLabel2;
    JLabel jLabel3;
    JLabel jLabel6;
    JLabel jLabel8;
    JPanel jPanel1;
    JPanel jPanel2;
    JPanel jPanel3;
    JPanel jPanel4;
    JScrollPane jScrollPane1;
    JScrollPane jScrollPane2;
    JScrollPane jScrollPane4;
    JToolBar.Separator jSeparator1;
    JToolBar.Separator jSeparator2;
    JSeparator jSeparator3;
    JToolBar.Separator jSeparator4;
    JToolBar.Separator jSeparator5;
    JSeparator jSeparator6;
    JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
}
