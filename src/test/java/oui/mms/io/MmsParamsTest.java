/*
 * Tests the MMS parameter readers and the writer. A declared set read from a .par_name file is
 * resized through one of its dimensions, and the resize must move each value to the index that
 * keeps its position. A truncated parameter file must fail with the file name and the line number
 * in the message. A set written out and read back must equal the original, compared as a flat list
 * of dimension sizes, parameter shapes and every value.
 */
package oui.mms.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

import oui.datatypes.Dimension;
import oui.datatypes.Parameter;
import oui.datatypes.ParameterSet;

public class MmsParamsTest {
    private static final String DEMO = "example/mms/params/demo.params";

    @Test
    public void resizingADimensionResizesItsParameters() throws IOException {
        ParameterSet decl = new MmsDefaultParamsReader("stubs/mms/demo_model.par_name").read();
        Parameter rain = decl.getParameter("rain_adj");
        // Values are stored with nhru varying fastest, so with two HRUs the index is hru + 2 ×
        // month, counted from 0: index 2 is the first HRU in the second month.
        rain.setValue(2, "2.5"); // nhru 1, month 2
        Dimension nhru = decl.getDimension("nhru");
        nhru.setSize(3);
        // The test calls doneSetSize after setSize before it checks the resized parameters.
        nhru.doneSetSize();
        // 3 HRUs × 12 months gives 36 values; the first HRU in the second month now sits at index
        // 0 + 3 × 1 = 3.
        assertEquals(36, rain.getSize());
        assertEquals(2.5f, rain.getValue(3)); // still nhru 1, month 2
        assertEquals(1.0f, rain.getValue(2)); // new nhru 3 takes the default
        // A parameter read from a data file carries no default value, so the slots added by the
        // resize are filled with 0.
        Parameter tmax = new MmsParamsReader(DEMO).read().getParameter("tmax_adj");
        Dimension fileNhru = tmax.getDimension(0);
        fileNhru.setSize(3);
        fileNhru.doneSetSize();
        assertEquals(0.6f, tmax.getValue(3));
        assertEquals(0.0f, tmax.getValue(2)); // no default: 0
    }

    @Test
    public void fileCutShortNamesTheLine() throws IOException {
        File f = File.createTempFile("cut", ".params");
        f.deleteOnExit();
        Files.write(f.toPath(), Files.readAllLines(new File(DEMO).toPath()).subList(0, 30));
        try {
            new MmsParamsReader(f.getPath()).read();
            fail("no IOException");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(f.getPath() + ", line 31"));
        }
    }

    @Test
    public void readSaveReadKeepsTheSet() throws IOException {
        ParameterSet a = new MmsParamsReader(DEMO).read();
        File f = File.createTempFile("saved", ".params");
        f.deleteOnExit();
        new MmsParamsWriter(a).write(f.getPath());
        ParameterSet b = new MmsParamsReader(f.getPath()).read();
        assertEquals(a.getDescription(), b.getDescription());
        assertEquals(a.getHeader(), b.getHeader());
        // Also catches dimensions or parameters that are lost, added or reordered, because dump
        // lists them in the sets' iteration order.
        assertEquals(dump(a), dump(b));
    }

    /**
     * Flattens a set into dimension name and size, then each parameter's name, width, type and
     * dimension count followed by all its values; two sets are equal only if their maps iterate in
     * the same order.
     */
    private static List<Object> dump(ParameterSet ps) {
        List<Object> l = new ArrayList<Object>();
        for (Dimension d : ps.getDims().values())
            l.add(d.getName() + " " + d.getSize());
        for (Parameter p : ps.getParams().values()) {
            l.add(p.getName() + " " + p.getWidth() + " " + p.getType() + " " + p.getNumDim());
            for (int i = 0; i < p.getSize(); i++)
                l.add(p.getValue(i));
        }
        return l;
    }
}
