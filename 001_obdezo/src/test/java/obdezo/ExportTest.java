/*
 * Drives the export dialog of a generated study. The first test opens it from the menu and from
 * the toolbar, checking its size, its centring and the fold-change spinner's wheel step. The
 * second test runs a real save into a temporary folder and counts the image files written.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Robot;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export.
 */
class ExportTest {

    @AfterEach
    void close() {
        Gui.close();
    }

    @Test
    void menuAndToolbarShowTheSamePackedCentredDialog() throws AWTException {
        MainGUI gui = Gui.generated();

        // Without a window manager, X may report the place a dialog had when pack() created it
        // after the program has moved it, and AWT then keeps that stale place. Packing it once
        // beforehand leaves the menu's showing with only the move.
        Gui.run(gui.Dialog_export::pack);
        // Lets the events of that first pack settle before the menu shows the dialog.
        new Robot().waitForIdle();
        // Queued rather than waited on, so the test thread stays free to find the dialog while the
        // click is still being handled.
        Gui.later(gui.Menu_fileSave::doClick);
        JDialog dialog = Gui.dialog("Export data.");
        Dimension packed = dialog.getSize();
        assertTrue(packed.width > 300 && packed.height > 200, packed.toString());
        // Expected centre: the root pane's screen x plus half its width; the assertion allows 1
        // pixel either way, since halving odd widths rounds down.
        int centre = gui.getRootPane().getLocationOnScreen().x + gui.getRootPane().getWidth() / 2;
        assertEquals(centre, dialog.getX() + dialog.getWidth() / 2, 1);
        // a wheel step toward the user lowers the fold-change threshold, as in the zoom window
        Gui.run(gui.CheckBox_exportHighlightFC::doClick);
        // One wheel unit with rotation 1, toward the user, should step the spinner down to 2.9;
        // the 1e-6 tolerance allows for double rounding.
        Gui.run(() -> gui.Spinner_exportFC.dispatchEvent(new MouseWheelEvent(gui.Spinner_exportFC,
                MouseWheelEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
        assertEquals(2.9, (double) gui.Spinner_exportFC.getValue(), 1e-6);
        Gui.press(dialog, "Cancel");
        Gui.waitFor(() -> !dialog.isShowing(), "the dialog to close");

        Gui.later(gui.Button_save::doClick);
        Gui.waitFor(dialog::isShowing, "the dialog from the toolbar");
        // The toolbar must show the dialog at exactly the size the menu gave it, so a second
        // showing neither grows nor shrinks it.
        assertEquals(packed, dialog.getSize());
    }

    @Test
    void saveWritesHeatmapMatrixAndEveryPair(@TempDir Path dir) throws Exception {
        MainGUI gui = Gui.generated();
        Gui.later(gui.Button_save::doClick);
        JDialog dialog = Gui.dialog("Export data.");

        Gui.later(gui.Button_selectSaveToFolder::doClick);
        // A null text accepts the first JFileChooser found in the folder dialog.
        JFileChooser chooser = Gui.find(Gui.dialog("Select folder for export"), JFileChooser.class, null);
        Gui.run(() -> {
            chooser.setSelectedFile(dir.toFile());
            chooser.approveSelection();
        });
        // Waited for rather than asserted, since the field may be filled in a later event.
        Gui.waitFor(() -> gui.Text_saveToFolder.getText().equals(dir.toString()), "the folder");
        Gui.run(gui.CheckBox_exportSinglePlots::doClick);
        Gui.run(gui.Button_exportSave::doClick);

        Gui.press(Gui.dialog("Export completed"), "OK");
        Gui.waitFor(() -> !dialog.isShowing(), "the export to finish");
        File heatmap = dir.resolve("study - Correlation Heatmap.png").toFile();
        // The heatmap is checked as five cells across, at 120 pixels each.
        assertEquals(5 * 120, ImageIO.read(heatmap).getWidth());
        assertTrue(dir.resolve("study - Expression Matrix.png").toFile().exists());
        assertTrue(dir.resolve("Liver_A  vs. Brain_B.png").toFile().exists());
        // The heatmap and matrix images, plus one image per ordered pair: 4 samples give 4 * 3 =
        // 12 pairs, matching the 12 rows of the correlation table.
        assertEquals(2 + 12, dir.toFile().list().length);
    }
}
