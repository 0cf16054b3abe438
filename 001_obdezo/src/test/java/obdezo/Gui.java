package obdezo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the program's windows as a user would, on the event thread.
 */
final class Gui {

    static final File STUDY = new File("src/test/resources/study.gct");

    private Gui() {
    }

    /** Runs on the event thread and returns the result. */
    static <T> T edt(Callable<T> task) {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                return task.call();
            }
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return result.get();
    }

    static void later(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    static void run(Runnable task) {
        edt(() -> {
            task.run();
            return null;
        });
    }

    /** Waits up to 30 s for the condition, checked on the event thread. */
    static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 30000;
        while (!edt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(50);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** Starts the program as main() does, and waits until the file is loaded. */
    static MainGUI start(File file) {
        MainGUI gui = edt(() -> new MainGUI(file.getPath()));
        waitFor(() -> !MainGUI.IS_BUSY && gui.Table_sampleNames.getRowCount() > 0, "the file to load");
        return gui;
    }

    /** Starts the program on the study file with all its samples ticked and the matrix generated. */
    static MainGUI generated() {
        MainGUI gui = start(STUDY);
        clickHeaderCheckBox(gui.Table_sampleNames);
        generate(gui);
        return gui;
    }

    static void generate(MainGUI gui) {
        run(gui.Button_generate::doClick);
        waitFor(() -> !MainGUI.IS_BUSY && gui.Table_correlations.getRowCount() > 0, "the matrix");
    }

    /** Closes every window the program opened. */
    static void close() {
        run(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Presses, releases and clicks mouse button 1 at x, y of the component. */
    static void click(Component c, int x, int y) {
        run(() -> {
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                        id == MouseEvent.MOUSE_RELEASED ? 0 : MouseEvent.BUTTON1_DOWN_MASK,
                        x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Clicks the checkbox of a row of the sample table. */
    static void tick(JTable table, int row) {
        java.awt.Rectangle cell = edt(() -> table.getCellRect(row, 0, true));
        click(table, cell.x + cell.width / 2, cell.y + cell.height / 2);
    }

    static void clickHeaderCheckBox(JTable table) {
        java.awt.Rectangle header = edt(() -> table.getTableHeader().getHeaderRect(0));
        click(table.getTableHeader(), header.x + header.width / 2, header.y + header.height / 2);
    }

    /** Waits for a showing dialog whose title or message contains the text. */
    static JDialog dialog(String text) {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && (((JDialog) w).getTitle().contains(text)
                        || message((JDialog) w).contains(text))) {
                    found.set((JDialog) w);
                    return true;
                }
            }
            return false;
        }, "a dialog with " + text);
        return found.get();
    }

    private static String message(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                Object m = ((JOptionPane) child).getMessage();
                return m instanceof javax.swing.JLabel ? ((javax.swing.JLabel) m).getText() : String.valueOf(m);
            }
            if (child instanceof Container) {
                String m = message((Container) child);
                if (!m.isEmpty()) {
                    return m;
                }
            }
        }
        return "";
    }

    /** Presses the button with that text in the dialog. */
    static void press(JDialog dialog, String text) {
        AbstractButton button = edt(() -> find(dialog, AbstractButton.class, text));
        run(button::doClick);
    }

    /** Finds a component of that type, with that text when text is not null. */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null
                    || (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
