package oui.treenodes;

import gf.GeoTiffLayer;

import java.io.File;

import oui.gui.OuiData;
import oui.util.OuiGeotiffLayerAdapter;

/**
 * A map node on the project's GeoTIFF theme of the same name.
 */
public class OuiGridTreeNode extends OuiLayerTreeNode {

    private File file;

    public OuiGridTreeNode(String name, String description, String type) throws Exception {
        super(name, description, type);
        file = OuiData.getProjectData().themes.get(name).file;
        layer = new OuiGeotiffLayerAdapter(new GeoTiffLayer(file));
    }

    public File getFile() {
        return file;
    }
}
