package oui.treenodes;

import com.vividsolutions.jts.geom.Point;

import gf.PointLayer;
import gf.ShapefileLayer;
import gf.Spot;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.geotools.feature.Feature;

import oui.datatypes.OuiProjectData.ThemeData;
import oui.datatypes.OuiProjectData.ThemeMappings;
import oui.gui.OuiData;
import oui.util.OuiPointLayerAdapter;
import oui.util.OuiShapeLayerAdapter;

/**
 * A map node on the project's shapefile theme of the same name. A shapefile of points only is
 * shown as a point layer, any other as a shapefile layer.
 */
public class OuiShapeTreeNode extends OuiLayerTreeNode {

    private File file;
    private Feature[] features;
    private HashMap<String, ThemeMappings> mappings;

    public OuiShapeTreeNode(String name, String description, String type) throws Exception {
        super(name, description, type);
        ThemeData theme = OuiData.getProjectData().themes.get(name);
        file = theme.file;
        mappings = theme.mappings;
        ShapefileLayer shapefileLayer = new ShapefileLayer(file);
        features = shapefileLayer.getFeatures();

        ArrayList<Spot> spots = new ArrayList<Spot>();
        for (Feature feat : features) {
            if (feat.getAttribute(0) instanceof Point) {
                Point p = (Point) feat.getAttribute(0);
                spots.add(new Spot(p.getY(), p.getX(), feat));
            }
        }
        if (features.length > 0 && spots.size() == features.length) {
            layer = new OuiPointLayerAdapter(new PointLayer(name, spots));
        } else {
            layer = new OuiShapeLayerAdapter(this, shapefileLayer);
        }
    }

    public File getFile() {
        return file;
    }

    public Feature[] getFeatures() {
        return features;
    }

    /**
     * The model's name for the feature, found by its first attribute after the geometry in the
     * theme's mappings.
     */
    @Override
    public String getLookupTagForFeature(Feature feature) {
        if (mappings == null) {
            return null;
        }
        ThemeMappings tm = mappings.get(String.valueOf(feature.getAttribute(1)).trim());
        return (tm == null) ? null : tm.modelName;
    }
}
