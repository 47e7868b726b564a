/*
 * Builds a frame of three views over one ParameterSet: a table of dimensions, a list of
 * parameters, and a table of the selected parameter's values. The dimension and parameter arrays
 * are taken once at construction, while the value model reads the current selection, param, on
 * each call. Editing a dimension size resizes the parameters through the dimension and refreshes
 * the value table. Selecting a parameter or saving first ends any open value edit so it is stored.
 * Save writes through MmsParamsWriter.
 */
package oui.paramtool;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import oui.datatypes.Dimension;
import oui.datatypes.Parameter;
import oui.datatypes.ParameterSet;
import oui.mms.io.MmsParamsWriter;

/**
 * The parameter editor: the dimensions with their sizes (a size that is not fixed can be edited,
 * which resizes the parameters dimensioned by it), the parameters, and the values of the chosen
 * one, one row per value with its indices. File > Save writes the set to its file. Closing the
 * window ends the program when it is top level, else only closes it.
 */
public class ParamToolGui extends javax.swing.JFrame {

    // The Java class of the values of each type code (1 integer, 2 float, 3 double, 4 string).
    private static final Class<?>[] TYPE_CLASSES = {String.class, Integer.class, Float.class, Double.class, String.class};

    private ParameterSet ps;
    /**
     * Taken once from the set's dimension map; dimensions added to the set later are not shown.
     */
    private Dimension[] dims;
    /**
     * The selected parameter, or null when none is chosen; the value model then shows no rows.
     */
    private Parameter param;
    /**
     * Set through setTopLevel after construction and read only when the window closes.
     */
    private boolean topLevel = false;

    JTable dimTable;
    JList<Parameter> paramList;
    JLabel paramLabel;
    JTable valueTable;
    JMenuItem saveMenuItem;

    public ParamToolGui(ParameterSet ps) {
        this.ps = ps;
        dims = ps.getDims().values().toArray(new Dimension[0]);
        initComponents();
    }

    private void initComponents() {
        setTitle("Parameters - " + (ps.getFileName() != null ? ps.getFileName() : ps.getDescription()));
        // Closing goes through exit, which either ends the program or only disposes this window.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exit();
            }
        });

        final AbstractTableModel valueModel = new AbstractTableModel() {
            public int getRowCount() {
                return param == null ? 0 : param.getSize();
            }
            public int getColumnCount() {
                return 2;
            }
            public String getColumnName(int col) {
                return col == 0 ? "Index" : "Value";
            }
            public Class<?> getColumnClass(int col) {
                // The value column's class follows the type code, so the table picks a matching
                // renderer and editor; for example, type 1 gives Integer.class.
                return col == 0 || param == null ? String.class : TYPE_CLASSES[param.getType()];
            }
            public boolean isCellEditable(int row, int col) {
                return col == 1;
            }
            public Object getValueAt(int row, int col) {
                return col == 0 ? index(row) : param.getValue(row);
            }
            public void setValueAt(Object value, int row, int col) {
                // The edited value is passed back as text for setValue, which takes a String.
                param.setValue(row, value.toString());
            }
        };
        valueTable = new JTable(valueModel);

        dimTable = new JTable(new AbstractTableModel() {
            public int getRowCount() {
                return dims.length;
            }
            public int getColumnCount() {
                return 2;
            }
            public String getColumnName(int col) {
                return col == 0 ? "Dimension" : "Size";
            }
            public Class<?> getColumnClass(int col) {
                return col == 0 ? String.class : Integer.class;
            }
            public boolean isCellEditable(int row, int col) {
                // Fixed dimensions are read-only; any other dimension accepts a new size.
                return col == 1 && !dims[row].isFixed();
            }
            public Object getValueAt(int row, int col) {
                return col == 0 ? dims[row].getName() : (Object) dims[row].getSize();
            }
            public void setValueAt(Object value, int row, int col) {
                // The value is an Integer because column 1 declares Integer.class. setSize must be
                // followed by doneSetSize so each parameter of this dimension resizes; firing then
                // refreshes the value rows, whose count and indices depend on the new size.
                dims[row].setSize((Integer) value);
                dims[row].doneSetSize();
                valueModel.fireTableDataChanged();
            }
        });

        paramList = new JList<Parameter>(ps.getParams().values().toArray(new Parameter[0]));
        paramList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                // An open edit is committed while param still names the parameter it belongs to.
                if (valueTable.isEditing())
                    valueTable.getCellEditor().stopCellEditing();
                param = paramList.getSelectedValue();
                paramLabel.setText(param == null ? " " : describe(param));
                valueModel.fireTableDataChanged();
            }
        });
        paramLabel = new JLabel(" ");

        JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                new JScrollPane(dimTable), new JScrollPane(paramList));
        left.setDividerLocation(160);
        JPanel right = new JPanel(new BorderLayout());
        right.add(paramLabel, BorderLayout.NORTH);
        right.add(new JScrollPane(valueTable), BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
        split.setDividerLocation(220);
        getContentPane().add(split, BorderLayout.CENTER);

        saveMenuItem = new JMenuItem("Save");
        saveMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                save();
            }
        });
        JMenu fileMenu = new JMenu("File");
        fileMenu.add(saveMenuItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        setJMenuBar(menuBar);

        setSize(720, 480);
    }

    // The indices of a value, one a dimension counted from 1, the first dimension varying fastest.
    private String index(int row) {
        // Dimensions of sizes 3 and 4 with row 5 give 5 % 3 + 1 = 3, then 5 / 3 = 1 and 1 % 4 + 1
        // = 2, so the result is "3, 2".
        String s = "";
        for (int d = 0; d < param.getNumDim(); d++) {
            int size = param.getDimension(d).getSize();
            s += (d > 0 ? ", " : "") + (row % size + 1);
            row /= size;
        }
        return s;
    }

    private static String describe(Parameter p) {
        // The label reads the name, the dimension names in brackets, and then the units and
        // description where present.
        String s = p.getName() + " (";
        for (int d = 0; d < p.getNumDim(); d++)
            s += (d > 0 ? ", " : "") + p.getDimension(d).getName();
        s += ")";
        if (p.getUnits() != null)
            s += " " + p.getUnits();
        if (p.getDesc() != null)
            s += ": " + p.getDesc();
        return s;
    }

    /** Writes the set to its file; a set with no file yet (declarations) asks for one. */
    private void save() {
        if (valueTable.isEditing())
            valueTable.getCellEditor().stopCellEditing();
        // A null file name means the set came from declarations; the dialog opens in the set's
        // directory, and cancelling saves nothing.
        String path = ps.getFileName();
        if (path == null) {
            JFileChooser chooser = new JFileChooser(ps.getDirectory());
            chooser.setDialogTitle("Save Parameter File");
            if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
                return;
            path = chooser.getSelectedFile().getAbsolutePath();
        }
        try {
            // After a successful write the writer sets the file name, so later saves go to the
            // same path without asking; on failure the message is shown and the title is kept.
            new MmsParamsWriter(ps).write(path);
            setTitle("Parameters - " + path);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void exit() {
        // Only a top-level window ends the program; otherwise the window just closes.
        if (topLevel)
            System.exit(0);
        else
            dispose();
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }
}
