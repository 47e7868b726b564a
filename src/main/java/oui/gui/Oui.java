package oui.gui;

import java.io.File;

/**
 * The start of the map window: loads the project given as the first argument, when there is one,
 * and shows the window.
 */
public class Oui {

    public static void main(String[] args) {
        if (args.length > 0) {
            OuiData.setProjectXml(new File(args[0]));
        }
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                OuiGui.OuiGuiFactory(new Oui()).setVisible(true);
            }
        });
    }

    public void quit() {
        System.exit(0);
    }
}
