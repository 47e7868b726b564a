package oui.gui;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A window with one table, reused for whatever table model it is given.
 */
public class OuiTable extends JFrame {

    private JTable table = new JTable();

    public OuiTable() {
        getContentPane().add(new JScrollPane(table));
        setSize(500, 300);
    }

    public void setTableModel(TableModel tm) {
        table.setModel(tm);
    }
}
