/*
 * Writes small GCT and CLS files to a temporary folder and reads them with both readers, GCT_File
 * and GCT_File1. It checks counts, names, lifted values, extremes and per-class means, and in one
 * test loads the file through the reader's own file chooser. FileExtensionFilter is checked on its
 * own. gct writes two probes over four chips, and cls puts chips 1 and 2 in class A and chips 3
 * and 4 in class B.
 */
package toolbox.objects;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import toolbox.Swing;

/**
 * The readers of toolbox.objects: GCT_File and GCT_File1, with and without a CLS file, and the chooser filter.
 */
class ReadersTest {

	@TempDir
	Path dir;

	private File gct() throws IOException {
		return Files.writeString(dir.resolve("data.gct"), "#1.2\n2\t4\nName\tDescription\tc1\tc2\tc3\tc4\n"
				+ "P1\tg1\t2\t4\t10\t20\n"
				+ "P2\tg2\t-2\t0.5\t3\t5\n").toFile();
	}

	private File cls() throws IOException {
		// The CLS header gives 4 samples and 2 classes, then the class names, then one label per
		// chip.
		return Files.writeString(dir.resolve("data.cls"), "4 2 1\n# A B\n0 0 1 1\n").toFile();
	}

	@Test
	void gctFileReadsAndLiftsNegativeValues() throws IOException {
		GCT_File gct = new GCT_File(gct().getPath());
		assertEquals(2, gct.getNumProbes());
		assertEquals(4, gct.getNumChips());
		assertEquals("#1.2", gct.getVersion());
		assertEquals("Description", gct.getDescName());
		assertEquals(1, gct.getProbeIndex("P2"));
		// lifted by 1 - (-2) = 3
		assertEquals(1.0f, gct.getValue(1, 0));
		assertEquals(23.0f, gct.getValue(0, 3));
		// the extremes are those of the lifted values
		assertEquals(1.0f, gct.getMinValue());
		assertEquals(23.0f, gct.getMaxValue());
		assertThrows(java.io.FileNotFoundException.class, () -> new GCT_File(new File(dir.toFile(), "none.gct")));
	}

	@Test
	void classMeansOfBothReaders() throws IOException {
		GCT_File gct = new GCT_File(gct(), cls());
		assertArrayEquals(new String[]{"A", "B"}, gct.getClassNames());
		// P1's lifted values are 5, 7, 13 and 23, so class A averages 6 and class B averages 18.
		assertArrayEquals(new float[]{6, 18}, gct.getClassMeans()[0]);

		GCT_File1 gct1 = new GCT_File1(gct(), cls());
		// GCT_File1 lifts the values too: P2's lifted values 1, 3.5, 6 and 8 give means of 2.25
		// and 7.
		assertArrayEquals(new float[]{2.25f, 7}, gct1.getClassMeans()[1]);
	}

	@Test
	void gctFile1OpensTheFileChosenInAChooser() throws Exception {
		File file = gct();
		GCT_File1 gct = new GCT_File1();
		// openFile runs on its own thread so the test can find and answer the chooser it opens.
		Thread open = new Thread(() -> {
			try {
				gct.openFile();
			} catch (IOException ex) {
				throw new RuntimeException(ex);
			}
		});
		open.start();
		JFileChooser chooser = Swing.find(Swing.dialog("Open \u03bcArray Dataset"), JFileChooser.class, null);
		assertEquals("GCT files (*.gct)", chooser.getFileFilter().getDescription());
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Waits up to 10 s for the load to finish before the getters are read.
		open.join(10000);

		assertEquals(file, gct.getFile());
		assertEquals("c3", gct.getChipName(2));
		// Chip 1, probe 1 is P2's raw 0.5 raised by 3.
		assertEquals(3.5f, gct.getChip(1)[1]);
	}

	@Test
	void extensionFilterAcceptsFoldersAndTheExtensionInAnyCase() {
		// An empty description is built from the extension, giving "GCT files (*.gct)".
		FileExtensionFilter filter = new FileExtensionFilter("GCT", "");
		assertTrue(filter.accept(dir.toFile()));
		assertTrue(filter.accept(new File("a.gct")));
		assertTrue(filter.accept(new File("B.GCT")));
		// Only the final extension counts, and a name equal to the bare extension with no dot is
		// rejected.
		assertFalse(filter.accept(new File("a.gct.txt")));
		assertFalse(filter.accept(new File("gct")));
		assertEquals("GCT files (*.gct)", filter.getDescription());
		assertEquals("Pictures", new FileExtensionFilter("PNG", "Pictures").getDescription());
	}
}
