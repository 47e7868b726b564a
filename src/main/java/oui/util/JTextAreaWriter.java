package oui.util;

import java.io.Writer;

import javax.swing.JTextArea;

/**
 * A Writer that appends what is written to a text area.
 */
public class JTextAreaWriter extends Writer {
    private JTextArea textArea;

    public JTextAreaWriter(JTextArea textArea) {
        this.textArea = textArea;
    }

    public void write(char[] cbuf, int off, int len) {
        textArea.append(new String(cbuf, off, len));
    }

    public void flush() {
    }

    public void close() {
    }
}
