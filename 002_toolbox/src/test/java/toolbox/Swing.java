package toolbox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the event thread, answers dialogs and paints components into images.
 */
public final class Swing {

	private Swing() {
	}

	public static <T> T edt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception ex) {
				failure.set(ex);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Waits up to 20 s for a showing dialog whose title or message contains the text. */
	public static JDialog dialog(String text) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			JDialog found = edt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = find((JDialog) w, JOptionPane.class, null);
						if (((JDialog) w).getTitle().contains(text)
								|| (pane != null && String.valueOf(pane.getMessage()).contains(text))) {
							return (JDialog) w;
						}
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with " + text);
	}

	/** Presses the button with that text in the dialog and waits for the dialog to close. */
	public static void press(JDialog dialog, String text) throws Exception {
		edt(() -> {
			find(dialog, AbstractButton.class, text).doClick();
			return null;
		});
		while (edt(dialog::isShowing)) {
			Thread.sleep(20);
		}
	}

	/** Finds a component of that type, with that button text when text is not null. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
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

	/** Lays the component out at that size and paints it into an image. */
	public static BufferedImage paint(Component c, int width, int height) {
		c.setSize(width, height);
		c.doLayout();
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				child.doLayout();
			}
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		c.paint(image.getGraphics());
		return image;
	}
}
