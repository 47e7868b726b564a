package oui.mms.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oui.datatypes.Dimension;
import oui.gui.OuiGui;
import oui.mms.io.MmsDeclarationsReader;
import oui.mms.io.MmsDefaultParamsReader;
import oui.mms.io.MmsParamsReader;
import oui.mms.io.MmsParamsWriter;
import oui.mms.parameters.MmsParameterSet;
import oui.mms.variables.MmsVariable;
import oui.mms.variables.MmsVariableSet;

/**
 * A model front-end session: the control file, the parameter file it names, the model's
 * declarations and the window on them.
 */
public class Mms {

    private MmsControlMap controlMap;
    private MmsParameterSet paramSet;
    private MmsParameterSet defaultParamSet;
    private MmsVariableSet variableSet;
    private MmsSchematic schematic;
    private MmsGui gui;

    /**
     * Reads the control file and the parameter file it names, then opens the window.
     */
    public Mms(String controlFile) {
        if (!readControlFile(controlFile))
            return;
        gui = new MmsGui(this);
        showFileNames();
        gui.setVisible(true);
    }

    /** Where the file name starts in a path: after its last slash or backslash. */
    public static int fileNameIndex(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1;
    }

    /** True when no map window exists, so the model front end runs on its own. */
    public boolean isTopLevel() {
        return OuiGui.getOuiGui() == null;
    }

    public MmsControlMap getControlMap() {
        return controlMap;
    }

    public MmsParameterSet getParamSet() {
        return paramSet;
    }

    public MmsParameterSet getDefaultParamSet() {
        return defaultParamSet;
    }

    public MmsVariableSet getVariableSet() {
        return variableSet;
    }

    public MmsSchematic getSchematic() {
        return schematic;
    }

    /** The first value of the key, or null when it has none. */
    public String getSingleControlValue(String key) {
        ArrayList<String> vals = controlMap.getValues(key);
        return vals == null || vals.isEmpty() ? null : vals.get(0);
    }

    /** The values of the key; empty when the control file lacks it. */
    public ArrayList<String> getControlValues(String key) {
        ArrayList<String> vals = controlMap.getValues(key);
        return vals == null ? new ArrayList<String>() : new ArrayList<String>(vals);
    }

    public void setControlValues(String key, String value) {
        ArrayList<String> vals = new ArrayList<String>();
        vals.add(value);
        setControlValues(key, vals);
    }

    /**
     * Stores the values; a new model reloads its declarations, new data files refresh the list.
     */
    public void setControlValues(String key, ArrayList<String> values) {
        controlMap.setValues(key, values);
        if (key.equals("executable_model"))
            loadModel();
        else if (key.equals("data_file") && gui != null)
            gui.setDataFile();
    }

    /**
     * Reads the model's variables from <executable_model>.var_name, sized by the dimensions of the
     * parameter file (those of the declarations where the parameter file lacks one).
     */
    public void loadVariableFiles() {
        variableSet = new MmsVariableSet();
        String fileName = getSingleControlValue("executable_model") + ".var_name";
        try {
            for (LinkedHashMap<String, String> block : new MmsDeclarationsReader(fileName).read("VARIABLES")) {
                String[] dimNames = block.get("Dimensions").split(",");
                Dimension[] dims = new Dimension[dimNames.length];
                for (int i = 0; i < dims.length; i++) {
                    String dimName = dimNames[i].split(" - ")[0].trim();
                    dims[i] = paramSet.getDimension(dimName);
                    if (dims[i] == null)
                        dims[i] = defaultParamSet.getDimension(dimName);
                }
                variableSet.addVariable(new MmsVariable(block.get("Name"), block.get("Module"),
                        block.get("Desc"), block.get("Units"), block.get("Type"), dims));
            }
        } catch (IOException e) {
            message("Cannot read model variables " + fileName + ": " + e.getMessage());
        }
    }

    public void loadControlFile(String fileName) {
        if (readControlFile(fileName))
            refresh();
    }

    public void saveControlFile(String fileName) {
        try {
            controlMap.write(fileName);
            controlMap.setFileName(fileName);
            showFileNames();
        } catch (IOException e) {
            message("Cannot write control file " + fileName + ": " + e.getMessage());
        }
    }

    public void loadParamFile(String fileName) {
        readParamFile(fileName);
        setControlValues("param_file", fileName);
        refresh();
    }

    public void saveParamFile(String fileName) {
        try {
            new MmsParamsWriter(paramSet).write(fileName);
            showFileNames();
        } catch (IOException e) {
            message("Cannot write parameter file " + fileName + ": " + e.getMessage());
        }
    }

    /**
     * Reads the control file, the model's declarations and the parameter file; false when the
     * control file cannot be read.
     */
    private boolean readControlFile(String fileName) {
        try {
            controlMap = new MmsControlMap(fileName);
        } catch (IOException e) {
            message("Cannot read control file " + fileName + ": " + e.getMessage());
            return false;
        }
        loadModel();
        readParamFile(getSingleControlValue("param_file"));
        return true;
    }

    /**
     * Reads the model's declarations: its default parameters and its modules.
     */
    private void loadModel() {
        String model = getSingleControlValue("executable_model");
        try {
            defaultParamSet = (MmsParameterSet) new MmsDefaultParamsReader(model + ".par_name").read();
            schematic = new MmsSchematic(model);
        } catch (IOException e) {
            message("Cannot read the declarations of model " + model + ": " + e.getMessage());
        }
    }

    /**
     * A parameter file that cannot be read leaves the model's defaults as the current set.
     */
    private void readParamFile(String fileName) {
        try {
            if (fileName == null)
                throw new IOException("the control file names none");
            paramSet = (MmsParameterSet) new MmsParamsReader(fileName).read();
        } catch (IOException e) {
            message("Cannot read parameter file " + fileName + ": " + e.getMessage()
                    + "\nThe model's default parameters are used.");
            try {
                paramSet = (MmsParameterSet) new MmsDefaultParamsReader(
                        getSingleControlValue("executable_model") + ".par_name").read();
            } catch (IOException e2) {
                paramSet = null;
            }
        }
    }

    private void refresh() {
        if (gui == null)
            return;
        showFileNames();
        gui.setDataFile();
        gui.loadTreeTable();
        gui.validate();
    }

    private void showFileNames() {
        String name = controlMap.getFileName();
        gui.setControlFile(name.substring(fileNameIndex(name)), controlMap.getDescription());
        name = paramSet.getFileName();
        gui.setParamFile(name == null ? "" : name.substring(fileNameIndex(name)), paramSet.getDescription());
    }

    /** Shows a message without holding up the caller. */
    private static void message(final String text) {
        System.err.println(text);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(null, text, "MMS", JOptionPane.WARNING_MESSAGE);
            }
        });
    }
}
