package oui.mms.gui.treetable;

import java.util.Arrays;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * The tree table model on a tree of PrmsNodes.
 */
public class PrmsModel extends DefaultTreeTableModel {

    public PrmsModel(PrmsNode root) {
        super(root, Arrays.asList("Name", "Description", "Type", "Size", "Value", "Units"));
    }
}
