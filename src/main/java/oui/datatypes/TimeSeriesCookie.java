/*
 * Contract for a named time series held as a dates array and a values array of doubles, with start
 * and end bounds, descriptive text, an XML block, a debugging dump and trimming to a start–end
 * range.
 */
package oui.datatypes;

public interface TimeSeriesCookie {
	public double [] getDates();
	public double [] getVals();
	
	public double getStart();
	public double getEnd();
	
    public String getName();
    public String getDescription();
    public String getUnits();
    public String getSource();
 

    public void setDates(double [] dates);
    public void setVals(double [] vals);
    
    public void setStart(double val);
    public void setEnd(double val);
	
    public void setName(String name);
    public void setDescription(String descr);
    public void setUnits(String units);
    public void setSource(String source);

	public String getXmlBlock(); 
	
	// Debugging routine
	public void dump();
	public void trim(double start, double end);
}
