/*
 * Shows a grid node's raster file path in one label, refreshed by each setNode call.
 */
package oui.property;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oui.treenodes.OuiGridTreeNode;
import oui.treenodes.OuiTreeNode;

/**
 * Shows the file of a grid node's raster.
 */
public class RasterPropertyPanel extends JPanel {

    private JLabel pathLabel = new JLabel();

    public RasterPropertyPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(pathLabel);
    }

    public void setNode(OuiTreeNode otn) {
        // The node must be an OuiGridTreeNode; any other kind fails the cast with a
        // ClassCastException.
        pathLabel.setText("Path: " + ((OuiGridTreeNode) otn).getFile().getPath());
    }
}
