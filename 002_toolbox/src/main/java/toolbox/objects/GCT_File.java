package toolbox.objects;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one GCT expression dataset read from a tab-separated file, plus optional class labels from
 * a space-separated CLS file.
 */
public class GCT_File
{
	private int NUM_PROBES;							// Probes Variable
	private int NUM_CLASSES;						// Classes Variable
	private int NUM_CHIPS;							// Chips Variable
	private int[] CLASS_MEMBERSHIP;							// Class Membership Array
	private float MIN_VAL;							// Dataset Minimum Value
	private float MAX_VAL;							// Dataset Maximum Value
	/**
	 * Indexed [chip][probe], so each inner array is one chip's values.
	 */
	private float[][] DATASET;						// Dataset Array
	private String[] PROBES;						// Probe Identifier Array
	private String[] ANNOTATIONS;					// Annotation Identifier Array
	private String[] CHIP_NAMES;					// Chip Name Array
	private String[] CLASS_NAMES;					// Class Name Array
	private String VERSION;							// Dataset Version
	private String ANNOT_NAME;						// Dataset Name
	private File FILE_HANDLE;						// File Pointer Variable

	// Constructors	
	public GCT_File(File dataFile) throws FileNotFoundException
	{
		if (dataFile.exists())
		{
			FILE_HANDLE = dataFile;
			read(dataFile);
		}
		else
		{
			throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
		}
	}
	public GCT_File(File gctFile, File clsFile) throws FileNotFoundException
	{
		if (gctFile.exists() && clsFile.exists())
		{
			FILE_HANDLE = gctFile;
			read(gctFile);
			loadCLS(clsFile);
		}
		else
		{
			throw new FileNotFoundException("File not found: " + gctFile.getAbsolutePath());
		}
	}
	public GCT_File(String dataFile) throws FileNotFoundException
	{
		FILE_HANDLE = new File(dataFile);
		if (FILE_HANDLE.exists())
		{
			read(FILE_HANDLE);
		}
		else
		{
			throw new FileNotFoundException("File not found: " + dataFile);
		}
	}

	// Getters
	public File getFile()	{										return FILE_HANDLE; }
	public int getNumProbes() {										return NUM_PROBES;	}
	public int getNumClasses() {									return NUM_CLASSES;	}
	public int getNumChips() {										return NUM_CHIPS;	}
	/**
	 * Linear scan that returns the first matching index. Returns -1 when nothing matches or
	 * probeID is null.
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
	public String getVersion() {									return VERSION; }
	public String getDescName() {									return ANNOT_NAME; }
	public String getProbe(int n) {									return PROBES[n]; }
	public String getAnnotation(int n) {							return ANNOTATIONS[n]; }
	public String getClassName(int n) {								return CLASS_NAMES[n];}
	public String getChipName(int n) {								return CHIP_NAMES[n]; }
	public String[] getClassNames() {								return CLASS_NAMES; }
	public String[] getChipNames() {								return CHIP_NAMES; }
	public float getMaxValue() {									return MAX_VAL; }
	public float getMinValue() {									return MIN_VAL; }
	/**
	 * r is the probe and c the chip, following the [chip][probe] layout.
	 */
	public float getValue(int r, int c) {							return DATASET[c][r]; }
	/**
	 * Returns the stored array itself, so writes to it change the dataset.
	 */
	public float[] getChip(int c) 									{ return DATASET[c]; }
	/**
	 * Result is [probe][class]. Needs CLASS_MEMBERSHIP from loadCLS; after read alone it is null
	 * and this throws.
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
						classMean[probe][n] += DATASET[i][probe];
						replicates++;
					}
				}
				classMean[probe][n] /= replicates;
			}
		}

		return classMean;
	}
	public float[][] getDataSet()									{ return DATASET; }

	// Class Methods

	public void loadCLS(File clsFile) throws FileNotFoundException 
	{
		// A missing CLS file is passed over silently here, whereas read throws.
		if (clsFile.exists())
		{
			String[][] specification = new String[3][];
			BufferedReader inStream = new BufferedReader(new FileReader(clsFile));

			// Get the first three lines for CLS information
			try (inStream) {
				// Line one holds the chip count then the class count. Line two holds a leading
				// token then the class names. Line three holds one class index per chip.
				specification[0] = inStream.readLine().split(" ");
				specification[1] = inStream.readLine().split(" ");
				specification[2] = inStream.readLine().split(" ");

				// Fill in mapping information
				NUM_CHIPS = Integer.parseInt(specification[0][0]);
				NUM_CLASSES = Integer.parseInt(specification[0][1]);
				CLASS_NAMES = new String[NUM_CLASSES];
				// The chip count from the CLS file has just replaced the one read from the GCT
				// header.
				CLASS_MEMBERSHIP = new int[NUM_CHIPS];
				for (int i = 0; i < NUM_CHIPS; i++)
				{
					CLASS_MEMBERSHIP[i] = Integer.parseInt(specification[2][i]);
				}
				for (int i = 0; i < NUM_CLASSES; i++)
				{
					CLASS_NAMES[i] = specification[1][i+1];
				}
			} catch (IOException ex)
			{
				Logger.getLogger(GCT_File.class.getName()).log(Level.SEVERE, null, ex);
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
				// Line one holds the version. Line two holds the probe and chip counts. Line three
				// has the name label at index 1 and chip names from index 2.
				header[0] = inStream.readLine().split("\t");
				header[1] = inStream.readLine().split("\t");
				header[2] = inStream.readLine().split("\t");

				// These seeds give way to the first value read, so MAX_VAL and MIN_VAL end as the
				// largest and smallest values. For example, values within 0.2 to 0.8 give 0.8 and 0.2.
				MAX_VAL = -Float.MAX_VALUE;
				MIN_VAL = Float.MAX_VALUE;
				VERSION = header[0][0];
				ANNOT_NAME = header[2][1];
				NUM_PROBES = Integer.parseInt(header[1][0]);
				NUM_CHIPS = Integer.parseInt(header[1][1]);
				CHIP_NAMES = new String[NUM_CHIPS];
				PROBES = new String[NUM_PROBES];
				ANNOTATIONS = new String[NUM_PROBES];
				DATASET = new float[NUM_CHIPS][NUM_PROBES];

				// Third header line holds the chip names after the two identifier columns
				for (int i = 0; i < NUM_CHIPS; i++) {
					CHIP_NAMES[i] = header[2][i + 2];
				}

				// Read in all Datapoints into Array
				for (int i = 0; i < NUM_PROBES; i++)
				{
					// Each row holds the probe id, the annotation, then one value per chip. If the
					// file is shorter than the header says, readLine returns null and split throws
					// NullPointerException.
					inLine = inStream.readLine().split("\t");
					PROBES[i] = inLine[0];
					ANNOTATIONS[i] = inLine[1];
					for (int j = 0; j < NUM_CHIPS; j++)
					{
						DATASET[j][i] = Float.parseFloat(inLine[j + 2]);
						if (DATASET[j][i] < MIN_VAL) {
							MIN_VAL = DATASET[j][i];
						}
						if (DATASET[j][i] > MAX_VAL) {
							MAX_VAL = DATASET[j][i];
						}
					}
				}
				// Lift all the datapoints by lowest value so there are no negative values
				if (MIN_VAL <= 0)
				{
					// Shifts values so the minimum becomes 1. With MIN_VAL -3, a value of 2
					// becomes 2+3+1=6.
					for (int i = 0; i < NUM_PROBES; i++)
					{
						for (int j = 0; j < NUM_CHIPS; j++)
						{
							DATASET[j][i] = (DATASET[j][i] - MIN_VAL) + 1.0f;
						}
					}
					// The extremes move with the data
					MAX_VAL = (MAX_VAL - MIN_VAL) + 1.0f;
					MIN_VAL = 1.0f;
				}

			} catch (IOException ex)
			{
				Logger.getLogger(GCT_File.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		else
		{
			throw new FileNotFoundException("File not found: " + dataFile.getAbsolutePath());
		}
	}
}
