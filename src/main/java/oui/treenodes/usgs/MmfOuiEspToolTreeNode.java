/*
 * Builds a shape tree node, labelled as a shape with an MMS ESP XML file, that holds an ESP output
 * directory, variable, DMI class name and model prefix. Construction only stores these values;
 * queryData does nothing, and addVariable, query, setQuery and getQuery throw
 * UnsupportedOperationException.
 */
package oui.treenodes.usgs;

import java.io.File;

import org.geotools.feature.Feature;

import oui.treenodes.OuiDataTreeNode;
import oui.treenodes.OuiShapeTreeNode;

public class MmfOuiEspToolTreeNode extends OuiShapeTreeNode implements OuiDataTreeNode {

    private File espOutDir = null;
    private String espDmiClassName = null;
    private String espVariable = null;
    private String modelPrefix;

    public MmfOuiEspToolTreeNode(String name, String description, String themeName, File espOutDir, String espVariable, String espDmiClassName, String modelPrefix) throws Exception {
        super(name, description, "Shape w/MMS ESP XML File");

        this.espOutDir = espOutDir;
        this.espDmiClassName = espDmiClassName;
        this.espVariable = espVariable;

        // A null prefix becomes an empty string, so modelPrefix is never null after construction.
        if (modelPrefix == null) {
            this.modelPrefix = "";
        } else {
            this.modelPrefix = modelPrefix;
        }
    }

    @Override
    public void addVariable(String statVariableName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void queryData(Feature feature) {
    }

    @Override
    public void query(String lookUpTag) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Like getQuery, this throws whatever flag is passed.
     */
    @Override
    public void setQuery(boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean getQuery() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
