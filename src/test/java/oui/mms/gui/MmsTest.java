/*
 * Drives the MMS GUI end to end through real Swing windows: each test builds an Mms from the demo
 * control file, finds the window it opens, and then checks labels, list entries and tree table
 * cells, or clicks buttons and menu items and checks the control values that result. The helpers
 * walk the component tree depth first, collect components by type and match buttons by their exact
 * text. Top-level windows are found by class among the visible ones. Modal dialogs are answered
 * from a Swing Timer that fires while the blocking click waits. Every window is disposed after
 * each test.
 */
package oui.mms.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jdesktop.swingx.treetable.TreeTableNode;
import org.junit.After;
import org.junit.Test;

import oui.mms.gui.treetable.JTreeTable;

public class MmsTest {

    /**
     * Relative to the working directory; besides being loaded, the file is read as plain text so
     * that expected values can be taken from its lines.
     */
    private static final String CONTROL = "example/mms/control/demo.control";

    /**
     * find(Class) returns the first visible window of a type, so a window left over from an
     * earlier test would be picked up instead of the new one; disposing them all here prevents
     * that.
     */
    @After
    public void closeWindows() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    public void startShowsFilesAndTreeTable() throws Exception {
        new Mms(CONTROL);
        MmsGui gui = find(MmsGui.class);
        List<String> labels = texts(gui);
        // The first line of the control file is its description, which the window is expected to
        // show as a label next to the file names.
        assertTrue(labels.containsAll(Arrays.asList("stubs/mms/demo_model", "Demo model (stand-in)",
                "demo.control", "demo.params", lines(CONTROL).get(0))));
        assertEquals("example/mms/input/demo.data", find(gui, JList.class).getModel().getElementAt(0));
        TreeTableNode root = (TreeTableNode) find(gui, JTreeTable.class).getTreeTableModel().getRoot();
        assertEquals("demo_model", root.getValueAt(0));
        // child matches names in column 0 level by level, so this walks root, then Dimensions,
        // then nhru.
        TreeTableNode nhru = child(root, "Dimensions", "nhru");
        assertEquals("Dimension", nhru.getValueAt(2));
        assertEquals("2", nhru.getValueAt(4));
        assertEquals("Fixed Dimension", child(root, "Dimensions", "nmonths").getValueAt(2));
        TreeTableNode modules = child(root, "Modules");
        // The order matters as well as the count: the first module node is expected to be
        // basin_sum_prms.
        assertEquals(4, modules.getChildCount());
        assertEquals("basin_sum_prms", modules.getChildAt(0).getValueAt(0));
        TreeTableNode tmaxf = child(modules, "temp_1sta_prms", "Variables", "tmaxf");
        assertEquals("2", tmaxf.getValueAt(3));
        assertEquals("degrees F", tmaxf.getValueAt(5));
    }

    @Test
    public void loadAndSaveControlFile() throws Exception {
        Mms mms = new Mms(CONTROL);
        MmsGui gui = find(MmsGui.class);
        File other = File.createTempFile("other", ".control");
        List<String> lines = lines(CONTROL);
        lines.set(0, "Another control");
        // Replaces the line holding the data file path, so the list's first entry shows whether
        // the new file was really read.
        lines.set(lines.indexOf("example/mms/input/demo.data"), "other.data");
        Files.write(other.toPath(), lines);
        JTreeTable before = find(gui, JTreeTable.class);
        mms.loadControlFile(other.getPath());
        assertTrue(texts(gui).containsAll(Arrays.asList(other.getName(), "Another control")));
        assertEquals("other.data", find(gui, JList.class).getModel().getElementAt(0));
        // A reference comparison: loading is expected to build a new tree table rather than refill
        // the old one.
        assertTrue(before != find(gui, JTreeTable.class));

        File saved = File.createTempFile("saved", ".control");
        // The description is changed on the control map itself, so saving must write the map's
        // current state and not the text it was loaded from.
        mms.getControlMap().setDescription("Saved control");
        mms.saveControlFile(saved.getPath());
        assertTrue(texts(gui).contains(saved.getName()));
        // Reads the saved file back through MmsControlMap, independently of the GUI, so a value
        // that is only shown but never written would fail here.
        MmsControlMap back = new MmsControlMap(saved.getPath());
        assertEquals("Saved control", back.getDescription());
        assertEquals(Arrays.asList("other.data"), back.getValues("data_file"));
        assertEquals(Arrays.asList("2000", "1", "14", "0", "0", "0"), back.getValues("end_time"));
    }

    @Test
    public void setFileNamesOkStoresThem() throws Exception {
        Mms mms = new Mms(CONTROL);
        MmsSetFileNamesChooser chooser = new MmsSetFileNamesChooser(mms);
        chooser.setVisible(true);
        List<JTextField> fields = all(chooser, JTextField.class);
        assertEquals(3, fields.size());
        fields.get(1).setText("new.data");
        button(chooser, "OK").doClick();
        assertEquals(Arrays.asList("new.data"), mms.getControlValues("data_file"));
        assertEquals("new.data", find(find(MmsGui.class), JList.class).getModel().getElementAt(0));
        // In the control file a value sits three lines after its key (key, count, type, value), so
        // this is param_file's original value, which must survive because its field was left as it
        // was.
        assertEquals(lines(CONTROL).get(lines(CONTROL).indexOf("param_file") + 3),
                mms.getSingleControlValue("param_file"));
    }

    @Test
    public void singleRunShowsOutputAndStatus() throws Exception {
        Mms mms = new Mms(CONTROL);
        MmsSingleRunGui run = new MmsSingleRunGui(mms);
        run.setVisible(true);
        button(run, "Run").doClick();
        JTextArea out = find(run, JTextArea.class);
        // Polls for at most 100 × 100 ms, that is ten seconds, until the exit status line appears.
        for (int i = 0; i < 100 && !out.getText().contains("Exit status"); i++)
            Thread.sleep(100);
        // Passing the whole output as the message shows what the model printed if the check fails.
        assertTrue(out.getText(), out.getText().contains("start_time: 2000 1 1 0 0 0"));
        assertTrue(out.getText().contains("dispVar_names: basin_cfs tmaxf tminf"));
        assertTrue(out.getText().endsWith("Exit status: 0\n"));

        // Points the control map at a path that does not exist; startsWith then also shows that
        // the text area is cleared before each run.
        mms.getControlMap().setValues("executable_model", new ArrayList<String>(Arrays.asList("no/such/model")));
        button(run, "Run").doClick();
        assertTrue(out.getText(), out.getText().startsWith("Cannot start the model no/such/model"));
    }

    @Test
    public void plotSelectorOkKeepsOtherPlot() throws Exception {
        Mms mms = new Mms(CONTROL);
        MmsSingleRunGui run = new MmsSingleRunGui(mms);
        run.setVisible(true);
        button(run, "Plot 2").doClick();
        MmsRTGVariableSelector sel = find(MmsRTGVariableSelector.class);
        List<JList> lists = all(sel, JList.class);
        assertEquals("tminf[2]", lists.get(1).getModel().getElementAt(1));
        lists.get(0).setSelectedValue("basin_ppt", false);
        lists.get(1).setSelectedIndex(0);
        button(sel, "OK").doClick();
        // The three control lists stay parallel by index: basin_cfs on plot 1 is kept first,
        // followed by the plot 2 entries tminf at element 2 and basin_ppt at element 1.
        assertEquals(Arrays.asList("basin_cfs", "tminf", "basin_ppt"), mms.getControlValues("dispVar_names"));
        assertEquals(Arrays.asList("1", "2", "1"), mms.getControlValues("dispVar_element"));
        assertEquals(Arrays.asList("1", "2", "2"), mms.getControlValues("dispVar_plot"));
    }

    @Test
    public void savedControlKeepsTypesAndAppendsNewKeys() throws Exception {
        Mms mms = new Mms(CONTROL);
        mms.setControlValues("dispVar_plot", new ArrayList<String>(Arrays.asList("2")));
        mms.setControlValues("new_key", "x");
        File saved = File.createTempFile("rules", ".control");
        mms.saveControlFile(saved.getPath());
        List<String> lines = lines(saved.getPath());
        int plot = lines.indexOf("dispVar_plot");
        // The entry is written as count 1, type 1, value 2: the type written is the one from the
        // original file, even though the new value was set without one.
        assertEquals(Arrays.asList("1", "1", "2"), lines.subList(plot + 1, plot + 4));
        // A key the original file lacked is appended at the end after a #### separator, with count
        // 1 and type 4.
        assertEquals(Arrays.asList("####", "new_key", "1", "4", "x"), lines.subList(lines.size() - 5, lines.size()));
        // Everything before the changed entry is identical to the original file, so entries keep
        // their file order.
        assertEquals(lines(CONTROL).subList(0, plot), lines.subList(0, plot));
    }

    @Test
    public void missingParamFileFallsBackToDefaults() throws Exception {
        File control = File.createTempFile("noparams", ".control");
        List<String> lines = lines(CONTROL);
        // Replaces only the param_file value, three lines below its key.
        lines.set(lines.indexOf("param_file") + 3, "no/such.params");
        Files.write(control.toPath(), lines);
        Mms mms = new Mms(control.getPath());
        // Waiting for an empty task lets the events queued during construction run first, so an
        // error dialog they open is showing before the windows are searched.
        SwingUtilities.invokeAndWait(() -> { });
        JOptionPane pane = null;
        for (Window w : Window.getWindows())
            if (w.isVisible() && !all(w, JOptionPane.class).isEmpty())
                pane = all(w, JOptionPane.class).get(0);
        assertNotNull(pane);
        assertTrue(pane.getMessage().toString().startsWith("Cannot read parameter file no/such.params"));
        // Even though the file is missing, the parameter set falls back to defaults that still
        // declare nhru, and the tree table shows it.
        assertNotNull(mms.getParamSet().getDimension("nhru"));
        assertNotNull(child((TreeTableNode) find(find(MmsGui.class), JTreeTable.class).getTreeTableModel().getRoot(),
                "Dimensions", "nhru"));
    }

    @Test
    public void setModelKeepsDotsInFolderNames() throws Exception {
        Mms mms = new Mms(CONTROL);
        File dir = Files.createTempDirectory("models.v2").toFile();
        // The model's .par_name and .var_name files are copied next to the chosen model path.
        for (String ext : new String[] {".par_name", ".var_name"})
            Files.copy(new File("stubs/mms/demo_model" + ext).toPath(), new File(dir, "demo_model" + ext).toPath());
        File model = new File(dir, "demo_model");
        // Runs on the event thread while the menu click is blocked in the modal file chooser, and
        // approves the model file for each showing dialog.
        Timer answer = new Timer(200, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    JFileChooser chooser = all((JDialog) w, JFileChooser.class).get(0);
                    chooser.setSelectedFile(model);
                    chooser.approveSelection();
                }
        });
        answer.start();
        // The menu item is a private field, so it is read through reflection.
        Field item = MmsGui.class.getDeclaredField("modelMenuItem");
        item.setAccessible(true);
        // invokeAndWait returns only after the click, and the chooser it opens, have finished.
        SwingUtilities.invokeAndWait(((JMenuItem) item.get(find(MmsGui.class)))::doClick);
        answer.stop();
        // The full path, dotted folder included, must be kept in the control map and shown in the
        // window.
        assertEquals(model.getPath(), mms.getSingleControlValue("executable_model"));
        assertTrue(texts(find(MmsGui.class)).contains(model.getPath()));
    }

    /**
     * Returns a copy, so callers can set or replace entries freely.
     */
    private static List<String> lines(String path) throws Exception {
        return new ArrayList<String>(Files.readAllLines(new File(path).toPath()));
    }

    /**
     * Follows the names one level at a time; if several children share a name the last one wins,
     * and a missing name fails with that name as the message.
     */
    private static TreeTableNode child(TreeTableNode node, String... path) {
        for (String name : path) {
            TreeTableNode next = null;
            for (int i = 0; i < node.getChildCount(); i++)
                if (name.equals(node.getChildAt(i).getValueAt(0)))
                    next = node.getChildAt(i);
            assertNotNull(name, next);
            node = next;
        }
        return node;
    }

    /**
     * Looks only at visible windows, in the order Window.getWindows gives them, and fails with an
     * AssertionError when none matches.
     */
    private static <T> T find(Class<T> type) {
        for (Window w : Window.getWindows())
            if (w.isVisible() && type.isInstance(w))
                return type.cast(w);
        throw new AssertionError("no window " + type.getSimpleName());
    }

    /**
     * The first match in depth-first order; an empty result throws IndexOutOfBoundsException
     * rather than returning null.
     */
    private static <T> T find(Container c, Class<T> type) {
        return all(c, type).get(0);
    }

    /**
     * Pre-order and depth first: a matching component comes before its own descendants, and
     * matches are searched for inside matching components too.
     */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    /**
     * Label texts in component-tree order, used to check which names and descriptions the window
     * shows.
     */
    private static List<String> texts(Container c) {
        List<String> texts = new ArrayList<String>();
        for (JLabel l : all(c, JLabel.class))
            texts.add(l.getText());
        return texts;
    }

    /**
     * AbstractButton also covers menu items and toggle buttons; the first one whose text matches
     * exactly is returned, otherwise the test fails.
     */
    private static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + text);
    }
}
