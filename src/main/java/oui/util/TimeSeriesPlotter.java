package oui.util;

import java.util.Date;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import oui.datatypes.TimeSeriesCookie;

/**
 * Plots traces against their dates on a date axis, one series per trace.
 */
public class TimeSeriesPlotter extends Plotter {
    private TimeSeriesCollection dataset;

    public TimeSeriesPlotter(String title, String xLabel, String yLabel) {
        this(title, xLabel, yLabel, false);
    }

    public TimeSeriesPlotter(String title, String xLabel, String yLabel, boolean logY) {
        this(title, xLabel, yLabel, logY, new TimeSeriesCollection());
    }

    private TimeSeriesPlotter(String title, String xLabel, String yLabel, boolean logY, TimeSeriesCollection dataset) {
        super(ChartFactory.createTimeSeriesChart(title, xLabel, yLabel, dataset));
        this.dataset = dataset;
        if (logY) {
            // zero values, as in precipitation or runoff, are drawn at the axis' floor, not refused
            LogarithmicAxis axis = new LogarithmicAxis(yLabel);
            axis.setStrictValuesFlag(false);
            getChart().getXYPlot().setRangeAxis(axis);
        }
    }

    /** Adds the trace as one series named after it; Julian dates become times. */
    public void addTrace(TimeSeriesCookie tsc) {
        TimeSeries series = new TimeSeries(tsc.getName());
        double[] dates = tsc.getDates();
        double[] vals = tsc.getVals();
        for (int i = 0; i < dates.length; i++) {
            long millis = Math.round((dates[i] - 2440587.5) * 86400000.0);
            series.add(new FixedMillisecond(new Date(millis)), vals[i]);
        }
        dataset.addSeries(series);
    }

    public void clearAll() {
        dataset.removeAllSeries();
    }
}
