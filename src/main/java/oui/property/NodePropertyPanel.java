/*
 * Stacks three labels top to bottom and refills them from a tree node on each setNode call, so one
 * panel can be reused as the selection changes.
 */
package oui.property;

import javax.swing.BoxLayout;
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
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(nameLabel);
        add(descriptionLabel);
        add(typeLabel);
    }

    /**
     * All three labels are overwritten together; a null name, description or type shows as the
     * text null through string concatenation.
     */
    public void setNode(OuiTreeNode otn) {
        nameLabel.setText("Name: " + otn.getName());
        descriptionLabel.setText("Description: " + otn.getDescription());
        typeLabel.setText("Type: " + otn.getType());
    }
}
