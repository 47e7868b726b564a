package oui.datatypes;

/**
 * A named parameter: its values, one per entry of its dimensions (the first dimension varies
 * fastest), of one type (1 integer, 2 float, 3 double, 4 string), with the description, units and
 * range that the model declares for it.
 */
public interface Parameter {
	public String getName();
	public String getDesc();
	public String getUnits();
	public String getMin();
	public String getMax();
	public int getWidth();
	public int getType();
	public int getNumDim();
	public Dimension getDimension(int i);
	public int getSize();
	public Object getValue(int i);
	public void setValue(int i, String value);
}
