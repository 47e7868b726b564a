package oui.mms.gui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import oui.mms.io.MmsDeclarationsReader;

/**
 * The make-up of a model: its name (the file name of the executable) and its modules, those named
 * in its declarations (<model>.par_name, then <model>.var_name) in first-seen order.
 */
public class MmsSchematic {

    private String modelName;
    private ArrayList<MmsModule> modules = new ArrayList<MmsModule>();

    public MmsSchematic(String executable) throws IOException {
        modelName = new File(executable).getName();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<LinkedHashMap<String, String>> blocks
                = new MmsDeclarationsReader(executable + ".par_name").read("PARAMETERS");
        blocks.addAll(new MmsDeclarationsReader(executable + ".var_name").read("VARIABLES"));
        for (LinkedHashMap<String, String> block : blocks) {
            String name = block.get("Module");
            if (name != null && !names.contains(name)) {
                names.add(name);
                modules.add(new MmsModule(name));
            }
        }
    }

    public String getModelName() {
        return modelName;
    }

    public ArrayList<MmsModule> getModules() {
        return modules;
    }

    /**
     * A module of the model; its short name is its name up to the first underscore.
     */
    public static class MmsModule {

        private String name;

        public MmsModule(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            int i = name.indexOf('_');
            return i < 0 ? name : name.substring(0, i);
        }
    }
}
