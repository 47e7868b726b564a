/*
 * Builds one label-and-field row per value of each control key ending in "_file", keeping each
 * key's fields in key order. OK writes every listed key back, changed or not, through
 * Mms.setControlValues, so a data_file key also refreshes the data-file list there.
 */
package oui.mms.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the control's file names, the values of every key ending in "_file"; OK stores them.
 */
public class MmsSetFileNamesChooser extends JFrame {

    private LinkedHashMap<String, ArrayList<JTextField>> fields = new LinkedHashMap<String, ArrayList<JTextField>>();

    public MmsSetFileNamesChooser(final Mms mms) {
        setTitle("MMS - Set File Names");
        // Zero rows and two columns: the grid adds a row for each label and field pair.
        JPanel panel = new JPanel(new GridLayout(0, 2));
        for (String key : mms.getControlMap().getKeys()) {
            if (!key.endsWith("_file"))
                continue;
            ArrayList<JTextField> keyFields = new ArrayList<JTextField>();
            // getControlValues returns a copy, so the fields change nothing until OK. A key with
            // no values gets no row, but its empty list is kept, and OK writes it back empty.
            for (String value : mms.getControlValues(key)) {
                JTextField field = new JTextField(value, 30);
                keyFields.add(field);
                panel.add(new JLabel(key));
                panel.add(field);
            }
            fields.put(key, keyFields);
        }
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(MmsStringChooser.buttons(this, e -> {
            for (String key : fields.keySet()) {
                ArrayList<String> values = new ArrayList<String>();
                for (JTextField field : fields.get(key))
                    values.add(field.getText());
                mms.setControlValues(key, values);
            }
        }), BorderLayout.SOUTH);
        pack();
    }
}
