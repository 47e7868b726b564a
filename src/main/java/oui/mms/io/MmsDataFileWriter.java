/*
 * Collects traces through addTrace; write then prints the header, "####" and one line a day. Day j
 * takes value j of each trace, in the order the traces were added. The day count is the Julian
 * difference of end and start, rounded, plus one, so each trace needs at least that many values.
 */
package oui.mms.io;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import oui.datatypes.ModelDateTime;

/**
 * Writes a data file: the header as given, "####", then one row a day from start to end,
 * "year month day 0 0 0" and one value of each trace.
 */
public class MmsDataFileWriter {
    private ModelDateTime start;
    private ModelDateTime end;
    private String header;
    private ArrayList<double[]> traces = new ArrayList<double[]>();

    public MmsDataFileWriter(ModelDateTime start, ModelDateTime end, String header) {
        this.start = start;
        this.end = end;
        this.header = header;
    }

    public void addTrace(double[] trace) {
        traces.add(trace);
    }

    public void write(String fileName) {
        try {
            PrintWriter out = new PrintWriter(new FileWriter(fileName));
            out.print(header);
            out.println("####");
            // For example, a start and end one Julian day apart give days = 2: one row for start
            // and one for the next day.
            int days = (int) Math.round(end.getJulian() - start.getJulian()) + 1;
            for (int j = 0; j < days; j++) {
                ModelDateTime date = new ModelDateTime(start.getJulian() + j);
                StringBuilder row = new StringBuilder();
                row.append(date.getYear()).append(' ').append(date.getMonth()).append(' ').append(date.getDay()).append(" 0 0 0");
                for (double[] trace : traces) row.append(' ').append(trace[j]);
                out.println(row);
            }
            out.close();
        } catch (IOException e) {
            throw new RuntimeException("Cannot write data file " + fileName + ": " + e.getMessage(), e);
        }
    }
}
