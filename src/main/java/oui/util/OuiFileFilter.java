package oui.util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter on file extensions. Folders are always listed so that one can move
 * through them.
 */
public class OuiFileFilter extends FileFilter {

    private ArrayList<String> extensions = new ArrayList<String>();
    private String description = "";

    public void addExtension(String extension) {
        extensions.add(extension.toLowerCase());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The lower-case text after the last dot of the file name, or "" when it has no dot.
     */
    public String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        return (i < 0) ? "" : name.substring(i + 1).toLowerCase();
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || extensions.contains(getExtension(f));
    }

    @Override
    public String getDescription() {
        return description;
    }
}
