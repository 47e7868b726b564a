package oui.mms.gui.treetable;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * The tree table: the tree in the first column, every branch open, each column as wide as its
 * content.
 */
public class JTreeTable extends JXTreeTable {

    public JTreeTable(TreeTableModel model) {
        super(model);
        setRootVisible(true);
        expandAll();
        setHorizontalScrollEnabled(true);
        packAll();
    }
}
