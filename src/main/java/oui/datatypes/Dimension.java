/*
 * Contract for a named dimension with a size, per-item names and descriptions, and a fixed flag;
 * items are added by index together with a size.
 */
package oui.datatypes;

public interface Dimension {
	public String getName();
	public int getSize();
	public void setSize(int size);
	public void doneSetSize();
	public String[] getItemNames();
	public String[] getItemDesc();
	public void addItemName(int i, String itemName,int size);
	public void addItemDesc(int i, String itemDesc, int size);
	public String getDesc();
	public boolean isFixed();
	public void    setFixed(boolean f);
}
