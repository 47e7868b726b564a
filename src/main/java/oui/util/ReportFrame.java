/*
 * Shows report text in a scrollable monospaced text area, with a Save button that writes the whole
 * text to a chosen file. Text reaches the area through the JTextAreaWriter built on it at
 * construction and exposed by getWriter. Depending on the topLevel flag, which defaults to false,
 * closing the window either ends the program or only disposes the window.
 */
package oui.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ReportFrame extends javax.swing.JFrame {

  /**
   * When true, closing the window calls System.exit, which ends the whole JVM and not just this
   * frame.
   */
  private boolean topLevel = false;
   private javax.swing.JButton jButton1;
  private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea1;
    private JTextAreaWriter writer;


    /** Creates new form GUI */
    public ReportFrame() {
        initComponents();
        writer = new JTextAreaWriter(jTextArea1);
    }

    private void initComponents() {
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jButton1.setText("Save");

        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The content pane's default BorderLayout accepts the region names South and Center.
        getContentPane().add(jButton1, "South");

        jTextArea1.setColumns(100);
        // Courier, a monospaced font, keeps column-aligned report text lined up.
        jTextArea1.setFont(new java.awt.Font("Courier", java.awt.Font.PLAIN, 12));
        jTextArea1.setRows(24);
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1, "Center");

        // Sizes the frame to fit the text area's preferred 100 columns by 24 rows, plus the
        // button.
        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int retval;
        PrintWriter out = null;
        JFileChooser chooser = new JFileChooser( );

        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());

        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setDialogTitle("Save Report File");
        chooser.setCurrentDirectory(new File("./"));

        // An open dialog picks the target file; cancelling returns another value, and nothing is
        // written.
        retval = chooser.showOpenDialog(this);

        if(retval == JFileChooser.APPROVE_OPTION) {
            try { 
                // Only opening the file can throw IOException here, for example when a directory
                // is chosen; println reports errors through the writer's error flag instead.
                out = new PrintWriter(new FileWriter( chooser.getSelectedFile( )));
                out.println(jTextArea1.getText());
            } catch (IOException e) {
                Object[] options = { "OK" };
                // Only a single OK button is offered, because the supplied options replace the
                // buttons that the option type would give.
                JOptionPane.showOptionDialog(this, "Unable to write file.\n" + e.getMessage(), "Problem saving file", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                return;
            } finally {
                // Closing flushes the text to the file; without it the buffered output could be
                // lost.
                if (out != null) out.close();
            }
        }

    }

    private void exitForm(java.awt.event.WindowEvent evt) {
        if (topLevel == true) {
            System.exit(0);
        } else {
            this.dispose();
        }
    }


    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // topLevel stays false here, so closing this window disposes it without exiting.
        new ReportFrame().setVisible(true);
    }

    /**
     * @return the writer
     */
    public JTextAreaWriter getWriter() {
        return writer;
    }

    /**
     * @param writer the writer to set
     */
    public void setWriter(JTextAreaWriter writer) {
        this.writer = writer;
    }

    /**
     * @return the topLevel
     */
    public boolean isTopLevel() {
        return topLevel;
    }

    /**
     * @param topLevel the topLevel to set
     */
    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }

}
