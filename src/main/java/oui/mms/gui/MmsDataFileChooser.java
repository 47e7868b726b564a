/*
 * A frame wraps a multi-select file chooser that starts in the folder of the first current data
 * file, or in the control file's folder when there is none. Approving replaces every data_file
 * value with the chosen paths, and any chooser action closes the frame.
 */
package oui.mms.gui;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Chooses one or more data files; they become the control's "data_file" values.
 */
public class MmsDataFileChooser extends JFrame {

    public MmsDataFileChooser(final Mms mms) {
        setTitle("MMS - Load Data Files");
        String first = mms.getSingleControlValue("data_file");
        final JFileChooser chooser = new JFileChooser(first == null
                ? mms.getControlMap().getDirectory() : new File(first).getAbsoluteFile().getParent());
        chooser.setMultiSelectionEnabled(true);
        // Cancel also arrives here and only disposes the frame, leaving the control unchanged.
        chooser.addActionListener(e -> {
            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
                ArrayList<String> files = new ArrayList<String>();
                for (File f : chooser.getSelectedFiles())
                    files.add(f.getPath());
                mms.setControlValues("data_file", files);
            }
            dispose();
        });
        getContentPane().add(chooser);
        pack();
    }
}
