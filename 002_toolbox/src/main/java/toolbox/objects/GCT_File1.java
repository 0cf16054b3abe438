/*
 * Reads a tab-separated matrix of probe rows and chip columns into DATASET, keeps the header's
 * version, name, counts and chip names, and tracks the smallest and largest value. When the
 * smallest value is zero or less, read shifts every value up so the smallest becomes 1. A
 * space-separated class file read by loadCLS gives each chip a class index, and getClassMeans
 * needs that index before it can average per class. read, the file constructors and openFile all
 * fill the same fields, so a later read replaces the earlier matrix.
 */
package toolbox.objects;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

public class GCT_File1
{
	private int NUM_PROBES;							// Probes Variable
	private int NUM_CLASSES;						// Classes Variable
	private int NUM_CHIPS;							// Chips Variable
	private int[] CLASS_MEMBERSHIP;							// Class Membership Array
	private float MIN_VAL;							// Dataset Minimum Value
	private float MAX_VAL;							// Dataset Maximum Value
	/**
	 * Indexed [chip][probe], the transpose of the file's row layout; cells are boxed Floats, so
	 * arithmetic on them unboxes them.
	 */
	private Float[][] DATASET;					// Dataset Array
	private String[] PROBES;						// Probe Identifier Array
	private String[] ANNOTATIONS;					// Annotation Identifier Array
	private String[] CHIP_NAMES;					// Chip Name Array
	private String[] CLASS_NAMES;					// Class Name Array
	private String VERSION;							// Dataset Version
	private String ANNOT_NAME;						// Dataset Name
	private File FILE_HANDLE;						// File Pointer Variable

	// Constructors	
	public GCT_File1()
	{
		// Leaves counts at zero and arrays null, so getters that index arrays fail until read or
		// openFile fills the object.
		this.NUM_PROBES = 0;
		this.NUM_CLASSES = 0;
		this.NUM_CHIPS = 0;
		this.CLASS_MEMBERSHIP = null;
		this.MIN_VAL = 0.0f;
		this.MAX_VAL = 0.0f;
		this.DATASET = null;
		this.PROBES = null;
		this.ANNOTATIONS = null;
		this.CHIP_NAMES = null;
		this.CLASS_NAMES = null;
		this.VERSION = null;
		this.ANNOT_NAME = null;
		this.FILE_HANDLE = null;
	}

	public GCT_File1(File dataFile) throws FileNotFoundException
	{
		if (dataFile.exists())
		{
			this.FILE_HANDLE = dataFile;
			this.read(dataFile);
		}
		else
		{
			throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
		}
	}
	public GCT_File1(File gctFile, File clsFile) throws FileNotFoundException
	{
		if (gctFile.exists() && clsFile.exists())
		{
			this.FILE_HANDLE = gctFile;
			this.read(gctFile);
			// loadCLS runs after read, so the class file's chip count overwrites the one from the
			// data file's header.
			this.loadCLS(clsFile);
		}
		else
		{
			throw new FileNotFoundException("File not found: " + gctFile.getAbsolutePath());
		}
	}
	public GCT_File1(String dataFile) throws FileNotFoundException
	{
		this.FILE_HANDLE = new File(dataFile);
		if (this.FILE_HANDLE.exists())
		{
			this.read(this.FILE_HANDLE);
		}
		else
		{
			throw new FileNotFoundException("File not found: " + dataFile);
		}
	}

	// Getters
	public File getFile()	{										return this.FILE_HANDLE; }
	public int getNumProbes() {										return this.NUM_PROBES;	}
	public int getNumClasses() {									return this.NUM_CLASSES;	}
	public int getNumChips() {										return this.NUM_CHIPS;	}
	/**
	 * Linear scan that returns the first row whose probe id equals probeID, or -1 when none
	 * matches, including when probeID is null.
	 */
	public int getProbeIndex(String probeID)
	{
		int index = -1;
		for (int i = 0; i < NUM_PROBES; i++)
		{
			if (getProbe(i).equals(probeID))
			{
				index = i;
				break;
			}
		}
		return index;
	}
	public String getVersion() {									return this.VERSION; }
	public String getDescName() {									return this.ANNOT_NAME; }
	public String getProbe(int n) {									return this.PROBES[n]; }
	public String getAnnotation(int n) {							return this.ANNOTATIONS[n]; }
	public String getClassName(int n) {								return this.CLASS_NAMES[n];}
	public String getChipName(int n) {								return this.CHIP_NAMES[n]; }
	public String[] getProbes()	 {									return this.PROBES; }
	public String[] getAnnotations() {								return this.ANNOTATIONS; }
	public String[] getClassNames() {								return this.CLASS_NAMES; }
	public String[] getChipNames() {								return this.CHIP_NAMES; }
	public float getMaxValue() {									return this.MAX_VAL; }
	public float getMinValue() {									return this.MIN_VAL; }
	/**
	 * Arguments are (probe, chip) but the array is chip-first, so getValue(5, 2) reads
	 * DATASET[2][5].
	 */
	public float getValue(int r, int c) {							return this.DATASET[c][r]; }
	/**
	 * Returns the stored row array itself, so writes through it change this dataset.
	 */
	public Float[] getChip(int c) 									{ return this.DATASET[c]; }
	/**
	 * The result is [probe][class]: for each class index n, it sums a probe's values over the
	 * chips whose CLASS_MEMBERSHIP is n and divides by their count. For example, chips 0 and 2 in
	 * class 1 holding 4 and 6 give 5. loadCLS must have run first.
	 */
	public float[][] getClassMeans()
	{
		float classMean[][] = new float[NUM_PROBES][NUM_CLASSES];

		for (int n = 0; n < NUM_CLASSES; n++)
		{
			for (int probe = 0; probe < NUM_PROBES; probe++)
			{
				classMean[probe][n] = 0.0f;
				int replicates = 0;
				for (int i = 0; i < NUM_CHIPS; i++)
				{
					if (CLASS_MEMBERSHIP[i] == n)
					{
						classMean[probe][n] += this.DATASET[i][probe];
						replicates++;
					}
				}
				// A class with no chips divides 0 by 0 and gives NaN.
				classMean[probe][n] /= replicates;
			}
		}

		return classMean;
	}
	public Float[][] getDataSet() { return this.DATASET; }

	// Class Methods
	public void loadCLS(File clsFile) throws FileNotFoundException 
	{
		if (clsFile.exists())
		{
			String[][] specification = new String[3][];
			BufferedReader inStream = new BufferedReader(new FileReader(clsFile));

			// Get the first three lines for CLS information
			try (inStream) {
				// Line one holds the chip count then the class count, line two the class names
				// after a leading token, and line three one class index per chip, all separated by
				// single spaces.
				specification[0] = inStream.readLine().split(" ");
				specification[1] = inStream.readLine().split(" ");
				specification[2] = inStream.readLine().split(" ");

				// Fill in mapping information
				NUM_CHIPS = Integer.parseInt(specification[0][0]);
				NUM_CLASSES = Integer.parseInt(specification[0][1]);
				CLASS_NAMES = new String[NUM_CLASSES];
				CLASS_MEMBERSHIP = new int[NUM_CHIPS];
				for (int i = 0; i < NUM_CHIPS; i++)
				{
					CLASS_MEMBERSHIP[i] = Integer.parseInt(specification[2][i]);
				}
				for (int i = 0; i < NUM_CLASSES; i++)
				{
					// Index i+1 skips the first token, so a second line of "# A B" names classes 0
					// and 1 as A and B.
					CLASS_NAMES[i] = specification[1][i+1];
				}
			} catch (IOException ex)
			{
				// Only I/O errors are caught here; fields parsed before the error keep their new
				// values.
				Logger.getLogger(GCT_File1.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	public void read(File dataFile) throws FileNotFoundException
	{
		if (dataFile.exists())
		{
			String[][] header = new String[3][];
			BufferedReader inStream = new BufferedReader(new FileReader(dataFile));
			String[] inLine;		// Input Buffer

			// Get the first three lines for header information; the reader is closed however
			// the reading ends
			try (inStream)
			{
				// Line one's first field is the version, line two gives the probe count then the
				// chip count, and line three's second field is the name, with chip names from its
				// third field on.
				header[0] = inStream.readLine().split("\t");
				header[1] = inStream.readLine().split("\t");
				header[2] = inStream.readLine().split("\t");

				// These seeds give way to the first value read, so MAX_VAL and MIN_VAL end as the
				// largest and smallest values.
				this.MAX_VAL = -Float.MAX_VALUE;
				this.MIN_VAL = Float.MAX_VALUE;
				this.VERSION = header[0][0];
				this.ANNOT_NAME = header[2][1];
				this.NUM_PROBES = Integer.parseInt(header[1][0]);
				this.NUM_CHIPS = Integer.parseInt(header[1][1]);
				this.CHIP_NAMES = new String[NUM_CHIPS];
				this.PROBES = new String[NUM_PROBES];
				this.ANNOTATIONS = new String[NUM_PROBES];
				this.DATASET = new Float[NUM_CHIPS][NUM_PROBES];

				// Third header line holds the chip names after the two identifier columns
				for (int i = 0; i < NUM_CHIPS; i++) {
					CHIP_NAMES[i] = header[2][i + 2];
				}

				// Read in all Datapoints into Array
				for (int i = 0; i < NUM_PROBES; i++)
				{
					// Each data row is probe id, annotation, then one value per chip in header
					// order, so column j+2 feeds chip j.
					inLine = inStream.readLine().split("\t");
					this.PROBES[i] = inLine[0];
					this.ANNOTATIONS[i] = inLine[1];
					for (int j = 0; j < NUM_CHIPS; j++)
					{
						this.DATASET[j][i] = Float.parseFloat(inLine[j + 2]);
						if (this.DATASET[j][i] < MIN_VAL) {
							this.MIN_VAL = this.DATASET[j][i];
						}
						if (this.DATASET[j][i] > MAX_VAL) {
							this.MAX_VAL = this.DATASET[j][i];
						}
					}
				}
				// Lift all the datapoints by lowest value so there are no negative values
				if (MIN_VAL <= 0)
				{
					// Moves the minimum to 1; for example, with MIN_VAL -2 a value of 0 becomes 3.
					// Each cell is unboxed and reboxed.
					for (int i = 0; i < NUM_PROBES; i++)
					{
						for (int j = 0; j < NUM_CHIPS; j++)
						{
							this.DATASET[j][i] = (this.DATASET[j][i] - MIN_VAL) + 1.0f;
						}
					}
					// The extremes move with the data
					this.MAX_VAL = (MAX_VAL - MIN_VAL) + 1.0f;
					this.MIN_VAL = 1.0f;
				}

			} catch (IOException ex)
			{
				Logger.getLogger(GCT_File1.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		else
		{
			throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
		}
	}

	/**
	 * Shows an open dialog with no parent window; on approval the chosen file becomes FILE_HANDLE
	 * and is read, while cancelling changes nothing.
	 */
	public void openFile() throws FileNotFoundException
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.resetChoosableFileFilters();
		fileChooser.setFileFilter(new FileExtensionFilter("GCT", ""));
		fileChooser.setDialogTitle("Open \u03BCArray Dataset");
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setSelectedFile(new File(""));

		if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			this.FILE_HANDLE = fileChooser.getSelectedFile();
			this.read(this.FILE_HANDLE);
		}
	}
}
