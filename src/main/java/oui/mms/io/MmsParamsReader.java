/*
 * Reads a parameter file front to back with MmsLineReader, whose next fails if the file ends
 * early. Dimensions are added to the set as they are read. Each parameter then looks up its
 * dimensions by name, so its size comes from the dimension sizes, and the value count in the file
 * must match that size. Errors name the file and the line.
 */
package oui.mms.io;

import java.io.IOException;

import oui.datatypes.ParameterSet;
import oui.mms.parameters.MmsDimension;
import oui.mms.parameters.MmsParameter;
import oui.mms.parameters.MmsParameterSet;

/**
 * Reads a parameter file: the description line, further header lines, "** Dimensions **" with
 * blocks "####", name, size, then "** Parameters **" with blocks "####", "name [width]", number of
 * dimensions, their names, number of values, type code and one value a line.
 */
public class MmsParamsReader {
    private String path;

    public MmsParamsReader(String path) {
        this.path = path;
    }

    public ParameterSet read() throws IOException {
        try (MmsLineReader in = new MmsLineReader(path)) {
            MmsParameterSet ps = new MmsParameterSet(path);
            ps.setDescription(in.next());
            String line;
            while (!(line = in.next()).startsWith("** Dimensions"))
                ps.getHeader().add(line);
            while (!in.next().startsWith("** Parameters"))
                ps.addDimension(new MmsDimension(in.next().trim(), in.nextInt(), null, false));
            // Each readLine here consumes a block's "####" line; a null means the file has ended,
            // which ends the parameter list.
            while (in.readLine() != null) {
                String[] nameWidth = in.next().trim().split("\\s+");
                MmsDimension[] dims = new MmsDimension[in.nextInt()];
                for (int i = 0; i < dims.length; i++) {
                    String dimName = in.next().trim();
                    dims[i] = (MmsDimension) ps.getDimension(dimName);
                    if (dims[i] == null)
                        throw in.fail("no dimension " + dimName);
                }
                int count = in.nextInt();
                // A missing width becomes 0, and the type code is read after the value count; for
                // example "name 10" gives width 10.
                MmsParameter p = new MmsParameter(nameWidth[0],
                        nameWidth.length > 1 ? in.toInt(nameWidth[1]) : 0, dims, in.nextInt());
                // For example, dimensions of sizes 12 and 3 give a size of 36, so the block must
                // list 36 values.
                if (count != p.getSize())
                    throw in.fail(count + " values, but its dimensions give " + p.getSize());
                for (int i = 0; i < count; i++) {
                    String value = in.next();
                    try {
                        p.setValue(i, value);
                    } catch (NumberFormatException e) {
                        throw in.fail("not a number: " + value);
                    }
                }
                ps.addParameter(p);
            }
            return ps;
        }
    }
}
