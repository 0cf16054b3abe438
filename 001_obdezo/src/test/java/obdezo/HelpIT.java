package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Help, run from the built obdezo.jar with the stand-in browser of stubs/bin first on PATH (the
 * build sets PATH and STUB_BROWSER_LOG for this test).
 */
class HelpIT {

    @AfterEach
    void close() {
        Gui.close();
    }

    @Test
    void helpHandsTheDocumentBesideTheJarToABrowser() throws Exception {
        File log = new File(System.getenv("STUB_BROWSER_LOG"));
        log.delete();
        File pdf = new File("target/obdezo.pdf").getAbsoluteFile();
        assertTrue(pdf.exists());

        // the program's classes from the jar, as when it is started with java -jar
        URLClassLoader jar = new URLClassLoader(new URL[]{new File("target/obdezo.jar").toURI().toURL()},
                ClassLoader.getPlatformClassLoader());
        Class<?> main = jar.loadClass("obdezo.MainGUI");
        JFrame frame = Gui.edt(() -> (JFrame) main.getConstructor(String.class).newInstance(Gui.STUDY.getPath()));
        JMenu options = frame.getJMenuBar().getMenu(1);
        JMenuItem help = null;
        for (Component item : options.getMenuComponents()) {
            if (item instanceof JMenuItem && "Help".equals(((JMenuItem) item).getText())) {
                help = (JMenuItem) item;
            }
        }

        Gui.run(help::doClick);
        Gui.waitFor(() -> log.exists(), "the browser to be started");
        assertEquals("file:" + pdf.getPath(), Files.readString(log.toPath()).trim());
    }
}
