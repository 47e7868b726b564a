package oui.property;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oui.treenodes.OuiTreeNode;

/**
 * Shows a tree node's name, description and type.
 */
public class NodePropertyPanel extends JPanel {

    private JLabel nameLabel = new JLabel();
    private JLabel descriptionLabel = new JLabel();
    private JLabel typeLabel = new JLabel();

    public NodePropertyPanel() {
        setLayout(new GridLayout(0, 2));
        add(new JLabel("Name:"));
        add(nameLabel);
        add(new JLabel("Description:"));
        add(descriptionLabel);
        add(new JLabel("Type:"));
        add(typeLabel);
    }

    public void setNode(OuiTreeNode otn) {
        nameLabel.setText(otn.getName());
        descriptionLabel.setText(otn.getDescription());
        typeLabel.setText(otn.getType());
    }
}
