package oui.property;

import java.awt.GridLayout;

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
        setLayout(new GridLayout(0, 2));
        add(new JLabel("Path:"));
        add(pathLabel);
    }

    public void setNode(OuiTreeNode otn) {
        pathLabel.setText(((OuiGridTreeNode) otn).getFile().getPath());
    }
}
