/*
 * Runs sfr.main with standard output captured and expects exactly two lines: a title line and then
 * a line of header values, compared after runs of whitespace are collapsed so that column widths
 * do not matter.
 */
package oui.paramtool.dmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class SfrTest {
    @Test
    public void mainPrintsTitleAndHeaderValues() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            sfr.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // \R matches any line break, so the split works the same with either \n or \r\n.
        String[] lines = out.toString().split("\\R");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("#STREAMFLOW ROUTING (SFR2) FILE"));
        assertEquals("-193 17 0 0 86400.0 1.0E-4 -1 0 5 10 1 75", lines[1].trim().replaceAll("\\s+", " "));
    }
}
