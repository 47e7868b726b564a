package oui.util;

import org.jfree.chart.ChartFactory;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import oui.datatypes.XYCookie;

/**
 * An XY chart, one series per XY.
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

    /**
     * Adds the pairs as one series named by the description; a name already plotted, as of traces
     * of the same name from two files, gets the series' number after it.
     */
    public void addTrace(XYCookie xy) {
        String key = xy.getDescription();
        if (dataset.getSeriesIndex(key) >= 0) {
            key += " (" + (dataset.getSeriesCount() + 1) + ")";
        }
        XYSeries series = new XYSeries(key);
        for (int i = 0; i < xy.getX().length; i++) {
            series.add(xy.getX()[i], xy.getY()[i]);
        }
        dataset.addSeries(series);
    }

    public void clearAll() {
        dataset.removeAllSeries();
    }
}
