package gf;

import gov.nasa.worldwind.layers.Layer;

import java.io.File;

/**
 * Replacement for the globe layer library's GeoTIFF layer. Drawing the image is the renderer's
 * part, which is a plain stand-in here, so the layer only holds its file.
 */
public class GeoTiffLayer extends Layer {

    private final File file;

    public GeoTiffLayer(File file) {
        setName(file.getName());
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
