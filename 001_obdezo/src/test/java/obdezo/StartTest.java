/*
 * Starts the main window with and without a dataset file. It checks the sample table, the status
 * line and the open dialog, and the rule that ties the Generate button to how many samples are
 * ticked.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFileChooser;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Start, choose samples.
 */
class StartTest {

    @AfterEach
    void close() {
        Gui.close();
    }

    @Test
    void startWithFileListsItsSamplesUnticked() {
        MainGUI gui = Gui.start(Gui.STUDY);

        // Column 0 of the sample table holds the tick box and column 1 the sample name.
        assertEquals(4, gui.Table_sampleNames.getRowCount());
        assertEquals("Liver_A", gui.Table_sampleNames.getValueAt(0, 1));
        assertEquals(Boolean.FALSE, gui.Table_sampleNames.getValueAt(0, 0));
        assertEquals("study.gct, 4 samples.", MainGUI.StatusMessage.getText().trim());
        assertFalse(gui.Button_generate.isEnabled());
    }

    @Test
    void startWithoutFileShowsOpenDialog() {
        // Started with no arguments, main opens a file dialog, so it is queued for later and the
        // test then looks for that dialog.
        Gui.later(() -> MainGUI.main(new String[0]));
        JDialog open = Gui.dialog("Open \u03bcArray Dataset");
        JFileChooser chooser = Gui.find(open, JFileChooser.class, null);
        assertEquals("GCT files (*.gct)", chooser.getFileFilter().getDescription());
        // Cancelling the chooser still brings up the main window, with an empty sample table.
        Gui.run(chooser::cancelSelection);
        Gui.waitFor(() -> MainGUI.instanceHandle != null && MainGUI.instanceHandle.isShowing(), "the main window");
        assertEquals(0, MainGUI.instanceHandle.Table_sampleNames.getRowCount());
    }

    @Test
    void generateFollowsTheTickCount() {
        MainGUI gui = Gui.start(Gui.STUDY);

        // One ticked sample leaves Generate disabled, a second enables it, and unticking that
        // second sample disables it again.
        Gui.tick(gui.Table_sampleNames, 0);
        assertEquals(Boolean.TRUE, gui.Table_sampleNames.getValueAt(0, 0));
        assertFalse(gui.Button_generate.isEnabled());
        Gui.tick(gui.Table_sampleNames, 2);
        assertTrue(gui.Button_generate.isEnabled());
        Gui.tick(gui.Table_sampleNames, 2);
        assertFalse(gui.Button_generate.isEnabled());

        // The header check box toggles every row: the first click ticks all four rows and enables
        // Generate, and the second unticks them all.
        Gui.clickHeaderCheckBox(gui.Table_sampleNames);
        for (int row = 0; row < 4; row++) {
            assertEquals(Boolean.TRUE, gui.Table_sampleNames.getValueAt(row, 0));
        }
        assertTrue(gui.Button_generate.isEnabled());
        Gui.clickHeaderCheckBox(gui.Table_sampleNames);
        assertEquals(Boolean.FALSE, gui.Table_sampleNames.getValueAt(3, 0));
        assertFalse(gui.Button_generate.isEnabled());
    }
}
