/*
 * Summarises a shape node's shapefile in three stacked labels: its path, its geometry type and its
 * feature count. All three are recomputed from the node's feature array on each setNode call.
 */
package oui.property;

import com.vividsolutions.jts.geom.Geometry;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.geotools.feature.Feature;

import oui.treenodes.OuiShapeTreeNode;
import oui.treenodes.OuiTreeNode;

/**
 * Shows a shape node's shapefile: its path, the geometry type of its features and their count.
 */
public class ShapePropertyPanel extends JPanel {

    private JLabel pathLabel = new JLabel();
    private JLabel geometryLabel = new JLabel();
    private JLabel countLabel = new JLabel();

    public ShapePropertyPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(pathLabel);
        add(geometryLabel);
        add(countLabel);
    }

    public void setNode(OuiTreeNode otn) {
        // Only an OuiShapeTreeNode passes this cast; other nodes throw a ClassCastException.
        OuiShapeTreeNode ostn = (OuiShapeTreeNode) otn;
        Feature[] features = ostn.getFeatures();
        pathLabel.setText("Path: " + ostn.getFile().getPath());
        // The type is read from attribute 0 of the first feature, taken as its geometry; an empty
        // shapefile leaves the type blank instead of indexing a missing features[0].
        geometryLabel.setText("Geometry type: " + (features.length == 0 ? "" : ((Geometry) features[0].getAttribute(0)).getGeometryType()));
        countLabel.setText("Features: " + features.length);
    }
}
