package oui.mms.io;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import oui.datatypes.Dimension;
import oui.datatypes.Parameter;
import oui.datatypes.ParameterSet;

/**
 * Writes a parameter set as a parameter file, the form MmsParamsReader reads. With history on, a
 * header line with the date of the save is added first. The set then belongs to the written file.
 */
public class MmsParamsWriter {
    private ParameterSet ps;

    public MmsParamsWriter(ParameterSet ps) {
        this.ps = ps;
    }

    public void write(String path) throws IOException {
        if (ps.isWriteHistory())
            ps.getHeader().add(0, "Written " + new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(path))) {
            out.println(ps.getDescription());
            for (String line : ps.getHeader())
                out.println(line);
            out.println("** Dimensions **");
            for (Dimension dim : ps.getDims().values()) {
                out.println("####");
                out.println(dim.getName());
                out.println(dim.getSize());
            }
            out.println("** Parameters **");
            for (Parameter p : ps.getParams().values()) {
                out.println("####");
                out.println(p.getName() + (p.getWidth() > 0 ? " " + p.getWidth() : ""));
                out.println(p.getNumDim());
                for (int i = 0; i < p.getNumDim(); i++)
                    out.println(p.getDimension(i).getName());
                out.println(p.getSize());
                out.println(p.getType());
                for (int i = 0; i < p.getSize(); i++)
                    out.println(p.getValue(i));
            }
            if (out.checkError())
                throw new IOException(path + ": cannot be written");
        }
        ps.setFileName(path);
    }
}
