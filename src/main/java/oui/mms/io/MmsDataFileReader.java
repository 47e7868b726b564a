/*
 * Parses a whole data file in the constructor, so the getters return what was read then. Header
 * lines are kept as read up to the "####" line, and each "name count" line among them adds count
 * column names. Each data row after that line is checked against the column count, its six date
 * fields become a Julian day, and its values are stored one array per column. An IOException or a
 * malformed number becomes a RuntimeException that names the file; a number error also names the
 * line.
 */
package oui.mms.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oui.datatypes.ModelDateTime;

/**
 * Reads a data file: the description and comment lines, one "name count" line per variable, then
 * "####" and one row per time step, "year month day hour minute second" and the values, columns in
 * declaration order. A file that cannot be read or parsed ends in an unchecked exception.
 */
public class MmsDataFileReader {
    private String header = "";
    private ArrayList<String> columnNames = new ArrayList<String>();
    private double[] dates;
    private double[][] allData;

    public MmsDataFileReader(String fileName) {
        int lineNumber = 0;
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            StringBuilder head = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                lineNumber++;
                if (line.startsWith("####")) break;
                head.append(line).append('\n');
                // The first line is the description and is skipped. A declaration is a name that
                // does not start with '/' followed by a whole number, so "tmax 2" yields the
                // columns "tmax 1" and "tmax 2".
                if (lineNumber > 1 && line.trim().matches("[^/]\\S*\\s+\\d+")) {
                    StringTokenizer st = new StringTokenizer(line);
                    String name = st.nextToken();
                    int count = Integer.parseInt(st.nextToken());
                    for (int i = 1; i <= count; i++) columnNames.add(name + " " + i);
                }
            }
            // Reaching the end of the file here means there was no "####" line, so no data rows
            // exist.
            if (line == null) throw new RuntimeException(fileName + ": no #### line");
            header = head.toString();

            int columns = columnNames.size();
            ArrayList<double[]> rows = new ArrayList<double[]>();
            while ((line = in.readLine()) != null) {
                lineNumber++;
                StringTokenizer st = new StringTokenizer(line);
                // Blank lines between rows are skipped, but lineNumber still counts them, so error
                // messages point at the real line.
                if (st.countTokens() == 0) continue;
                if (st.countTokens() != 6 + columns) {
                    throw new RuntimeException(fileName + " line " + lineNumber + ": expected " + (6 + columns) + " values, found " + st.countTokens());
                }
                // row[0] holds the Julian date and row[1..columns] the values, until the rows are
                // split into dates and allData below.
                double[] row = new double[1 + columns];
                int[] date = new int[6];
                for (int i = 0; i < 6; i++) date[i] = Integer.parseInt(st.nextToken());
                row[0] = new ModelDateTime(date[0], date[1], date[2], date[3], date[4], date[5]).getJulian();
                for (int i = 1; i <= columns; i++) row[i] = Double.parseDouble(st.nextToken());
                rows.add(row);
            }
            in.close();

            dates = new double[rows.size()];
            // allData is indexed [column][time step]. For example, 2 columns and 3 rows give 2
            // arrays of 3 values, and dates has 3 entries.
            allData = new double[columns][rows.size()];
            for (int j = 0; j < rows.size(); j++) {
                dates[j] = rows.get(j)[0];
                for (int i = 0; i < columns; i++) allData[i][j] = rows.get(j)[i + 1];
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read data file " + fileName + ": " + e.getMessage(), e);
        } catch (NumberFormatException e) {
            throw new RuntimeException(fileName + " line " + lineNumber + ": " + e.getMessage(), e);
        }
    }

    public double[] getDates() {
        return dates;
    }

    public double[][] getAllData() {
        return allData;
    }

    public int getNumberOfColumns() {
        return columnNames.size();
    }

    /** The name of each column: the variable's name and the column's index within it, from 1. */
    public String[] getColumnNames() {
        return columnNames.toArray(new String[0]);
    }

    public String getHeader() {
        return header;
    }
}
