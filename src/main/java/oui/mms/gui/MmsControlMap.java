package oui.mms.gui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The values of a control file: a description line, then one block per key ("####", the key, the
 * number of values, a type code, one value a line). Keys keep their read order and their type; a
 * key first set here is appended with type 4 (string).
 */
public class MmsControlMap {

    private String description = "";
    private String fileName;
    private final LinkedHashMap<String, ArrayList<String>> values = new LinkedHashMap<String, ArrayList<String>>();
    private final HashMap<String, String> types = new HashMap<String, String>();

    public MmsControlMap(String fileName) throws IOException {
        this.fileName = fileName;
        BufferedReader in = new BufferedReader(new FileReader(fileName));
        try {
            String line = in.readLine();
            if (line != null)
                description = line;
            while ((line = in.readLine()) != null) {
                if (!line.trim().equals("####"))
                    continue;
                String key = in.readLine().trim();
                int count = Integer.parseInt(in.readLine().trim());
                types.put(key, in.readLine().trim());
                ArrayList<String> vals = new ArrayList<String>(count);
                for (int i = 0; i < count; i++)
                    vals.add(in.readLine().trim());
                values.put(key, vals);
            }
        } finally {
            in.close();
        }
    }

    public void write(String fileName) throws IOException {
        PrintWriter out = new PrintWriter(new FileWriter(fileName));
        out.println(description);
        for (String key : values.keySet()) {
            ArrayList<String> vals = values.get(key);
            out.println("####");
            out.println(key);
            out.println(vals.size());
            out.println(types.containsKey(key) ? types.get(key) : "4");
            for (String v : vals)
                out.println(v);
        }
        out.close();
        if (out.checkError())
            throw new IOException("cannot write " + fileName);
    }

    /** The values of the key, or null when the file has no such key. */
    public ArrayList<String> getValues(String key) {
        return values.get(key);
    }

    public void setValues(String key, ArrayList<String> vals) {
        values.put(key, vals);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The folder of the control file, where the file choosers start. */
    public String getDirectory() {
        return new File(fileName).getAbsoluteFile().getParent();
    }
}
