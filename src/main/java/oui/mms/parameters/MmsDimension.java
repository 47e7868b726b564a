/*
 * Keeps a dimension's size together with the parameters dimensioned by it, which each MmsParameter
 * registers from its constructor. setSize alone changes only the number; doneSetSize must follow
 * so that each registered parameter rebuilds its values from the new sizes. Item names and
 * descriptions are held in arrays resized to the size passed with each entry.
 */
package oui.mms.parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oui.datatypes.Dimension;

/**
 * A dimension of a parameter set. setSize changes the size at once; doneSetSize then resizes every
 * parameter dimensioned by it.
 */
public class MmsDimension implements Dimension {
    private String name;
    private int size;
    private String desc;
    private boolean fixed;
    private String[] itemNames;
    private String[] itemDesc;
    /**
     * Filled through addParameter; doneSetSize resizes each entry.
     */
    private List<MmsParameter> params = new ArrayList<MmsParameter>();

    public MmsDimension(String name, int size, String desc, boolean fixed) {
        this.name = name;
        this.size = size;
        this.desc = desc;
        this.fixed = fixed;
    }

    /** Called by each parameter dimensioned by this one. */
    void addParameter(MmsParameter p) {
        params.add(p);
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void doneSetSize() {
        for (MmsParameter p : params)
            p.resize();
    }

    public String[] getItemNames() {
        return itemNames;
    }

    public String[] getItemDesc() {
        return itemDesc;
    }

    public void addItemName(int i, String itemName, int size) {
        // sized creates the array on the first call and otherwise copies it to the given size,
        // keeping the entries below that size; for example, size 5 then size 3 keeps entries 0 to
        // 2.
        itemNames = sized(itemNames, size);
        itemNames[i] = itemName;
    }

    public void addItemDesc(int i, String itemDesc, int size) {
        this.itemDesc = sized(this.itemDesc, size);
        this.itemDesc[i] = itemDesc;
    }

    private static String[] sized(String[] a, int size) {
        return a == null ? new String[size] : Arrays.copyOf(a, size);
    }

    public String getDesc() {
        return desc;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean f) {
        fixed = f;
    }

    public String toString() {
        return name;
    }
}
