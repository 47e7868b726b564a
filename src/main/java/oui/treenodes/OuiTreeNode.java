package oui.treenodes;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the project tree. The tree and the Active Layer box show it by its name.
 */
public class OuiTreeNode extends DefaultMutableTreeNode {

    private String name;
    private String description;
    private String type;

    public OuiTreeNode(String name, String description, String type) {
        super(name);
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
