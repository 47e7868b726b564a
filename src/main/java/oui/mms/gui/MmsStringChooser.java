package oui.mms.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A small window that edits the text of a label: it starts from the label's text (the default
 * text when the label is empty), OK sets the label, Cancel leaves it.
 */
public class MmsStringChooser extends JFrame {

    public MmsStringChooser(String prompt, String defaultText, final JLabel label) {
        setTitle("MMS - " + prompt);
        String text = label.getText();
        final JTextField field = new JTextField(text == null || text.isEmpty() ? defaultText : text, 30);
        JPanel panel = new JPanel();
        panel.add(new JLabel(prompt));
        panel.add(field);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons(this, e -> label.setText(field.getText())), BorderLayout.SOUTH);
        pack();
    }

    /**
     * An OK and a Cancel button; both close the window, OK after its action.
     */
    static JPanel buttons(final JFrame frame, final ActionListener ok) {
        JPanel panel = new JPanel();
        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> {
            ok.actionPerformed(e);
            frame.dispose();
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> frame.dispose());
        panel.add(okButton);
        panel.add(cancelButton);
        return panel;
    }
}
