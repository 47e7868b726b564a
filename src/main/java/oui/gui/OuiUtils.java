package oui.gui;

import javax.swing.table.TableModel;

import oui.treenodes.OuiDataTreeNode;
import oui.treenodes.OuiLayerTreeNode;
import oui.treenodes.OuiMapTreeNode;
import oui.treenodes.OuiModelTreeNode;
import oui.treenodes.OuiTreeNode;

/**
 * Views a tree node as one of the node kinds; each gives null when the node is not of that kind.
 */
public class OuiUtils {

    public static OuiMapTreeNode toOuiMapTreeNode(OuiTreeNode otn) {
        return (otn instanceof OuiMapTreeNode) ? (OuiMapTreeNode) otn : null;
    }

    public static OuiModelTreeNode toOuiModelTreeNode(OuiTreeNode otn) {
        return (otn instanceof OuiModelTreeNode) ? (OuiModelTreeNode) otn : null;
    }

    public static OuiDataTreeNode toOuiDataTreeNode(OuiTreeNode otn) {
        return (otn instanceof OuiDataTreeNode) ? (OuiDataTreeNode) otn : null;
    }

    /**
     * A map node's layer adapter is its table.
     */
    public static TableModel toTableModel(OuiTreeNode otn) {
        return (otn instanceof OuiLayerTreeNode) ? ((OuiLayerTreeNode) otn).getLayer() : null;
    }
}
