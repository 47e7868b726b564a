/*
 * Holds one named series as parallel date and value arrays plus name, description, units and
 * source text, with a start and end that the constructor takes from the first and last date. The
 * setters replace fields one at a time, so setDates and setVals leave start and end as they were.
 * trim is the one method that rebuilds both arrays together and resets start and end. getXmlBlock,
 * dump and trim index vals by the positions of dates, so vals must be at least as long as dates.
 */
package oui.datatypes;

/**
 * A named series of values at Julian dates. Start and end begin at the first and last date.
 */
public class TimeSeries implements TimeSeriesCookie
{
    private String name;
    private String description;
    private String units;
    private String source;
    private double[] dates;
    private double[] vals;
    private double start;
    private double end;

    public TimeSeries(String name, double[] dates, double[] vals, String description, String units, String source)
    {
	this.name = name;
	// The arrays are stored as given, not copied, as in XY.
	this.dates = dates;
	this.vals = vals;
	this.description = description;
	this.units = units;
	this.source = source;
	// An empty dates array throws ArrayIndexOutOfBoundsException here, and a null one throws
	// NullPointerException.
	start = dates[0];
	end = dates[dates.length - 1];
    }

    public double[] getDates()
    {
	return dates;
    }

    public double[] getVals()
    {
	return vals;
    }

    public double getStart()
    {
	return start;
    }

    public double getEnd()
    {
	return end;
    }

    public String getName()
    {
	return name;
    }

    public String getDescription()
    {
	return description;
    }

    public String getUnits()
    {
	return units;
    }

    public String getSource()
    {
	return source;
    }

    public void setDates(double[] dates)
    {
	this.dates = dates;
    }

    public void setVals(double[] vals)
    {
	this.vals = vals;
    }

    public void setStart(double start)
    {
	this.start = start;
    }

    public void setEnd(double end)
    {
	this.end = end;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    public void setDescription(String description)
    {
	this.description = description;
    }

    public void setUnits(String units)
    {
	this.units = units;
    }

    public void setSource(String source)
    {
	this.source = source;
    }

    /**
     * The name, which the trace list and the slider panels show.
     */
    public String toString()
    {
	return name;
    }

    /**
     * One line opens the element with the four text fields, then one point line follows per date,
     * for example <point date="2451544.5" value="3.0"/>.
     */
    public String getXmlBlock()
    {
	StringBuilder xml = new StringBuilder();
	xml.append("<timeseries name=\"" + name + "\" description=\"" + description
		   + "\" units=\"" + units + "\" source=\"" + source + "\">\n");
	for (int i = 0; i < dates.length; i++)
	    xml.append("  <point date=\"" + dates[i] + "\" value=\"" + vals[i] + "\"/>\n");
	xml.append("</timeseries>\n");
	return xml.toString();
    }

    /**
     * Prints a header line, then one "date value" line per point, to standard output.
     */
    public void dump()
    {
	System.out.println("TimeSeries " + name + " (" + description + ", " + units + ", " + source + ")");
	for (int i = 0; i < dates.length; i++)
	    System.out.println("  " + dates[i] + " " + vals[i]);
    }

    /**
     * Keeps the points with start <= date <= end.
     */
    public void trim(double start, double end)
    {
	// The first pass counts the kept points so the new arrays can be sized exactly; the second
	// pass copies them in their original order.
	int count = 0;
	for (int i = 0; i < dates.length; i++)
	    if (dates[i] >= start && dates[i] <= end)
		count++;

	double[] newDates = new double[count];
	double[] newVals = new double[count];
	int j = 0;
	for (int i = 0; i < dates.length; i++)
	{
	    if (dates[i] >= start && dates[i] <= end)
	    {
		newDates[j] = dates[i];
		newVals[j++] = vals[i];
	    }
	}
	dates = newDates;
	vals = newVals;
	// Start and end become the requested bounds, not the first and last kept dates. For example,
	// trim(10, 20) on dates 9, 12, 15, 21 keeps 12 and 15 but sets start to 10 and end to 20. When
	// no date falls in range, both arrays become empty.
	this.start = start;
	this.end = end;
    }
}
