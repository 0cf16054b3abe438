/*
 * Calls helper classes directly, without the main window. It covers GCT_File loading with a class
 * file, the clamping and lifting of values under 1, and ExponentialFormat. It also checks window
 * centring, and the corner placement and drawing of a text-box annotation on a JFreeChart plot.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;

import org.jfree.chart.annotations.XYImageAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Calls for other code: GCT_File, ExponentialFormat, Utilities, TextBoxAnnotation.
 */
class OtherCodeTest {

    @TempDir
    Path dir;

    /** Four chips: two of class A, two of class B. */
    private File gct() throws IOException {
        // Row P2 holds -2 and 0.5, the values the clamping and lifting tests look at.
        return Files.writeString(dir.resolve("data.gct"), "#1.2\n2\t4\nName\tDescription\tc1\tc2\tc3\tc4\n"
                + "P1\tg1\t2\t4\t10\t20\n"
                + "P2\tg2\t-2\t0.5\t3\t5\n").toFile();
    }

    @Test
    void gctWithClsGivesClassMeans() throws IOException {
        // CLS lines: 4 chips, 2 classes, then names A and B; labels 0 0 1 1 put c1 and c2 in A, c3
        // and c4 in B.
        File cls = Files.writeString(dir.resolve("data.cls"), "4 2 1\n# A B\n0 0 1 1\n").toFile();
        GCT_File gct = new GCT_File(gct(), cls);

        assertArrayEquals(new String[]{"A", "B"}, gct.getClassNames());
        double[][] means = gct.getClassMeans();
        // P1: (2 + 4) / 2 = 3 for A and (10 + 20) / 2 = 15 for B.
        assertArrayEquals(new double[]{3, 15}, means[0], 1e-9);
        // P2's -2 and 0.5 both read as 1, giving (1 + 1) / 2 = 1 for A; B gives (3 + 5) / 2 = 4.
        assertArrayEquals(new double[]{1, 4}, means[1], 1e-9);
    }

    @Test
    void rectifyClampsValuesUnderOne() throws IOException {
        GCT_File gct = new GCT_File(gct());

        assertEquals("P2", gct.getProbe(1));
        assertEquals("c3", gct.getChipName(2));
        // Values under 1 become 1: -2 and 0.5 both read as 1, while 3 and 5 stay.
        assertArrayEquals(new double[]{1, 1, 3, 5}, new double[]{gct.getValue(1, 0), gct.getValue(1, 1),
            gct.getValue(1, 2), gct.getValue(1, 3)}, 1e-9);
        // Values of 1 or more stay as they are.
        assertEquals(20, gct.getValue(0, 3), 1e-9);
    }

    @Test
    void boostGainKeepsValuesAndLiftsTheMinimumToOne() throws IOException {
        GCT_File gct = new GCT_File(gct(), GCT_File.BOOST_GAIN);

        // lifted by 1 - (-2) = 3
        assertEquals(1.0, gct.getValue(1, 0), 1e-9);
        // 0.5 + 3 = 3.5 and 20 + 3 = 23: every value moves by the same 3, so differences are kept.
        assertEquals(3.5, gct.getValue(1, 1), 1e-9);
        assertEquals(23, gct.getValue(0, 3), 1e-9);
        // The lifted minimum and maximum are reported too: 1 and 23.
        assertEquals(1.0, gct.getMinValue(), 1e-9);
        assertEquals(23, gct.getMaxValue(), 1e-9);
    }

    @Test
    void exponentialFormatWritesPowersOfTen() {
        ExponentialFormat format = new ExponentialFormat("0.###E0");
        assertEquals("10^3", format.format(1000));
        // The long overload gives the same form: 100 as 10^2.
        assertEquals("10^2", format.format(100L));
    }

    @Test
    void centerOnScreenCentresTheWindow() {
        JFrame frame = new JFrame();
        frame.setSize(200, 100);
        java.awt.Dimension screen = frame.getToolkit().getScreenSize();
        Utilities.centerOnScreen(frame);
        // Centred x is (screen width - 200) / 2, in integer division.
        assertEquals((screen.width - 200) / 2, frame.getX());
        assertEquals((screen.height - 100) / 2, frame.getY());
        frame.dispose();
    }

    @Test
    void textBoxStaysInItsCornerWhenTheAxesChange() {
        XYPlot plot = new XYPlot();
        plot.setDomainAxis(new NumberAxis("x"));
        plot.setRangeAxis(new NumberAxis("y"));
        plot.getDomainAxis().setRange(0, 10);
        plot.getRangeAxis().setRange(0, 5);

        // TOP_RIGHT anchors the box at the plot's upper-right data corner: x 10 and y 5 for ranges
        // 0..10 and 0..5.
        TextBoxAnnotation box = new TextBoxAnnotation(plot, "n = 12", TextBoxAnnotation.TOP_RIGHT,
                Color.RED, Color.WHITE, Color.BLUE, new Font("Arial", Font.BOLD, 12), new Insets(3, 3, 3, 3));
        XYImageAnnotation a = (XYImageAnnotation) plot.getAnnotations().get(0);
        assertEquals(10, a.getX(), 1e-9);
        assertEquals(5, a.getY(), 1e-9);
        BufferedImage image = (BufferedImage) a.getImage();
        // the border, antialiased over the white box, on all four sides; red text inside
        int w = image.getWidth(), h = image.getHeight();
        // The middle of each edge must be mostly blue, the border colour, even where antialiasing
        // blends it with the white box.
        for (int[] p : new int[][]{{0, h / 2}, {w - 1, h / 2}, {w / 2, 0}, {w / 2, h - 1}}) {
            Color edge = new Color(image.getRGB(p[0], p[1]));
            assertTrue(edge.getBlue() > edge.getRed() && edge.getBlue() > edge.getGreen(), edge.toString());
        }
        assertTrue(contains(image, Color.RED));

        plot.getDomainAxis().setRange(2, 20);
        plot.getRangeAxis().setRange(1, 8);
        // After both ranges change there is still one annotation, not a second one added, and it
        // sits at the new corner, 20 and 8.
        assertEquals(1, plot.getAnnotations().size());
        a = (XYImageAnnotation) plot.getAnnotations().get(0);
        assertEquals(20, a.getX(), 1e-9);
        assertEquals(8, a.getY(), 1e-9);
    }

    /**
     * True on the first pixel whose ARGB matches the colour exactly, alpha included; false if none
     * does.
     */
    private static boolean contains(BufferedImage image, Color color) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
