package oui.tstool;

import static org.junit.Assert.*;

import java.awt.Window;
import java.lang.reflect.Field;
import javax.swing.*;
import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

import oui.datatypes.TimeSeries;

public class TimeSeriesToolWithSlidersTest {
    static final double JD = 2451544.5; // 2000-01-01 00:00

    static TimeSeries trace(String name) {
        return new TimeSeries(name, new double[] {JD, JD + 1, JD + 2}, new double[] {1, 2, 3}, "", "", "");
    }

    static void click(TimeSeriesToolWithSliders tool, String item) throws Exception {
        Field f = TimeSeriesToolWithSliders.class.getDeclaredField(item);
        f.setAccessible(true);
        JMenuItem mi = (JMenuItem) f.get(tool);
        SwingUtilities.invokeAndWait(mi::doClick);
    }

    static XYDataset plotted(TimeSeriesToolWithSliders tool) {
        return ((ChartPanel) tool.getPlotter().getPanel()).getChart().getXYPlot().getDataset();
    }

    @Test
    public void toolListsPlotsAndShowsSliders() throws Exception {
        TimeSeriesToolWithSliders tool = TimeSeriesToolWithSliders.createTimeSereiesTool();
        assertSame(tool, TimeSeriesToolWithSliders.createTimeSereiesTool());
        for (String n : new String[] {"tmax 1", "tmax 2", "tmin 1"}) tool.addTrace(trace(n));
        JList list = tool.getTraceListList();
        assertEquals("tmin 1", list.getModel().getElementAt(2).toString());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] {0, 1, 2}));
        for (int i = 0; i < 6; i++) assertEquals(i < 3, tool.sliderPanels[i].isVisible());
        assertEquals("tmax 2", ((JLabel) tool.sliderPanels[1].getComponent(0)).getText());
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(2));
        assertEquals(1, java.util.Arrays.stream(tool.sliderPanels).filter(JPanel::isVisible).count());
        assertEquals("tmin 1", ((JLabel) tool.sliderPanels[0].getComponent(0)).getText());

        SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] {0, 1}));

        click(tool, "timeSeriesMenuItem");
        XYDataset ds = plotted(tool);
        assertEquals(2, ds.getSeriesCount());
        assertEquals("tmax 2", ds.getSeriesKey(1));
        assertEquals((JD - 2440587.5) * 86400000.0, ds.getXValue(0, 0), 0.5);

        // an empty selection: the warning is closed, the plot is left empty
        SwingUtilities.invokeAndWait(list::clearSelection);
        Timer closer = new Timer(300, e -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose();
        });
        closer.start();
        click(tool, "timeSeriesMenuItem");
        closer.stop();
        assertEquals(0, plotted(tool).getSeriesCount());
        tool.dispose();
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
