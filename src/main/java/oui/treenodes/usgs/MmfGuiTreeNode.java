package oui.treenodes.usgs;

import oui.gui.OuiData;
import oui.mms.gui.Mms;
import oui.treenodes.OuiModelTreeNode;
import oui.treenodes.OuiTreeNode;

/**
 * Tree node that opens the MMS model GUI on a project control file. Only run does any work; the
 * other lifecycle steps just return 0.
 */
public class MmfGuiTreeNode extends OuiTreeNode implements OuiModelTreeNode {

    private String controlFileTag = null;

    public MmfGuiTreeNode(String name, String description, String controlFileTag) {

        super(name, description, "MMS Model GUI");

        this.controlFileTag = controlFileTag;

    }

    @Override
    public int declare() {

        // Nothing here yet

        return 0;
    }

    @Override
    public int initialize() {
        // Nothing here yet
        return 0;
    }

    @Override
    public int run() {

        String controlFileName = null;

        // The tag must name an entry in the project's files, because the path is read from that
        // entry.
        controlFileName = OuiData.getProjectData().files.get(controlFileTag).getPath();

        // Opens the MMS model GUI for the project's control file
        new Mms(controlFileName);

        return 0;
    }

    @Override
    public int cleanup() {

        // Nothing here yet

        return 0;
    }
}
