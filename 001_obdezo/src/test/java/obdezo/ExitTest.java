/*
 * Checks that both the exit menu item and the window's close box end the program, by installing a
 * security manager whose checkExit throws ExitCalled and then looking for that exception in the
 * cause chain of what Gui.run throws.
 */
package obdezo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.security.Permission;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Exit: the program's call to System.exit is caught here instead of ending the tests.
 */
class ExitTest {

    static class ExitCalled extends SecurityException {
    }

    /** Installed after the window is built: setting EXIT_ON_CLOSE asks the same check. */
    @SuppressWarnings("removal")
    private static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }

            // All other permission checks pass, so only the exit is blocked while the test runs.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @AfterEach
    @SuppressWarnings("removal")
    void close() {
        // Cleared before the windows are disposed, so the trap never outlasts a test.
        System.setSecurityManager(null);
        Gui.close();
    }

    private static void assertEnds(Runnable action) {
        trapExit();
        // Gui.edt wraps what the event thread throws in RuntimeException, via invokeAndWait
        // possibly twice over, so ExitCalled can sit several causes deep.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> Gui.run(action));
        Throwable cause = thrown;
        while (cause != null && !(cause instanceof ExitCalled)) {
            cause = cause.getCause();
        }
        assertNotNull(cause, "the program did not exit");
    }

    @Test
    void fileExitEndsTheProgram() {
        MainGUI gui = Gui.start(Gui.STUDY);
        assertEnds(gui.Menu_fileExit::doClick);
    }

    @Test
    void closeBoxEndsTheProgram() {
        MainGUI gui = Gui.start(Gui.STUDY);
        assertEnds(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
    }
}
