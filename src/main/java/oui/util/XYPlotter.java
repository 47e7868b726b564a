package oui.util;

import org.jfree.chart.ChartFactory;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * An XY chart. Nothing adds traces to it yet.
 */
public class XYPlotter extends Plotter {
    private XYSeriesCollection dataset;

    public XYPlotter(String title, String xLabel, String yLabel) {
        this(title, xLabel, yLabel, new XYSeriesCollection());
    }

    private XYPlotter(String title, String xLabel, String yLabel, XYSeriesCollection dataset) {
        super(ChartFactory.createXYLineChart(title, xLabel, yLabel, dataset));
        this.dataset = dataset;
    }

    public void clearAll() {
        dataset.removeAllSeries();
    }
}
