package oui.mms.gui.treetable;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * The tree table: the tree in the first column, the root shown with its branches open one level.
 */
public class JTreeTable extends JXTreeTable {

    public JTreeTable(TreeTableModel model) {
        super(model);
        setRootVisible(true);
        expandRow(0);
        for (int row = getRowCount() - 1; row > 0; row--)
            expandRow(row);
    }
}
