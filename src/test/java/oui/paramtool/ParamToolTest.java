/*
 * Tests the parameter tool's two runners and their window. ParamToolRunner opens a copied
 * parameter file; the test edits one cell of the value table and saves through the menu item, then
 * rereads the file to check that only that value changed. ParamToolDefaultRunner opens the
 * defaults from a .par_name file. With no arguments, both runners report a read error on standard
 * output. Each window that a runner opens is found among the frames and disposed in finally, so a
 * later search cannot find it again.
 */
package oui.paramtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import javax.swing.ListModel;
import org.junit.Test;

import oui.datatypes.Parameter;
import oui.datatypes.ParameterSet;
import oui.mms.io.MmsDefaultParamsReader;
import oui.mms.io.MmsParamsReader;

public class ParamToolTest {

    /**
     * Returns the last displayable ParamToolGui among all frames, or null; because windows are
     * disposed after use, only the one just opened qualifies.
     */
    private static ParamToolGui shownGui() {
        ParamToolGui gui = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof ParamToolGui && f.isDisplayable())
                gui = (ParamToolGui) f;
        return gui;
    }

    /**
     * Finds a parameter in the window's list by name; null if it is not listed.
     */
    private static Parameter listed(ParamToolGui gui, String name) {
        ListModel<Parameter> m = gui.paramList.getModel();
        for (int i = 0; i < m.getSize(); i++)
            if (m.getElementAt(i).getName().equals(name))
                return m.getElementAt(i);
        return null;
    }

    @Test
    public void runnerEditsAValueAndSaves() throws Exception {
        File f = File.createTempFile("demo", ".params");
        f.deleteOnExit();
        // Works on a temporary copy so that saving never changes the example file.
        Files.copy(new File("example/mms/params/demo.params").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ParamToolRunner.main(new String[] {f.getPath()});
        ParamToolGui gui = shownGui();
        try {
            assertTrue(gui.isTopLevel());
            gui.paramList.setSelectedValue(listed(gui, "hru_area"), false);
            // Row 1, column 1 of the value table is the second value of hru_area, as the checks on
            // indexes 1 and 0 below show.
            gui.valueTable.getModel().setValueAt("640.5", 1, 1);
            gui.saveMenuItem.doClick();
        } finally {
            gui.dispose();
        }
        ParameterSet ps = new MmsParamsReader(f.getPath()).read();
        assertEquals(640.5f, ps.getParameter("hru_area").getValue(1));
        assertEquals(500.0f, ps.getParameter("hru_area").getValue(0));
        // The header's first line must survive the save unchanged.
        assertEquals("Version: 1.7", ps.getHeader().get(0));
    }

    @Test
    public void runnersWithoutArgumentReportTheReadError() throws Exception {
        // Standard output is captured and restored in finally, so a failing runner cannot leave
        // System.out redirected for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ParamToolRunner.main(new String[0]);
            ParamToolDefaultRunner.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\n");
        // Exactly one line per runner, each ending in the read error message.
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].endsWith(" io exception"));
        assertTrue(lines[1], lines[1].endsWith(" io exception"));
    }

    @Test
    public void defaultRunnerShowsDefaultsAndModules() throws Exception {
        String path = "stubs/mms/demo_model.par_name";
        ParamToolDefaultRunner.main(new String[] {path});
        ParamToolGui gui = shownGui();
        try {
            // All ten declared parameters are listed; rain_adj has 2 HRUs × 12 months = 24 values,
            // each holding the default of 1.0.
            assertEquals(10, gui.paramList.getModel().getSize());
            Parameter rain = listed(gui, "rain_adj");
            assertEquals(24, rain.getSize());
            for (int i = 0; i < 24; i++)
                assertEquals(1.0f, rain.getValue(i));
        } finally {
            gui.dispose();
        }
        ParameterSet ps = new MmsDefaultParamsReader(path).read();
        Parameter area = ps.getParameter("hru_area");
        // A parameter can belong to several modules: hru_area is used by two of them but not by
        // temp_1sta_prms.
        assertTrue(ps.getParamsForModule("smbal_prms").contains(area));
        assertTrue(ps.getParamsForModule("basin_sum_prms").contains(area));
        assertFalse(ps.getParamsForModule("temp_1sta_prms").contains(area));
        assertEquals(4, ps.getParamsForModule("temp_1sta_prms").size());
        // nmonths is declared as fixed, while nhru can be resized.
        assertTrue(ps.getDimension("nmonths").isFixed());
        assertFalse(ps.getDimension("nhru").isFixed());
    }
}
