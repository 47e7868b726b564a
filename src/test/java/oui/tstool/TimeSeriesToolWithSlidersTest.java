/*
 * Drives the time series tool with sliders through its private menu items. Traces of three daily
 * points are added, then selected in the trace list, and each plot type is checked on the chart's
 * dataset. Every click runs on the event thread while a Timer closes or answers any dialog the
 * click opens; the message of a warning is kept in a shared field. The tool is a shared instance
 * until it is quit, so each test quits it at the end to let the next test start with a new one.
 */
package oui.tstool;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.Consumer;
import javax.swing.*;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

import oui.datatypes.TimeSeries;

public class TimeSeriesToolWithSlidersTest {
    static final double JD = 2451544.5; // 2000-01-01 00:00

    /**
     * Three points on consecutive days from JD; with no values given the values are 1, 2, 3.
     */
    static TimeSeries trace(String name, double... vals) {
        if (vals.length == 0) vals = new double[] {1, 2, 3};
        return new TimeSeries(name, new double[] {JD, JD + 1, JD + 2}, vals, "", "", "");
    }

    /**
     * Reads a private field through reflection; getDeclaredField only looks at the object's own
     * class, not at its superclasses.
     */
    static Object get(Object o, String field) throws Exception {
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(o);
    }

    static String warning; // the message of the warning that the last click gave

    /** Clicks the item; a dialog that it opens is closed, and its message kept in warning. */
    static void click(TimeSeriesToolWithSliders tool, String item) throws Exception {
        click(tool, item, d -> {
            JOptionPane pane = find(d.getContentPane(), JOptionPane.class);
            warning = pane == null ? null : (String) pane.getMessage();
            d.dispose();
        });
    }

    /** Clicks the item while a dialog that it opens is handed to answer, which must close it. */
    static void click(TimeSeriesToolWithSliders tool, String item, Consumer<JDialog> answer) throws Exception {
        // Cleared first, so a message left from an earlier click cannot pass for this one.
        warning = null;
        // Fires every 200 ms on the event thread while doClick waits in a modal dialog, and hands
        // each showing dialog to answer; if no dialog opens, it simply finds none.
        Timer t = new Timer(200, e -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) answer.accept((JDialog) w);
        });
        t.start();
        JMenuItem mi = (JMenuItem) get(tool, item);
        // Returns once doClick has returned, that is after any dialog it opened has been closed.
        SwingUtilities.invokeAndWait(mi::doClick);
        t.stop();
    }

    /**
     * Depth first, returning the first match or null when there is none.
     */
    static <T> T find(Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    static TimeSeriesToolWithSliders toolWith(int[] selected, TimeSeries... traces) throws Exception {
        // While it is open, createTimeSereiesTool returns the same tool each time, so this adds
        // traces to whatever tool is current.
        TimeSeriesToolWithSliders tool = TimeSeriesToolWithSliders.createTimeSereiesTool();
        for (TimeSeries t : traces) tool.addTrace(t);
        // Selection changes are made on the event thread, and they drive which sliders show.
        SwingUtilities.invokeAndWait(() -> tool.getTraceListList().setSelectedIndices(selected));
        return tool;
    }

    static XYDataset plotted(TimeSeriesToolWithSliders tool) {
        // The current chart's first dataset; each plot command replaces the chart, so this is read
        // again after every click.
        return ((ChartPanel) tool.getPlotter().getPanel()).getChart().getXYPlot().getDataset();
    }

    @Test
    public void toolListsPlotsAndShowsSliders() throws Exception {
        TimeSeriesToolWithSliders tool = TimeSeriesToolWithSliders.createTimeSereiesTool();
        // A second call returns the same open tool.
        assertSame(tool, TimeSeriesToolWithSliders.createTimeSereiesTool());
        for (String n : new String[] {"tmax 1", "tmax 2", "tmin 1"}) tool.addTrace(trace(n));
        JList list = tool.getTraceListList();
        assertEquals("tmin 1", list.getModel().getElementAt(2).toString());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] {0, 1, 2}));
        // There are six slider panels, and only as many are visible as there are selected traces,
        // three here.
        for (int i = 0; i < 6; i++) assertEquals(i < 3, tool.sliderPanels[i].isVisible());
        assertEquals("tmax 2", ((JLabel) tool.sliderPanels[1].getComponent(0)).getText());
        // Sliders are filled from panel 0 in selection order, so with only index 2 selected its
        // label moves into the first panel.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(2));
        assertEquals(1, java.util.Arrays.stream(tool.sliderPanels).filter(JPanel::isVisible).count());
        assertEquals("tmin 1", ((JLabel) tool.sliderPanels[0].getComponent(0)).getText());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] {0, 1}));

        click(tool, "timeSeriesMenuItem");
        XYDataset ds = plotted(tool);
        assertEquals(2, ds.getSeriesCount());
        assertEquals("tmax 2", ds.getSeriesKey(1));
        // The chart's time axis is in milliseconds: (2451544.5 − 2440587.5) days × 86400000 ms =
        // 946684800000, the start of 2000 in Java time.
        assertEquals((JD - 2440587.5) * 86400000.0, ds.getXValue(0, 0), 0.5);

        // an empty selection: the warning is closed, the plot is left empty
        SwingUtilities.invokeAndWait(list::clearSelection);
        click(tool, "timeSeriesMenuItem");
        assertNotNull(warning);
        assertEquals(0, plotted(tool).getSeriesCount());
        // Quitting discards the shared tool so the next test gets a new one.
        click(tool, "quitMenuItem1");
    }

    @Test
    public void pairPlotsDrawXYDifferenceAndItsSum() throws Exception {
        // obs holds 3, 1, 2 and sim holds 5, 2, 6.
        TimeSeriesToolWithSliders tool = toolWith(new int[] {0, 1}, trace("obs", 3, 1, 2), trace("sim", 5, 2, 6));
        click(tool, "XYMenuItem");
        // Points pair obs as x with sim as y: (3,5), (1,2), (2,6), which the dataset orders by x
        // as (1,2), (2,6), (3,5), hence the checks below.
        XYDataset ds = plotted(tool);
        assertEquals("sim vs obs", ds.getSeriesKey(0));
        assertEquals(1, ds.getXValue(0, 0), 0);
        assertEquals(2, ds.getYValue(0, 0), 0);
        assertEquals(5, ds.getYValue(0, 2), 0);
        click(tool, "errorMenuItem");
        // The difference sim − obs gives 5−3, 2−1 and 6−2, that is 2, 1, 4.
        for (int i = 0; i < 3; i++) assertEquals(new double[] {2, 1, 4}[i], plotted(tool).getYValue(0, i), 0);
        click(tool, "errorSumMenuItem");
        // A running sum of those differences: 2, then 2+1 = 3, then 3+4 = 7.
        for (int i = 0; i < 3; i++) assertEquals(new double[] {2, 3, 7}[i], plotted(tool).getYValue(0, i), 0);

        // one trace is no pair: a warning, an empty plot
        SwingUtilities.invokeAndWait(() -> tool.getTraceListList().setSelectedIndex(0));
        click(tool, "errorMenuItem");
        // One selected trace is not a pair, so the warning dialog's text is kept and no series is
        // plotted.
        assertEquals("Exactly two data sets of the same length must be selected for a difference plot.", warning);
        assertEquals(0, plotted(tool).getSeriesCount());
        click(tool, "quitMenuItem1");
    }

    @Test
    public void flowDurationAndLogPlotEachTrace() throws Exception {
        // The first trace holds 3, 0, 2 and the second the default 1, 2, 3.
        TimeSeriesToolWithSliders tool = toolWith(new int[] {0, 1}, trace("runoff", 3, 0, 2), trace("runoff"));
        click(tool, "flowDurationMenuItem");
        XYDataset ds = plotted(tool);
        assertEquals("runoff (2)", ds.getSeriesKey(1)); // two traces of one name, as from two files
        for (int i = 0; i < 3; i++) {
            // The values are sorted from largest to smallest, 3, 2, 0, against x values 25, 50 and
            // 75, which equal 100 × rank ÷ (3 + 1).
            assertEquals(25 * (i + 1), ds.getXValue(0, i), 1e-9);
            assertEquals(new double[] {3, 2, 0}[i], ds.getYValue(0, i), 0);
        }
        click(tool, "timeSeriesLogMenuItem");
        // The log plot swaps the range axis for a logarithmic one and still draws both traces.
        assertTrue(((ChartPanel) tool.getPlotter().getPanel()).getChart().getXYPlot().getRangeAxis() instanceof LogarithmicAxis);
        assertEquals(2, plotted(tool).getSeriesCount());
        click(tool, "quitMenuItem1");
    }

    @Test
    public void reportGivesEachTracesStatistics() throws Exception {
        // Values 2, 4, 9 give count 3, mean 5, minimum 2 and maximum 9; squared deviations 9 + 1 +
        // 16 = 26, divided by n − 1 = 2, give 13, whose root is 3.6056.
        TimeSeriesToolWithSliders tool = toolWith(new int[] {0}, trace("runoff", 2, 4, 9));
        click(tool, "standardStatsReportMenuItem1");
        oui.util.ReportFrame report = null;
        // The report opens in its own frame; the last showing one is taken.
        for (Frame f : Frame.getFrames()) if (f instanceof oui.util.ReportFrame && f.isShowing()) report = (oui.util.ReportFrame) f;
        String[] lines = ((JTextArea) get(report, "jTextArea1")).getText().split("\n");
        // A header line plus one row per selected trace.
        assertEquals(2, lines.length);
        assertArrayEquals(new String[] {"runoff", "3", "5.0000", "2.0000", "9.0000", "3.6056"}, lines[1].trim().split("\\s+"));
        report.dispose();
        click(tool, "quitMenuItem1");
    }

    @Test
    public void traceFromFileAddsOneTracePerColumn() throws Exception {
        File data = File.createTempFile("traces", ".data");
        data.deleteOnExit();
        // The text holds a description line, then lines naming the variables with their column
        // counts (tmax with 2, runoff with 1), then ####, then rows of six date fields followed by
        // the values of each column in order.
        Files.write(data.toPath(), "two days\ntmax 2\nrunoff 1\n####\n2000 1 1 0 0 0 40 38 12\n2000 1 2 0 0 0 42 39 13.5\n".getBytes());
        TimeSeriesToolWithSliders tool = toolWith(new int[0]);
        // The chooser is answered with the data file, so the click returns after the traces have
        // been read.
        click(tool, "traceFromFileMenuItem1", d -> {
            JFileChooser chooser = find(d.getContentPane(), JFileChooser.class);
            chooser.setSelectedFile(data);
            chooser.approveSelection();
        });
        ListModel model = tool.getTraceListList().getModel();
        // One trace per value column: two for tmax and one for runoff, named by variable and
        // column number.
        assertEquals(3, model.getSize());
        TimeSeries runoff = (TimeSeries) model.getElementAt(2);
        assertEquals("runoff 1", runoff.getName());
        assertArrayEquals(new double[] {JD, JD + 1}, runoff.getDates(), 0);
        assertArrayEquals(new double[] {12, 13.5}, runoff.getVals(), 0);
        assertEquals("tmax 2", model.getElementAt(1).toString());
        click(tool, "quitMenuItem1");
    }

    @Test
    public void quitClosesTheTool() throws Exception {
        TimeSeriesToolWithSliders tool = TimeSeriesToolWithSliders.createTimeSereiesTool();
        click(tool, "quitMenuItem1");
        // Quitting disposes the window, and the next call creates a new tool.
        assertFalse(tool.isDisplayable());
        TimeSeriesToolWithSliders next = TimeSeriesToolWithSliders.createTimeSereiesTool();
        assertNotSame(tool, next);
        click(next, "quitMenuItem1");
    }

    @Test
    public void trimKeepsPointsWithinBounds() {
        TimeSeries ts = trace("t");
        ts.trim(JD + 1, JD + 2);
        assertArrayEquals(new double[] {JD + 1, JD + 2}, ts.getDates(), 0);
        assertArrayEquals(new double[] {2, 3}, ts.getVals(), 0);
        assertEquals(JD + 1, ts.getStart(), 0);
        assertEquals(JD + 2, ts.getEnd(), 0);
    }
}
