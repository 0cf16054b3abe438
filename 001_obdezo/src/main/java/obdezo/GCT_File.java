/*
 * Loads a tab-separated expression matrix into memory, keeping one value per probe row and chip
 * column plus the names from three header lines, and can pair chips with classes from a
 * space-separated class file. Every constructor runs read, which fills the arrays, records the
 * smallest and largest stored values and moves MainGUI.PROGRESS as rows arrive. loadCLS must run
 * before getClassMeans, which groups chip columns by CLASS_MEMBERSHIP. Values are kept as
 * DATASET[chip][probe], so getValue takes the probe first and getChip returns one chip's values
 * across all probes.
 */
package obdezo;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class GCT_File {

    /**
     * Used only when set: read gives it NUM_PROBES as its maximum, while the running row count
     * goes to MainGUI.PROGRESS.
     */
    public static JProgressBar PROGRESS_BAR;
    /**
     * Modes for values at or below 1.0: RECTIFY raises them to 1.0, and BOOST_GAIN keeps them so
     * read can lift the whole set.
     */
    public static int RECTIFY = 0,
            BOOST_GAIN = 1;

    private int NUM_PROBES,
            NUM_CLASSES,
            NUM_CHIPS,
            CLASS_MEMBERSHIP[];

    private double MIN_VAL,
            MAX_VAL,
            DATASET[][];

    private String PROBES[],
            ANNOTATIONS[],
            CHIP_NAMES[],
            CLASS_NAMES[],
            VERSION,
            ANNOT_NAME;

    private File FILE_HANDLE;
    /**
     * Holds RECTIFY or BOOST_GAIN; constructors that do not set it leave the int default 0, which
     * equals RECTIFY.
     */
    private int NEGATIVES;

    public GCT_File(File dataFile) throws FileNotFoundException {

        NEGATIVES = RECTIFY;
        if (dataFile.exists()) {
            FILE_HANDLE = dataFile;
            read(dataFile);
        } else {
            throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
        }

    }

    public GCT_File(File dataFile, int handleNegativeValues) throws FileNotFoundException {

        NEGATIVES = handleNegativeValues;
        if (dataFile.exists()) {
            FILE_HANDLE = dataFile;
            read(dataFile);
        } else {
            throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
        }

    }

    /**
     * Loads the matrix first and then the class file; loadCLS replaces NUM_CHIPS with the count
     * from the class file.
     */
    public GCT_File(File gctFile, File clsFile) throws FileNotFoundException {
        if (gctFile.exists() && clsFile.exists()) {
            FILE_HANDLE = gctFile;
            read(gctFile);
            loadCLS(clsFile);

        } else {
            throw new FileNotFoundException("File not found: " + gctFile.getAbsolutePath());
        }
    }

    public GCT_File(String dataFile) throws FileNotFoundException {

        FILE_HANDLE = new File(dataFile);
        if (FILE_HANDLE.exists()) {
            read(FILE_HANDLE);
        } else {
            throw new FileNotFoundException("File not found: " + dataFile);
        }
    }

    public File getFile() {

        return FILE_HANDLE;
    }

    public int getNumProbes() {
        return NUM_PROBES;
    }

    public int getNumClasses() {
        return NUM_CLASSES;
    }

    public int getNumChips() {
        return NUM_CHIPS;
    }

    /**
     * Linear scan that returns the first matching probe, so with duplicate IDs the later rows are
     * never returned; -1 means no match.
     */
    public int getProbeIndex(String probeID) {
        int index = -1;

        for (int i = 0; i < NUM_PROBES; i++) {
            if (getProbe(i).equals(probeID)) {
                index = i;
                break;
            }
        }

        return index;
    }

    public String getVersion() {
        return VERSION;
    }

    public String getDescName() {
        return ANNOT_NAME;
    }

    public String getProbe(int n) {
        return PROBES[n];
    }

    public String getAnnotation(int n) {
        return ANNOTATIONS[n];
    }

    public String getClassName(int n) {
        return CLASS_NAMES[n];
    }

    public String getChipName(int n) {
        return CHIP_NAMES[n];
    }

    /**
     * Returns the stored array itself, so a caller's changes show in this object; getChipNames
     * does the same.
     */
    public String[] getClassNames() {
        return CLASS_NAMES;
    }

    public String[] getChipNames() {
        return CHIP_NAMES;
    }

    public double getMaxValue() {
        return MAX_VAL;
    }

    public double getMinValue() {
        return MIN_VAL;
    }

    /**
     * r is the probe row and c the chip column, the reverse of DATASET's own index order.
     */
    public double getValue(int r, int c) {
        return DATASET[c][r];
    }

    public double[] getChip(int c) {
        return DATASET[c];
    }

    /**
     * Needs loadCLS first, and the result is indexed [probe][class]. For example, with memberships
     * 0, 0, 1 and one probe's values 2, 4, 6, class 0 gets (2 + 4) / 2 = 3 and class 1 gets 6. A
     * class with no chips gives 0.0 / 0, which is NaN.
     */
    public double[][] getClassMeans() {
        double[][] classMean = new double[NUM_PROBES][NUM_CLASSES];

        for (int n = 0; n < NUM_CLASSES; n++) {
            for (int probe = 0, replicates; probe < NUM_PROBES; probe++) {
                classMean[probe][n] = 0;
                replicates = 0;

                for (int i = 0; i < NUM_CHIPS; i++) {
                    if (CLASS_MEMBERSHIP[i] == n) {
                        classMean[probe][n] += DATASET[i][probe];
                        replicates++;
                    }
                }

                classMean[probe][n] /= replicates;
            }
        }

        return classMean;
    }

    public double[][] getDataSet() {
        return DATASET;
    }

    /**
     * Expects three space-separated lines: the chip count then the class count; a leading token
     * followed by one name per class; then one class index per chip. getClassMeans uses the
     * membership numbers as class indexes, so they must run from 0 to the class count minus one.
     * If the file does not exist, nothing is loaded and no error is raised.
     */
    public void loadCLS(File clsFile) throws FileNotFoundException {

        if (clsFile.exists()) {

            String specification[][] = new String[3][];
            BufferedReader inStream = new BufferedReader(new FileReader(clsFile));

            try (inStream) {
                specification[0] = inStream.readLine().split(" ");
                specification[1] = inStream.readLine().split(" ");
                specification[2] = inStream.readLine().split(" ");

                NUM_CHIPS = Integer.parseInt(specification[0][0]);
                NUM_CLASSES = Integer.parseInt(specification[0][1]);
                CLASS_NAMES = new String[NUM_CLASSES];
                CLASS_MEMBERSHIP = new int[NUM_CHIPS];

                for (int i = 0; i < NUM_CHIPS; i++) {
                    CLASS_MEMBERSHIP[i] = Integer.parseInt(specification[2][i]);
                }

                for (int i = 0; i < NUM_CLASSES; i++) {
                    CLASS_NAMES[i] = specification[1][1 + i];
                }

            } catch (IOException ex) {
                Logger.getLogger(GCT_File.class.getName()).log(Level.SEVERE,
                        null, ex);
            }
        }
    }

    /**
     * Returns true once every row is stored and false after an IOException; a missing file shows a
     * dialog and then throws.
     */
    public boolean read(File dataFile) throws FileNotFoundException {

        if (dataFile.exists()) {

            String gctFileHeader[][] = new String[3][];
            BufferedReader inStream = new BufferedReader(new FileReader(dataFile));

            try {
                // Header layout: the version alone; the probe and chip counts; then an ID column,
                // the annotation column name and one name per chip.
                gctFileHeader[0] = inStream.readLine().split("\t");
                gctFileHeader[1] = inStream.readLine().split("\t");
                gctFileHeader[2] = inStream.readLine().split("\t");

                VERSION = gctFileHeader[0][0];
                ANNOT_NAME = gctFileHeader[2][1];
                NUM_PROBES = Integer.parseInt(gctFileHeader[1][0]);
                NUM_CHIPS = Integer.parseInt(gctFileHeader[1][1]);

                // The check only reports: once the dialog closes, reading goes on with the counts
                // from the second line.
                if (gctFileHeader[0].length != 1
                        || gctFileHeader[1].length != 2
                        || gctFileHeader[2].length != NUM_CHIPS + 2) {

                    JLabel ErrorMessage = new JLabel("<html><b>ERROR: Corrupt GCT file header.</b>"
                            + "<br><br>"
                            + "Please check your file to ensure it is properly formatted and that the <br>"
                            + "number of samples present is equal to the number specified in header.</htm>");

                    ErrorMessage.setFont(new Font("Arial", Font.PLAIN, 11));

                    JOptionPane.showMessageDialog(null,
                            ErrorMessage,
                            "Currput Header",
                            JOptionPane.ERROR_MESSAGE);
                }

            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null,
                        "Error reading data file.",
                        "IO Error",
                        JOptionPane.ERROR_MESSAGE);

                return false;
            }

            // Start values for the running extremes: each moves to the first stored value and then
            // to the largest and smallest ones.
            MAX_VAL = -Double.MAX_VALUE;
            MIN_VAL = Double.MAX_VALUE;
            ANNOTATIONS = new String[NUM_PROBES];
            CHIP_NAMES = new String[NUM_CHIPS];
            PROBES = new String[NUM_PROBES];
            // Chip-major layout: one array of NUM_PROBES values per chip, which getChip hands out
            // directly.
            DATASET = new double[NUM_CHIPS][NUM_PROBES];

            MainGUI.PROGRESS = 0;

            if (PROGRESS_BAR != null) {
                PROGRESS_BAR.setMaximum(NUM_PROBES);
            }
            for (int i = 0; i < NUM_CHIPS; i++) {
                CHIP_NAMES[i] = gctFileHeader[2][2 + i];
            }

            // The reader is closed however the rows end: read in full, or by an error.
            try (inStream) {
                for (int i = 0; i < NUM_PROBES; i++) {

                    // A file with fewer rows than NUM_PROBES makes readLine return null, and the
                    // split then throws a NullPointerException, which the IOException handler does
                    // not catch.
                    String[] inLine = inStream.readLine().split("\t");

                    PROBES[i] = inLine[0];
                    ANNOTATIONS[i] = inLine[1];

                    for (int j = 0; j < NUM_CHIPS; j++) {
                        double value = Double.parseDouble(inLine[2 + j]);
                        // With RECTIFY, values below 1.0 are clamped to 1.0. For example, -3.2 and
                        // 0.5 both become 1.0, so no stored value is under 1.0. BOOST_GAIN keeps
                        // them for the lift below.
                        DATASET[j][i] = (value > 1.0 || NEGATIVES == BOOST_GAIN) ? value : 1.0;

                        if (DATASET[j][i] < MIN_VAL) {
                            MIN_VAL = DATASET[j][i];
                        }
                        if (DATASET[j][i] > MAX_VAL) {
                            MAX_VAL = DATASET[j][i];
                        }
                    }

                    // Holds the index of the last finished row, so it ends at NUM_PROBES - 1
                    // before the reset below.
                    MainGUI.PROGRESS = i;
                }

                // Reachable only with BOOST_GAIN, since RECTIFY keeps every value at 1.0 or more.
                // Every value is shifted so the minimum lands on 1.0: with a minimum of -4, a
                // value of 2.5 becomes 2.5 + 4 + 1 = 7.5. A minimum between 0 and 1, such as 0.5,
                // is above 0, so the data is left unshifted.
                if (MIN_VAL <= 0) {
                    for (int i = 0; i < NUM_PROBES; i++) {
                        for (int j = 0; j < NUM_CHIPS; j++) {
                            DATASET[j][i] = (DATASET[j][i] - MIN_VAL) + 1.0;
                        }
                    }
                    // The extremes move with the data.
                    MAX_VAL = (MAX_VAL - MIN_VAL) + 1.0;
                    MIN_VAL = 1.0;
                }

                MainGUI.PROGRESS = 0;

                return true;

            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null,
                        ex.getMessage(),
                        "IO Error",
                        JOptionPane.ERROR_MESSAGE);

                return false;
            }
        } else {
            JOptionPane.showMessageDialog(null,
                    "File not found: " + dataFile.getAbsolutePath(),
                    "IO Error",
                    JOptionPane.ERROR_MESSAGE);

            throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
        }
    }
}
