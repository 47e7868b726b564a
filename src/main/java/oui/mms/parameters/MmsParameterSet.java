/*
 * Holds a parameter set's description, header lines, dimensions and parameters. Both maps are
 * keyed by name and keep insertion order, which writing and the editor's lists follow. Adding
 * under a name that is already present replaces the entry but keeps its place. The file name, and
 * the directory taken from it, tell saving where to write or where a save dialog opens.
 */
package oui.mms.parameters;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oui.datatypes.Dimension;
import oui.datatypes.Parameter;
import oui.datatypes.ParameterSet;

/**
 * A parameter set read from a parameter file or from a model's declarations. Saving adds a header
 * line with the date unless writeHistory(false) was called.
 */
public class MmsParameterSet implements ParameterSet {
    private String fileName;
    private String directory;
    private String description;
    private List<String> header = new ArrayList<String>();
    /**
     * True until writeHistory(false) is called; while true, MmsParamsWriter puts a dated header
     * line first at each save.
     */
    private boolean history = true;
    private Map<String, Dimension> dims = new LinkedHashMap<String, Dimension>();
    private Map<String, Parameter> params = new LinkedHashMap<String, Parameter>();

    public MmsParameterSet(String fileName) {
        setFileName(fileName);
    }

    public String getFileName() {
        return fileName;
    }

    /** A null name (a set with no parameter file yet) keeps the directory. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (fileName != null)
            directory = new File(fileName).getAbsoluteFile().getParent();
    }

    public String getDirectory() {
        return directory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getHeader() {
        return header;
    }

    public boolean isWriteHistory() {
        return history;
    }

    public void writeHistory(boolean history) {
        this.history = history;
    }

    public void addDimension(MmsDimension dim) {
        dims.put(dim.getName(), dim);
    }

    public Map<String, Dimension> getDims() {
        return dims;
    }

    public Dimension getDimension(String name) {
        return dims.get(name);
    }

    public void addParameter(MmsParameter p) {
        params.put(p.getName(), p);
    }

    public Map<String, Parameter> getParams() {
        return params;
    }

    public Parameter getParameter(String name) {
        return params.get(name);
    }

    public Set<Parameter> getParamsForModule(String module) {
        // The cast relies on every entry being an MmsParameter, as addParameter puts in; the
        // result keeps the map's order.
        Set<Parameter> set = new LinkedHashSet<Parameter>();
        for (Parameter p : params.values())
            if (((MmsParameter) p).getModules().contains(module))
                set.add(p);
        return set;
    }
}
