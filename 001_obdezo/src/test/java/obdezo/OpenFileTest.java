/*
 * Loads GCT files through the toolbar and menu choosers, and by starting MainGUI on a file. It
 * checks the loaded samples and the status line, and that a missing file leaves the loaded study
 * in place. It also checks that a non-numeric value and a header whose counts disagree are
 * reported in dialogs.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Open a GCT file, and the GCT header check.
 */
class OpenFileTest {

    @TempDir
    Path dir;

    @AfterEach
    void close() {
        Gui.close();
    }

    /**
     * Writes a GCT file with the given header line and three probes; probe p of sample s holds p *
     * 10 + s, so probe 2 of Y, index 1, is 21. The header is passed in, so a test can make it
     * disagree with the body.
     */
    private File gct(String name, String header, String... samples) throws IOException {
        StringBuilder text = new StringBuilder("#1.2\n" + header + "\nName\tDescription\t" + String.join("\t", samples) + "\n");
        for (int probe = 1; probe <= 3; probe++) {
            text.append("P").append(probe).append("\tgene");
            for (int s = 0; s < samples.length; s++) {
                text.append('\t').append(probe * 10 + s);
            }
            text.append('\n');
        }
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    @Test
    void toolbarOpenLoadsTheChosenFile() throws IOException {
        MainGUI gui = Gui.start(Gui.STUDY);
        // Header 3 and 2: three probes, two samples, matching the body.
        File other = gct("other.gct", "3\t2", "X", "Y");

        // Queued rather than waited on, so the test thread can find the chooser while the click is
        // handled.
        Gui.later(gui.Button_Open::doClick);
        JFileChooser chooser = Gui.find(Gui.dialog("Open \u03bcArray Dataset"), JFileChooser.class, null);
        // The chooser's filter must take a .gct file and refuse a .txt one.
        assertTrue(chooser.getFileFilter().accept(other));
        assertFalse(chooser.getFileFilter().accept(new File("notes.txt")));
        Gui.run(() -> {
            chooser.setSelectedFile(other);
            chooser.approveSelection();
        });

        Gui.waitFor(() -> gui.Table_sampleNames.getRowCount() == 2, "the new samples");
        // Column 1 holds the sample names; row 1 is Y.
        assertEquals("Y", gui.Table_sampleNames.getValueAt(1, 1));
        assertEquals("other.gct, 2 samples.", MainGUI.StatusMessage.getText().trim());
    }

    @Test
    void menuOpenOfAMissingFileChangesNothing() {
        MainGUI gui = Gui.start(Gui.STUDY);

        Gui.later(gui.Menu_fileOpen::doClick);
        JFileChooser chooser = Gui.find(Gui.dialog("Open \u03bcArray Dataset"), JFileChooser.class, null);
        Gui.run(() -> {
            chooser.setSelectedFile(dir.resolve("missing.gct").toFile());
            chooser.approveSelection();
        });

        // Nothing should change, so there is no event to wait for; the short sleep gives a wrong
        // load time to happen before the checks.
        Gui.sleep(300);
        // The study still shows its 4 samples.
        assertEquals(4, Gui.edt(gui.Table_sampleNames::getRowCount));
        assertEquals("study.gct, 4 samples.", MainGUI.StatusMessage.getText().trim());
    }

    @Test
    void aValueThatIsNotANumberIsReported() throws IOException {
        // Header of 1 probe and 2 samples; the error dialog must quote the non-numeric "n/a".
        File bad = Files.writeString(dir.resolve("bad.gct"), "#1.2\n1\t2\nName\tDescription\tX\tY\nP1\tgene\t4\tn/a\n").toFile();
        // Queued, so the constructor's error dialog can be found and closed from the test thread.
        Gui.later(() -> new MainGUI(bad.getPath()));

        Gui.press(Gui.dialog("n/a"), "OK");
    }

    @Test
    void headerWhoseCountsDisagreeIsReported() throws IOException {
        // The header claims 3 samples, but only X and Y are written, so the counts disagree.
        File corrupt = gct("corrupt.gct", "3\t3", "X", "Y");
        Gui.later(() -> new MainGUI(corrupt.getPath()));

        JDialog error = Gui.dialog("Corrupt GCT file header");
        Gui.press(error, "OK");
        // parsing goes on with the header's counts, runs past the title row, and that is reported
        Gui.press(Gui.dialog("Error"), "OK");
    }
}
