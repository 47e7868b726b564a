package oui.mms.parameters;

import java.util.LinkedHashSet;
import java.util.Set;

import oui.datatypes.Dimension;
import oui.datatypes.Parameter;

/**
 * A parameter of a parameter set. Its values are kept as Integer, Float, Double or String after its
 * type code; new entries of a resize take its default, or 0 ("" for strings) where it has none.
 */
public class MmsParameter implements Parameter {
    private String name;
    private int width;
    private int type;
    private MmsDimension[] dims;
    private int[] sizes;
    private Object[] values;
    private String desc;
    private String units;
    private String min;
    private String max;
    private Object def;
    private Set<String> modules = new LinkedHashSet<String>();

    public MmsParameter(String name, int width, MmsDimension[] dims, int type) {
        this.name = name;
        this.width = width;
        this.dims = dims;
        this.type = type;
        sizes = new int[dims.length];
        int size = 1;
        for (int i = 0; i < dims.length; i++) {
            sizes[i] = dims[i].getSize();
            size *= sizes[i];
            dims[i].addParameter(this);
        }
        values = new Object[size];
        java.util.Arrays.fill(values, fill());
    }

    /** Sets what the declarations say of it; every value starts at the default. */
    public void declare(String module, String desc, String units, String min, String max, String def) {
        modules.add(module);
        this.desc = desc;
        this.units = units;
        this.min = min;
        this.max = max;
        this.def = parse(type, def);
        java.util.Arrays.fill(values, this.def);
    }

    public Set<String> getModules() {
        return modules;
    }

    /** Takes the current sizes of its dimensions, keeping each value whose indices still fit. */
    void resize() {
        int[] newSizes = new int[dims.length];
        int size = 1;
        for (int d = 0; d < dims.length; d++) {
            newSizes[d] = dims[d].getSize();
            size *= newSizes[d];
        }
        Object[] newValues = new Object[size];
        for (int k = 0; k < size; k++) {
            int old = 0, stride = 1, rest = k;
            boolean kept = true;
            for (int d = 0; d < dims.length; d++) {
                int idx = rest % newSizes[d];
                rest /= newSizes[d];
                kept &= idx < sizes[d];
                old += idx * stride;
                stride *= sizes[d];
            }
            newValues[k] = kept ? values[old] : fill();
        }
        sizes = newSizes;
        values = newValues;
    }

    private Object fill() {
        if (def != null)
            return def;
        return parse(type, type == 4 ? "" : "0");
    }

    /** The value of a type code (1 integer, 2 float, 3 double, 4 string) written as s. */
    public static Object parse(int type, String s) {
        switch (type) {
            case 1: return Integer.valueOf(s.trim());
            case 2: return Float.valueOf(s.trim());
            case 3: return Double.valueOf(s.trim());
            default: return s;
        }
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUnits() {
        return units;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public int getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    public int getNumDim() {
        return dims.length;
    }

    public Dimension getDimension(int i) {
        return dims[i];
    }

    public int getSize() {
        return values.length;
    }

    public Object getValue(int i) {
        return values[i];
    }

    public void setValue(int i, String value) {
        values[i] = parse(type, value);
    }

    public String toString() {
        return name;
    }
}
