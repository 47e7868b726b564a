import oui.tstool.TimeSeriesToolWithSliders;

/**
 * Opens the time-series tool with one trace per column of a data file (args[0]).
 */
public class TimeSeriesToolExample {
    public static void main(String[] args) {
        TimeSeriesToolWithSliders.createTimeSereiesTool().addTraces(args[0]);
    }
}
