/*
 * Checks the numeric rules under the matrix against values worked out by hand: the Pearson
 * coefficient, the split of a plot's probes into two fold-change highlight series, the 256-entry
 * gradient table and how saturation moves its split, and the time-left text of ProgressMonitor.
 * The after-each step restores the static saturation and gradient that the gradient test changes.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import obdezo.swing.ExpressionPlot;

import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the matrix rests on: the Pearson coefficient, the fold-change split, the gradient table,
 * and the time-left estimate.
 */
class RulesTest {

    @AfterEach
    void close() {
        Gui.close();
        ExpressionPlot.GRADIENT_SATURATION = 0.5f;
        ExpressionPlot.setGradient(Color.BLACK, Color.BLUE, Color.WHITE);
    }

    @Test
    void pearsonCoefficient() {
        MainGUI gui = Gui.start(Gui.STUDY);
        // Exactly proportional inputs give 1 and reversed ones give -1, which bound the
        // coefficient.
        assertEquals(1.0, gui.getPearsonCorrelation(new double[]{1, 2, 3}, new double[]{2, 4, 6}), 1e-12);
        assertEquals(-1.0, gui.getPearsonCorrelation(new double[]{1, 2, 3}, new double[]{3, 2, 1}), 1e-12);
        // x = 1..5, y = 2, 1, 4, 3, 5: cov 1.6, var 2 each
        assertEquals(0.8, gui.getPearsonCorrelation(new double[]{1, 2, 3, 4, 5}, new double[]{2, 1, 4, 3, 5}), 1e-12);
    }

    @Test
    void foldChangeSplitsProbesByRatio(@TempDir Path dir) throws IOException {
        // ratios A / B: 4.5, 0.25, 1 and 3
        Path gct = Files.writeString(dir.resolve("fc.gct"), "#1.2\n4\t2\nName\tDescription\tA\tB\n"
                + "P1\tg\t9\t2\nP2\tg\t1\t4\nP3\tg\t2\t2\nP4\tg\t6\t2\n");
        MainGUI gui = Gui.start(gct.toFile());
        ExpressionPlot plot = Gui.edt(ExpressionPlot::new);
        plot.setIndices(0, 1);

        // At threshold 3, P1 (4.5) and P4 (exactly 3) fill series 0, so the bound is inclusive. P2
        // has B/A = 4 and goes to series 1, and P3 is in neither. Series 0 comes out ordered by X
        // (6, then 9), so item 1 is P1.
        XYSeriesCollection fc = gui.getFoldChangeHighlights(plot, 3.0);
        assertEquals(2, fc.getSeries(0).getItemCount());
        assertEquals(9.0, fc.getSeries(0).getX(1).doubleValue());
        assertEquals(1, fc.getSeries(1).getItemCount());
        assertEquals(4.0, fc.getSeries(1).getY(0).doubleValue());

        // At 1.0, P3's ratio of 1 qualifies too, so all four probes land in one series or the
        // other.
        fc = gui.getFoldChangeHighlights(plot, 1.0);
        assertEquals(4, fc.getSeries(0).getItemCount() + fc.getSeries(1).getItemCount());
    }

    @Test
    void gradientTableRunsLowMiddleHigh() {
        // At the default saturation of 0.5, entries 0 to 128 hold the low colour, the middle
        // colour is reached at 191 to 192, and the high colour at 255.
        Color[] g = ExpressionPlot.setGradient(Color.BLACK, Color.BLUE, Color.WHITE);
        assertEquals(256, g.length);
        assertEquals(Color.BLACK, g[127]);
        assertEquals(Color.BLACK, g[128]);
        assertEquals(Color.BLUE, g[191]);
        assertEquals(Color.BLUE, g[192]);
        assertEquals(Color.WHITE, g[255]);

        // 51 saturated entries would leave an odd 205: the halves stay equal at 50 and 206
        ExpressionPlot.GRADIENT_SATURATION = 0.2f;
        // With saturation 0.2, entries 0 to 49 hold red and the remaining 206 split into two
        // 103-entry ramps, so green sits at 50 + 102 = 152.
        g = ExpressionPlot.setGradient(Color.RED, Color.GREEN, Color.BLUE);
        assertEquals(Color.RED, g[49]);
        assertNotEquals(Color.RED, g[51]);
        assertEquals(Color.GREEN, g[50 + 102]);
        assertEquals(Color.BLUE, g[255]);
    }

    @Test
    void progressMonitorEstimatesFromRunningTimeLeavingPausesOut() throws InterruptedException {
        ProgressMonitor monitor = new ProgressMonitor(4, 2);
        monitor.start();
        Thread.sleep(500);
        // After the first step, no time estimate is shown yet.
        assertEquals("--:--", monitor.update(1));

        // The 1.5 s pause must not count as running time, or the estimate would be about 2 s.
        monitor.pause();
        Thread.sleep(1500);
        monitor.resume();
        // 2 of 4 steps in about 0.5 s of running time leave about 0.5 s, not 2 s
        assertEquals("00:00", monitor.update(2));

        ProgressMonitor slow = new ProgressMonitor(200, 1);
        slow.start();
        Thread.sleep(1100);
        // 1 step in 1.1 s leaves 199 steps, about 3 min 39 s
        assertTrue(slow.update(1).matches("03:[0-5]\\d"), slow.update(1));
    }
}
