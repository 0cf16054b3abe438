/*
 * Builds the example window on the event thread and checks that a ToolBar sits in the north of its
 * content pane. It then lays out and paints the content pane at 900 × 560, so every control's
 * painting code runs once.
 */
package toolbox;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;

import org.junit.jupiter.api.Test;

import toolbox.swing.ToolBar;

/**
 * The example program builds its window and paints every control in it.
 */
class ControlsExampleTest {

	@Test
	void exampleWindowPaints() throws Exception {
		Swing.edt(() -> {
			ControlsExample example = new ControlsExample();
			BorderLayout layout = (BorderLayout) example.getContentPane().getLayout();
			assertTrue(layout.getLayoutComponent(BorderLayout.NORTH) instanceof ToolBar);
			example.getContentPane().setSize(900, 560);
			example.getContentPane().validate();
			Swing.paint(example.getContentPane(), 900, 560);
			// The frame is never shown and is disposed once painted.
			example.dispose();
			return null;
		});
	}
}
