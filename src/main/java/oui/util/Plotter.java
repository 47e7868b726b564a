package oui.util;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * A chart in a panel. The panel becomes the content pane of the tool's plot window.
 */
public abstract class Plotter {
    private ChartPanel panel;

    protected Plotter(JFreeChart chart) {
        panel = new ChartPanel(chart);
    }

    public JPanel getPanel() {
        return panel;
    }

    protected JFreeChart getChart() {
        return panel.getChart();
    }

    /** Removes every trace from the chart. */
    public abstract void clearAll();
}
