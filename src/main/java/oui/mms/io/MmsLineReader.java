package oui.mms.io;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

/**
 * Reads a file line by line; its errors name the file and the line.
 */
public class MmsLineReader extends LineNumberReader {
    private String path;

    public MmsLineReader(String path) throws IOException {
        super(new FileReader(path));
        this.path = path;
    }

    /** The next line; the file must not end here. */
    public String next() throws IOException {
        String line = readLine();
        if (line == null)
            throw new IOException(path + ", line " + (getLineNumber() + 1) + ": the file ends too early");
        return line;
    }

    public int nextInt() throws IOException {
        return toInt(next());
    }

    public int toInt(String s) throws IOException {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw fail("not a whole number: " + s);
        }
    }

    /** An error at the line read last. */
    public IOException fail(String message) {
        return new IOException(path + ", line " + getLineNumber() + ": " + message);
    }
}
