/*
 * Drives the heatmap palette window from the main window and checks when a new palette takes
 * effect. Choosing a high colour and pressing Cancel leaves the shared gradient table alone.
 * Choosing one, moving the saturation slider and pressing OK applies both to the gradient table,
 * to each plot cell's label and to the legend, and a regenerated matrix keeps them. The after-each
 * step restores the static gradient and saturation, so a palette applied here does not carry into
 * other tests.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

import obdezo.swing.ExpressionPlot;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Heatmap palette.
 */
class PaletteTest {

    @AfterEach
    void close() {
        Gui.close();
        // The saturation is reset before setGradient because the table is built from it, as the
        // 0.2 case in RulesTest shows.
        ExpressionPlot.GRADIENT_SATURATION = 0.5f;
        ExpressionPlot.setGradient(Color.BLACK, Color.BLUE, Color.WHITE);
    }

    private static void pick(MainGUI gui, Color color) {
        Gui.later(() -> Gui.click(gui.colorButton_high, 3, 3));
        JDialog chooser = Gui.dialog("Choose Color");
        Gui.run(() -> Gui.find(chooser, JColorChooser.class, null).setColor(color));
        Gui.press(chooser, "OK");
        // The swatch taking the chosen colour shows that the chooser's OK has been handled before
        // the palette window is used again.
        Gui.waitFor(() -> gui.colorButton_high.getBackground().equals(color), "the swatch");
    }

    @Test
    void okRecoloursCellsAndLegendCancelLeavesThem() {
        MainGUI gui = Gui.generated();
        Gui.run(gui.Toggle_heatmap::doClick);
        Gui.run(gui.MenuItem_options_heatmap::doClick);
        Gui.waitFor(gui.Frame_chooseColors::isShowing, "the palette window");

        pick(gui, Color.GREEN);
        Gui.run(gui.Button_chooseColorsCancel::doClick);
        // Cancel leaves the top entry at white, the high colour restored by close.
        assertEquals(Color.WHITE, ExpressionPlot.GRADIENT[255]);

        Gui.run(gui.MenuItem_options_heatmap::doClick);
        pick(gui, Color.YELLOW);
        // A slider value of 20 becomes a saturation of 0.2, as asserted below.
        Gui.run(() -> gui.Slider_correlationThreshold.setValue(20));
        Gui.run(gui.Button_chooseColorsOK::doClick);

        assertFalse(gui.Frame_chooseColors.isShowing());
        assertEquals(Color.YELLOW, ExpressionPlot.GRADIENT[255]);
        assertEquals(0.2f, ExpressionPlot.GRADIENT_SATURATION);
        ExpressionPlot plot = MainGUI.Matrix[2][1];
        // A cell's label colour is the gradient entry at correlation × 255; for example, a
        // correlation of 0.5 gives index 127.
        assertEquals(ExpressionPlot.GRADIENT[(int) (plot.getCorrelation() * 255)], plot.Label.getBackground());
        // The legend is read as the first child of the grid panel.
        GradientLegend legend = (GradientLegend) gui.gridPanel.getComponent(0);
        assertEquals(Color.YELLOW, legend.high);
        assertEquals(0.2f, legend.saturation);

        // a new matrix keeps the applied palette
        Gui.generate(gui);
        assertEquals(Color.YELLOW, ExpressionPlot.GRADIENT[255]);
        plot = MainGUI.Matrix[2][1];
        assertEquals(ExpressionPlot.GRADIENT[(int) (plot.getCorrelation() * 255)], plot.Label.getBackground());
    }
}
