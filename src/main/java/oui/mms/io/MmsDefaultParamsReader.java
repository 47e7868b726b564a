/*
 * Builds an MmsParameterSet from a model's declarations. The first line becomes the description,
 * and the lines before the first dash line become the header. Each block of "Key : value" lines is
 * gathered into a map and handed to add when a blank line, a dash line or the end of the file
 * closes it. add turns a DIMENSIONS block into an MmsDimension and a PARAMETERS block into an
 * MmsParameter, whose dimensions must already be in the set. Missing keys, unknown dimensions or
 * types, and bad numbers end in an IOException naming the file and line.
 */
package oui.mms.io;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oui.datatypes.ParameterSet;
import oui.mms.parameters.MmsDimension;
import oui.mms.parameters.MmsParameter;
import oui.mms.parameters.MmsParameterSet;

/**
 * Reads the parameter declarations that a model prints (<model>.par_name): header lines, then
 * sections headed by a line of dashes naming DIMENSIONS or PARAMETERS, each with blocks of
 * "Key : value" lines parted by blank lines. Every value is set to its default. A parameter that
 * several modules declare is one parameter of each of them.
 */
public class MmsDefaultParamsReader {
    /**
     * The position of a type name is its type code, 1 to 4, as MmsParameter.parse uses them.
     * indexOf gives -1 for an unknown name and position 0 names no type, so both are refused
     * below.
     */
    private static final String[] TYPES = {"", "integer", "float", "double", "string"};
    private String path;

    public MmsDefaultParamsReader(String path) {
        this.path = path;
    }

    public ParameterSet read() throws IOException {
        try (MmsLineReader in = new MmsLineReader(path)) {
            MmsParameterSet ps = new MmsParameterSet(path);
            ps.setDescription(in.next());
            String section = null;
            Map<String, String> block = new HashMap<String, String>();
            for (String line = in.readLine(); ; line = in.readLine()) {
                // The end of the file is handled in this branch too, so the last block is added
                // before the loop breaks.
                if (line == null || line.trim().isEmpty() || line.startsWith("---")) {
                    if (!block.isEmpty())
                        add(ps, section, block, in);
                    block.clear();
                    if (line == null)
                        break;
                    if (line.startsWith("---"))
                        section = line;
                } else if (section == null) {
                    ps.getHeader().add(line);
                } else {
                    int colon = line.indexOf(':');
                    if (colon < 0)
                        throw in.fail("no \"Key : value\" line");
                    block.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            // The declarations are no parameter file: saving the set asks where to write one.
            ps.setFileName(null);
            return ps;
        }
    }

    private void add(MmsParameterSet ps, String section, Map<String, String> block, MmsLineReader in)
            throws IOException {
        if (section.contains("DIMENSIONS")) {
            ps.addDimension(new MmsDimension(get(block, "Name", in), in.toInt(get(block, "Value", in)),
                    block.get("Desc"), Boolean.parseBoolean(block.get("Fixed"))));
        } else if (section.contains("PARAMETERS")) {
            String name = get(block, "Name", in);
            MmsParameter p = (MmsParameter) ps.getParameter(name);
            if (p != null) {
                // A parameter already declared by another module only gains this module; its
                // dimensions, type and default stay as first read.
                p.getModules().add(get(block, "Module", in));
                return;
            }
            String[] dimNames = get(block, "Dimensions", in).split(",");
            MmsDimension[] dims = new MmsDimension[dimNames.length];
            for (int i = 0; i < dims.length; i++) {
                // A dimension entry may carry " - " and more text after the name; only the part
                // before it is looked up.
                String dimName = dimNames[i].split(" - ")[0].trim();
                dims[i] = (MmsDimension) ps.getDimension(dimName);
                if (dims[i] == null)
                    throw in.fail("no dimension " + dimName);
            }
            int type = java.util.Arrays.asList(TYPES).indexOf(get(block, "Type", in));
            if (type < 1)
                throw in.fail("no type " + block.get("Type"));
            p = new MmsParameter(name, 0, dims, type);
            try {
                p.declare(get(block, "Module", in), block.get("Descr"), block.get("Units"),
                        block.get("Min"), block.get("Max"), get(block, "Default", in));
            } catch (NumberFormatException e) {
                throw in.fail("not a number: " + block.get("Default"));
            }
            ps.addParameter(p);
        }
    }

    private static String get(Map<String, String> block, String key, MmsLineReader in) throws IOException {
        String value = block.get(key);
        if (value == null)
            throw in.fail("the block ends without " + key);
        return value;
    }
}
