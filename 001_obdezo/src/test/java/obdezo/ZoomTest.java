/*
 * Opens the zoom window by clicking one matrix cell, then checks its chart. The checks cover the
 * title and axis label, the point count, the toggle for series 0 of renderer 2, and fold-change
 * highlighting with its two corner count boxes. They also cover saving the chart as a PNG and
 * rebuilding the chart with linear axes once the matrix is regenerated. zoomed fetches the XYPlot,
 * on the event thread, from the chart panel that is the zoom panel's first child. zoom clicks cell
 * [1][3] and waits for the window to show.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import obdezo.swing.ExpressionPlot;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.annotations.XYImageAnnotation;
import org.jfree.chart.axis.LogAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Zoom a pair, axis scale.
 */
class ZoomTest {

    @AfterEach
    void close() {
        Gui.close();
    }

    private static XYPlot zoomed(MainGUI gui) {
        return Gui.edt(() -> ((ChartPanel) gui.ZoomPanel.getComponent(0)).getChart().getXYPlot());
    }

    /** Clicks the plot of Liver_A (x) against Brain_A (y). */
    private static MainGUI zoom() {
        MainGUI gui = Gui.generated();
        ExpressionPlot plot = MainGUI.Matrix[1][3];
        Gui.click(plot, 5, 5);
        Gui.waitFor(gui.Frame_zoomWindow::isShowing, "the zoom window");
        return gui;
    }

    @Test
    void clickedPlotOpensInTheZoomWindow() {
        MainGUI gui = zoom();
        XYPlot plot = zoomed(gui);

        assertEquals("Liver_A  vs. Brain_A", gui.Frame_zoomWindow.getTitle());
        assertEquals("Liver_A", plot.getDomainAxis().getLabel());
        assertEquals(40, plot.getDataset(0).getItemCount(0));
        // Renderer 2's series 0 starts visible, and the show-axis box hides it.
        assertTrue(plot.getRenderer(2).isSeriesVisible(0));

        Gui.run(gui.CheckBox_showAxis::doClick);
        assertFalse(plot.getRenderer(2).isSeriesVisible(0));
    }

    @Test
    void highlightColoursFoldChangesAndCountsThemInTheCorners() {
        MainGUI gui = zoom();
        XYPlot plot = zoomed(gui);

        // Highlighting fills dataset 1 with two non-empty series, shows them through renderer 1
        // and adds two annotations.
        Gui.run(gui.CheckBox_highlightFC::doClick);
        XYSeriesCollection fc = (XYSeriesCollection) plot.getDataset(1);
        int pos = fc.getSeries(0).getItemCount(), neg = fc.getSeries(1).getItemCount();
        assertTrue(pos > 0 && neg > 0);
        assertTrue(plot.getRenderer(1).isSeriesVisible(0));
        assertEquals(2, plot.getAnnotations().size());
        assertTrue(gui.Button_ApplyFC.isEnabled());

        // the wheel steps the spinner down from 3.0, Apply recounts with the new threshold
        Gui.run(() -> gui.Spinner_FC.dispatchEvent(new MouseWheelEvent(gui.Spinner_FC,
                MouseWheelEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
        assertEquals(2.9, (double) gui.Spinner_FC.getValue(), 1e-9);
        Gui.run(() -> gui.Spinner_FC.setValue(1.2));
        // Lowering the threshold to 1.2 admits more probes to series 0 once Apply recounts.
        Gui.run(gui.Button_ApplyFC::doClick);
        fc = (XYSeriesCollection) plot.getDataset(1);
        assertTrue(fc.getSeries(0).getItemCount() > pos);

        // Highlight colour choice 1 paints series 0 blue.
        Gui.run(() -> gui.ComboBox_highlightColors.setSelectedIndex(1));
        assertEquals(Color.BLUE, plot.getRenderer(1).getSeriesPaint(0));

        // the count boxes follow the axes to the new corners
        Gui.run(() -> plot.getDomainAxis().setRange(50, 500));
        double[] xs = plot.getAnnotations().stream().mapToDouble(a -> ((XYImageAnnotation) a).getX()).sorted().toArray();
        assertArrayEquals(new double[]{50, 500}, xs, 1e-6);
    }

    @Test
    void saveButtonWritesTheChartAsPng(@TempDir Path dir) throws Exception {
        MainGUI gui = zoom();
        File png = dir.resolve("pair.png").toFile();

        Gui.later(gui.Button_saveSinglePlot::doClick);
        // The save dialog offers a PNG filter, and the file it writes is 400 pixels wide.
        JFileChooser chooser = Gui.find(Gui.dialog("Save Expression Plot"), JFileChooser.class, null);
        assertEquals("PNG files (*.png)", chooser.getFileFilter().getDescription());
        Gui.run(() -> {
            chooser.setSelectedFile(png);
            chooser.approveSelection();
        });

        Gui.waitFor(png::exists, "the PNG");
        assertEquals(400, ImageIO.read(png).getWidth());
    }

    @Test
    void setAxesRebuildsTheZoomChartAndRegeneratesAfterYes() {
        MainGUI gui = zoom();
        // The zoom chart starts with a log domain axis.
        assertTrue(zoomed(gui).getDomainAxis() instanceof LogAxis);
        ExpressionPlot before = MainGUI.Matrix[1][3];

        // Choosing linear axes asks whether to regenerate the matrix, and Yes rebuilds it.
        Gui.later(gui.Radio_linear::doClick);
        Gui.press(Gui.dialog("Would you like to regenerate the expression matrix?"), "Yes");

        // Completion is signalled by a new cell object at [1][3], the busy flag clearing and 12
        // rows in the correlation table.
        Gui.waitFor(() -> MainGUI.Matrix[1][3] != before && !MainGUI.IS_BUSY
                && gui.Table_correlations.getRowCount() == 12, "the new matrix");
        assertTrue(zoomed(gui).getDomainAxis() instanceof NumberAxis);
    }
}
