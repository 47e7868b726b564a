/*
 * Keeps the variables in a TreeMap, so iteration runs in sorted name order and a second variable
 * with the same name replaces the first.
 */
package oui.mms.variables;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * The variables of a model, by name.
 */
public class MmsVariableSet {

    private TreeMap<String, MmsVariable> variables = new TreeMap<String, MmsVariable>();

    public void addVariable(MmsVariable var) {
        variables.put(var.getName(), var);
    }

    public TreeMap<String, MmsVariable> getVariables() {
        return variables;
    }

    public MmsVariable getVariable(String name) {
        return variables.get(name);
    }

    /**
     * Builds a new set on each call, in name order, of the variables whose module equals the given
     * one exactly.
     */
    public Set<MmsVariable> getVariablesForModule(String module) {
        Set<MmsVariable> vars = new LinkedHashSet<MmsVariable>();
        for (MmsVariable var : variables.values())
            if (var.getModule().equals(module))
                vars.add(var);
        return vars;
    }
}
