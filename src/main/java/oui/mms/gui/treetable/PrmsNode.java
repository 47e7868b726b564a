/*
 * Holds one tree-table row as six strings, in the order of PrmsModel's column names. getValueAt
 * returns the string of a column, so column 0 is the name, which toString also gives.
 */
package oui.mms.gui.treetable;

import org.jdesktop.swingx.treetable.AbstractMutableTreeTableNode;

/**
 * A row of the model's tree table: name, description, type, size, value and units.
 */
public class PrmsNode extends AbstractMutableTreeTableNode {

    private String[] values;

    public PrmsNode(String name, String description, String type, String size, String value, String units) {
        values = new String[] {name, description, type, size, value, units};
    }

    public void addChild(PrmsNode child) {
        add(child);
    }

    @Override
    public Object getValueAt(int column) {
        // The array always has six entries, so a column outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return values[column];
    }

    @Override
    public int getColumnCount() {
        return values.length;
    }

    @Override
    public String toString() {
        return values[0];
    }
}
