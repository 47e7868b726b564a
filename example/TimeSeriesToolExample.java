import oui.datatypes.TimeSeries;
import oui.mms.io.MmsDataFileReader;
import oui.tstool.TimeSeriesToolWithSliders;

/**
 * Opens the time-series tool with one trace per column of a data file (args[0]).
 */
public class TimeSeriesToolExample {
    public static void main(String[] args) {
        MmsDataFileReader reader = new MmsDataFileReader(args[0]);
        double[][] data = reader.getAllData();
        String[] names = reader.getColumnNames();
        TimeSeriesToolWithSliders tool = TimeSeriesToolWithSliders.createTimeSereiesTool();
        for (int i = 0; i < reader.getNumberOfColumns(); i++) {
            tool.addTrace(new TimeSeries(names[i], reader.getDates(), data[i], "", "", args[0]));
        }
    }
}
