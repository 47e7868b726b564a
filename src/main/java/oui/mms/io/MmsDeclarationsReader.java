package oui.mms.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the declarations a model prints (<model>.var_name, <model>.par_name): header lines, then
 * sections headed by a line of dashes naming DIMENSIONS, PARAMETERS or VARIABLES; in each, blocks
 * of "Key : value" lines separated by blank lines.
 */
public class MmsDeclarationsReader {

    private String fileName;

    public MmsDeclarationsReader(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The blocks of one section, each a map from key to value in file order.
     */
    public ArrayList<LinkedHashMap<String, String>> read(String section) throws IOException {
        ArrayList<LinkedHashMap<String, String>> blocks = new ArrayList<LinkedHashMap<String, String>>();
        BufferedReader in = new BufferedReader(new FileReader(fileName));
        try {
            boolean inSection = false;
            LinkedHashMap<String, String> block = null;
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("---")) {
                    inSection = line.contains(section);
                    block = null;
                } else if (!inSection || line.trim().length() == 0) {
                    block = null;
                } else {
                    int colon = line.indexOf(':');
                    if (colon < 0)
                        continue;
                    if (block == null) {
                        block = new LinkedHashMap<String, String>();
                        blocks.add(block);
                    }
                    block.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        } finally {
            in.close();
        }
        return blocks;
    }
}
