package oui.util;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * The help window, one for all programs. It shows the help page, OuiHelp.html.
 */
public class OuiHelp extends JFrame {
    private static OuiHelp ouiHelp = null;
    private JEditorPane helpPane = new JEditorPane();

    private OuiHelp() {
        setTitle("OUI Help");
        helpPane.setEditable(false);
        getContentPane().add(new JScrollPane(helpPane));
        setSize(600, 500);
    }

    /** Returns the shared help window, creating it on first use. */
    public static OuiHelp OuiHelpFactory() {
        if (ouiHelp == null) {
            ouiHelp = new OuiHelp();
        }
        return ouiHelp;
    }

    /** Shows the page at the anchor named topic; "" is the start of the page. */
    public void showTopic(String topic) {
        URL page = OuiHelp.class.getResource("OuiHelp.html");
        try {
            helpPane.setPage(topic.equals("") ? page : new URL(page, "#" + topic));
        } catch (IOException e) {
            helpPane.setText("Cannot show help: " + e.getMessage());
        }
        setVisible(true);
        toFront();
    }
}
