/*
 * Each Run rewrites a new temporary control file from the shared control map, so values set in
 * other windows take effect. The model's output is read on a separate thread. Each line is passed
 * to the event thread through append, so only that thread touches the text area. Plot buttons are
 * numbered from 1 up to the value of the plot-count control key.
 */
package oui.mms.gui;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * One run of the model: Run writes the current control to a temporary control file and starts the
 * model executable with "-C" and that file; its output lines and then its exit status are shown.
 * One button per run-time plot chooses the variables of that plot.
 */
public class MmsSingleRunGui extends JFrame {

    private Mms mms;
    private JTextArea output = new JTextArea(20, 60);

    public MmsSingleRunGui(Mms mms) {
        this.mms = mms;
        setTitle("MMS - Single Run");
        JPanel buttons = new JPanel();
        JButton runButton = new JButton("Run");
        runButton.addActionListener(e -> run());
        buttons.add(runButton);
        String plots = mms.getSingleControlValue(MmsRTGVariableSelector.numPlotControlString);
        // A missing count gives no plot buttons, while a non-numeric count throws
        // NumberFormatException here.
        for (int i = 1; plots != null && i <= Integer.parseInt(plots); i++) {
            final int plot = i;
            JButton plotButton = new JButton("Plot " + plot);
            plotButton.addActionListener(e -> new MmsRTGVariableSelector(mms, plot).setVisible(true));
            buttons.add(plotButton);
        }
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> dispose());
        buttons.add(closeButton);
        output.setEditable(false);
        getContentPane().add(buttons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(output), BorderLayout.CENTER);
        pack();
    }

    private void run() {
        output.setText("");
        String model = mms.getSingleControlValue("executable_model");
        final Process process;
        try {
            File control = File.createTempFile("mms", ".control");
            // The file is deleted when the JVM exits, not when the run ends, so the model can
            // still read it.
            control.deleteOnExit();
            mms.getControlMap().write(control.getPath());
            // Merging standard error into standard output lets the single reader below drain both
            // streams, so the model cannot block on a full error pipe.
            process = new ProcessBuilder(model, "-C", control.getPath()).redirectErrorStream(true).start();
        } catch (IOException e) {
            // A failure to create or write the control file, or to start the process, ends the run
            // here with one message line.
            output.append("Cannot start the model " + model + ": " + e.getMessage() + "\n");
            return;
        }
        new Thread(() -> {
            String text;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null)
                    append(line);
                // waitFor is called only after the output stream ends, so the exit status is the
                // last line appended.
                text = "Exit status: " + process.waitFor();
            } catch (IOException | InterruptedException e) {
                text = "Model run broken off: " + e.getMessage();
            }
            append(text);
        }).start();
    }

    private void append(final String line) {
        SwingUtilities.invokeLater(() -> output.append(line + "\n"));
    }
}
