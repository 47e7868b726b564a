/*
 * Holds what a model declares for one variable, with every field set once in the constructor.
 * getSize multiplies the current sizes of the dimensions, so it follows a dimension that is
 * resized later.
 */
package oui.mms.variables;

import oui.datatypes.Dimension;

/**
 * A variable a model declares: its module, description, units, type and dimensions.
 */
public class MmsVariable {

    private String name;
    private String module;
    private String description;
    private String units;
    private String type;
    private Dimension[] dimensions;

    public MmsVariable(String name, String module, String description, String units, String type,
            Dimension[] dimensions) {
        this.name = name;
        this.module = module;
        this.description = description;
        this.units = units;
        this.type = type;
        this.dimensions = dimensions;
    }

    public String getName() {
        return name;
    }

    public String getModule() {
        return module;
    }

    public String getDescription() {
        return description;
    }

    public String getUnits() {
        return units;
    }

    public String getType() {
        return type;
    }

    public Dimension getDimension(int i) {
        return dimensions[i];
    }

    /** The number of values: the product of the sizes of its dimensions. */
    public int getSize() {
        int size = 1;
        // For example, dimensions of sizes 12 and 5 give 60; with no dimensions the loop does not
        // run and the size is 1.
        for (Dimension d : dimensions)
            size *= d.getSize();
        return size;
    }

    @Override
    public String toString() {
        return name;
    }
}
