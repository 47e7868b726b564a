package oui.property;

import com.vividsolutions.jts.geom.Geometry;

import java.awt.GridLayout;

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
        setLayout(new GridLayout(0, 2));
        add(new JLabel("Path:"));
        add(pathLabel);
        add(new JLabel("Geometry type:"));
        add(geometryLabel);
        add(new JLabel("Features:"));
        add(countLabel);
    }

    public void setNode(OuiTreeNode otn) {
        OuiShapeTreeNode ostn = (OuiShapeTreeNode) otn;
        Feature[] features = ostn.getFeatures();
        pathLabel.setText(ostn.getFile().getPath());
        geometryLabel.setText(features.length == 0 ? "" : ((Geometry) features[0].getAttribute(0)).getGeometryType());
        countLabel.setText(Integer.toString(features.length));
    }
}
