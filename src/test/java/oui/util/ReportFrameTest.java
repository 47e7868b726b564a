/*
 * Checks that text written through a ReportFrame's writer lands in the frame's text area, with
 * successive writes joined as they were written and no separator added between them.
 */
package oui.util;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import javax.swing.JTextArea;
import org.junit.Test;

public class ReportFrameTest {
    @Test
    public void textWrittenThroughTheWriterShowsInTheArea() throws Exception {
        ReportFrame frame = new ReportFrame();
        frame.getWriter().write("Run summary\n");
        frame.getWriter().write("total 42");
        assertEquals("Run summary\ntotal 42", findTextArea(frame.getContentPane()).getText());
        frame.dispose();
    }

    /**
     * Searches depth first through nested containers and returns the first text area, or null if
     * there is none.
     */
    private static JTextArea findTextArea(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextArea) return (JTextArea) child;
            if (child instanceof Container) {
                JTextArea found = findTextArea((Container) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
