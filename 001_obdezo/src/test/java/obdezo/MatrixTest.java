/*
 * Generates the correlation matrix from study files, then checks the grid, the pair table, the
 * colours of strong positive and negative correlations, and cancelling a long run. It also covers
 * the heatmap and correlation-text toggles, and how selecting a table row marks the plot of that
 * pair. Matrix and MEMBERS are static, so each test reads whatever its own generation left in
 * them. Every test disposes all windows afterwards.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.CardLayout;
import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import obdezo.swing.ExpressionPlot;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Generate the matrix, view toggles, select pairs.
 */
class MatrixTest {

    @AfterEach
    void close() {
        Gui.close();
    }

    @Test
    void generateDrawsTheGridAndListsEveryOrderedPair() {
        MainGUI gui = Gui.generated();

        // the legend and a 5 x 5 grid of plots
        assertEquals(1 + 25, gui.gridPanel.getComponentCount());
        // 12 ordered pairs: each of the 4 samples with each of the other 3.
        assertEquals(12, gui.Table_correlations.getRowCount());
        // Index 0 of each dimension holds labels, so Matrix[2][1] compares the second sample with
        // the first.
        ExpressionPlot plot = MainGUI.Matrix[2][1];
        assertTrue(plot.active);
        assertNotNull(plot.imageSource);
        // The mirror cell [1][2] must give the same correlation.
        assertEquals(plot.getCorrelation(), MainGUI.Matrix[1][2].getCorrelation());
        // Row 0 holds sample names; column 2 names the second sample.
        assertEquals("Liver_B", MainGUI.Matrix[0][2].getText());
        // The diagonal compares a sample with itself and stays inactive.
        assertFalse(MainGUI.Matrix[2][2].active);
        assertTrue(gui.gridPanel.isVisible());
        assertTrue(gui.Button_save.isEnabled());
    }

    @Test
    void anAntiCorrelatedPairTakesTheLowColour(@TempDir Path dir) throws IOException {
        // A and C rise together while B falls
        File file = Files.writeString(dir.resolve("anti.gct"), "#1.2\n4\t3\nName\tDescription\tA\tB\tC\n"
                + "P1\tg\t100\t800\t120\nP2\tg\t200\t600\t190\nP3\tg\t400\t400\t410\nP4\tg\t800\t200\t790\n").toFile();
        MainGUI gui = Gui.start(file);
        Gui.clickHeaderCheckBox(gui.Table_sampleNames);
        Gui.generate(gui);
        // 3 samples give 3 * 2 = 6 ordered pairs.
        Gui.waitFor(() -> gui.Table_correlations.getRowCount() == 6, "every pair");

        // 3 samples give a 4 x 4 grid, names included, plus the legend.
        assertEquals(1 + 16, gui.gridPanel.getComponentCount());
        assertEquals("C", MainGUI.Matrix[0][3].getText());
        // Column 1 is A and row 2 is B, which fall as A rises (100 to 800 against 800 to 200), so
        // r is near -1.
        ExpressionPlot anti = MainGUI.Matrix[2][1];
        assertTrue(anti.getCorrelation() < -0.9, anti.getCorrelationString());
        assertTrue(anti.getCorrelationString().startsWith("-0.9"));
        // The anti-correlated pair takes GRADIENT[0], the low end of the gradient.
        assertEquals(ExpressionPlot.GRADIENT[0], anti.Label.getBackground());
        // Matrix[3][1] pairs C with A, which rise together.
        assertTrue(MainGUI.Matrix[3][1].getCorrelation() > 0.9);
    }

    @Test
    void cancelAsksAndYesStopsGeneration(@TempDir Path dir) throws IOException {
        // enough samples that generation runs for a while; like real chips, all correlate
        StringBuilder text = new StringBuilder("#1.2\n300\t60\nName\tDescription");
        for (int s = 0; s < 60; s++) {
            text.append("\tS").append(s);
        }
        // Seed 1 makes the same data on every run.
        Random random = new Random(1);
        for (int probe = 0; probe < 300; probe++) {
            text.append("\nP").append(probe).append("\tgene");
            // Each probe has one base level, 100 to 5099, plus up to 99 of noise per sample, so
            // all 60 samples correlate strongly.
            int level = 100 + random.nextInt(5000);
            for (int s = 0; s < 60; s++) {
                text.append('\t').append(level + random.nextInt(100));
            }
        }
        File big = Files.writeString(dir.resolve("big.gct"), text + "\n").toFile();
        MainGUI gui = Gui.start(big);
        Gui.clickHeaderCheckBox(gui.Table_sampleNames);

        Gui.run(gui.Button_generate::doClick);
        // Cancel is pressed only once the time card and its cancel button show, so generation is
        // known to be running.
        Gui.waitFor(() -> gui.TimeRemaining.isVisible() && gui.Button_cancelProcess.isVisible(), "the time card");
        Gui.run(gui.Button_cancelProcess::doClick);
        Gui.press(Gui.dialog("Cancel matrix generation?"), "Yes");

        Gui.waitFor(() -> !MainGUI.IS_BUSY, "generation to stop");
        // After Yes, the pair table stays empty, the grid card is back, and the time left is reset
        // to the "--:--" placeholder.
        assertEquals(0, gui.Table_correlations.getRowCount());
        assertTrue(gui.gridPanel.isVisible());
        assertEquals("--:--", MainGUI.TIME_REMAINING);
    }

    @Test
    void togglesShowHeatmapAndHideCorrelations() {
        MainGUI gui = Gui.generated();
        ExpressionPlot plot = MainGUI.Matrix[2][1];
        GradientLegend legend = (GradientLegend) gui.gridPanel.getComponent(0);
        // Before the toggle, plot labels are transparent and the legend is hidden.
        assertFalse(plot.Label.isOpaque());
        assertFalse(legend.isVisible());

        Gui.run(gui.Toggle_heatmap::doClick);
        assertTrue(plot.Label.isOpaque());
        assertTrue(legend.isVisible());
        // The colour index is the correlation scaled to 0..255 and truncated, e.g. r = 0.5 gives
        // GRADIENT[127].
        assertEquals(ExpressionPlot.GRADIENT[(int) (plot.getCorrelation() * 255)], plot.Label.getBackground());

        Gui.run(gui.Toggle_showCorrelation::doClick);
        assertEquals("", plot.getText());
        // A second toggle brings the correlation text back.
        Gui.run(gui.Toggle_showCorrelation::doClick);
        assertEquals(plot.getCorrelationString(), plot.getText());
    }

    @Test
    void selectedRowsMarkTheirPlots() {
        MainGUI gui = Gui.generated();
        // Columns 0 and 1 of row 1 hold the pair's axis names, which are used to find its plot.
        Object x = gui.Table_correlations.getValueAt(1, 0), y = gui.Table_correlations.getValueAt(1, 1);

        Gui.run(() -> gui.Table_correlations.setRowSelectionInterval(1, 1));
        for (ExpressionPlot p : ExpressionPlot.MEMBERS) {
            boolean pair = p.xAxis.equals(x) && p.yAxis.equals(y);
            // The selected pair is red, other active plots blue, inactive ones black; the
            // comparison text names a failing plot.
            assertEquals(pair ? Color.RED : (p.active ? Color.BLUE : Color.BLACK), p.Label.getForeground(), p.getComparison());
        }

        // Moving the selection to row 4 must return the old pair's plot to blue, so marks do not
        // pile up.
        Gui.run(() -> gui.Table_correlations.setRowSelectionInterval(4, 4));
        ExpressionPlot first = ExpressionPlot.MEMBERS.stream()
                .filter(p -> p.xAxis.equals(x) && p.yAxis.equals(y)).findFirst().get();
        assertEquals(Color.BLUE, first.Label.getForeground());
    }
}
