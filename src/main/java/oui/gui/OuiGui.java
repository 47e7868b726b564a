/*
 * Builds and runs the main application window, with a tree of project nodes on the left and a
 * World Wind globe on the right. Above the globe are an active-layer selector and two sliders, and
 * below it is a tracker label. Only one frame exists: it is built through OuiGuiFactory and kept
 * in a static field, which every static accessor reads, so the factory must run before any of
 * them. Right-clicking a tree node opens a context menu whose items are enabled by node kind.
 * Opening a map node makes it visible and adds it to the active-layer list. The chosen active
 * layer decides which layer can be picked, which layer the opacity slider changes, and which data
 * node is queried when the globe is clicked or a feature is selected.
 */
package oui.gui;

import gf.FeatureSelectionListener;

import gov.nasa.worldwind.Model;
import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.awt.WorldWindowGLJPanel;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.geotools.feature.Feature;

import oui.datatypes.OuiProjectData;
import oui.property.OuiPropertyEditor;
import oui.treenodes.OuiDataTreeNode;
import oui.treenodes.OuiMapTreeNode;
import oui.treenodes.OuiModelTreeNode;
import oui.treenodes.OuiTreeNode;
import oui.util.OuiFileFilter;
import oui.util.OuiHelp;

/**
 * Receives feature selections through FeatureSelectionListener and forwards them to the active
 * layer's data node, in the same way as a click on the globe.
 */
public class OuiGui extends JFrame implements FeatureSelectionListener {

    /**
     * Application object, stored by the constructor; both quit paths call its quit method.
     */
    private static Oui oui;
    /**
     * The one frame instance. It stays null until OuiGuiFactory returns, and every static method
     * dereferences it, so calling any of them earlier throws a NullPointerException.
     */
    private static OuiGui ouiGui = null;
    /**
     * Property editor window, created on the first Properties request and reused for every later
     * node.
     */
    private static OuiPropertyEditor propertyEditor;

    /**
     * Returns the same frame on every call. The argument is used only by the first call that
     * actually builds the frame; later calls ignore it.
     */
    public static OuiGui OuiGuiFactory(Oui oui) {
        if (ouiGui == null) {
            ouiGui = new OuiGui(oui);
        }
        return ouiGui;
    }

    /**
     * initComponents must run first, because the tree, sliders and globe panel fields are null
     * until it has created them.
     */
    private OuiGui(Oui app) {
        try {
            oui = app;
            initComponents();
            // If the panel has no model, one is created from the World Wind configuration using
            // the class named under the model class-name key.
            if (wwPanel.getModel() == null) {
                wwPanel.setModel((Model) WorldWind.createConfigurationComponent(
                        "gov.nasa.worldwind.avkey.ModelClassName"));
            }
            // The tree shows the project data held by OuiData, with a popup listener for
            // right-clicks and a renderer that marks visible layers.
            this.tree.setModel(OuiData.getProjectData());
            this.tree.addMouseListener(new PopupListener());
            OuiTreeCellRenderer dtc = new OuiTreeCellRenderer();
            this.tree.setCellRenderer(dtc);

            // Add listener for Vertical Exaggeration slider
            verticalExaggerationSlider.addChangeListener(new javax.swing.event.ChangeListener() {

                public void stateChanged(ChangeEvent evt) {
                    // The slider value goes straight into the scene as the exaggeration factor;
                    // with JSlider's default 0 to 100 range and a start value of 0, the terrain
                    // begins flat. The repaint makes the globe redraw at once.
                    wwPanel.getSceneController().setVerticalExaggeration(verticalExaggerationSlider.getValue());
                    wwPanel.repaint();
                }
            });

            //Add listener for Opacity slider
            opacitySlider.addChangeListener(new javax.swing.event.ChangeListener() {

                public void stateChanged(ChangeEvent evt) {
                    OuiMapTreeNode target = OuiGui.getQueryThemeTreeNode();
                    if (target != null) {
                        // Maps the slider's 0 to 100 range onto 0.0 to 1.0, so a value of 75 gives
                        // an opacity of 0.75.
                        target.setOpacity(opacitySlider.getValue() / 100.0);
                        wwPanel.repaint();
                    }
                }
            });
        } catch (Exception ex) {
            // Setup failures are logged at SEVERE level and construction carries on, so the frame
            // can still be returned.
            Logger.getLogger(OuiGui.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Runs after the try block, so the tree model, popup listener and renderer are set even
        // when a step inside the try threw.
        this.tree.setModel(OuiData.getProjectData());
        this.tree.addMouseListener(new PopupListener());
        OuiTreeCellRenderer dtc = new OuiTreeCellRenderer();
        this.tree.setCellRenderer(dtc);

        // Add listener for Vertical Exaggeration slider
        verticalExaggerationSlider.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                wwPanel.getSceneController().setVerticalExaggeration(verticalExaggerationSlider.getValue());
                wwPanel.repaint();
            }
        });
    }

    static OuiMapTreeNode getQueryThemeTreeNode() {
        if (ouiGui.queryComboBox.getSelectedItem().toString().equals("<none>")) {
            return null;
        } else {
            return (OuiMapTreeNode) ouiGui.queryComboBox.getSelectedItem();
        }
    }

    /**
     * Returns null when nothing is selected in the tree; callers either check for null or pass the
     * value on.
     */
    public OuiTreeNode getSelectionFromTree() {
        return (OuiTreeNode) tree.getLastSelectedPathComponent();
    }

    /**
     * Replaces the tree contents with the given project and drops every active-layer entry that
     * belonged to the old one.
     */
    public static void setProject(OuiProjectData projectData) {
        ouiGui.tree.setModel(projectData);
        // Remove every entry except the leading "<none>"
        for (int i = ouiGui.queryComboBox.getItemCount() - 1; i >= 1; i--) {
            ouiGui.queryComboBox.removeItemAt(i);
        }
    }

    // Private initComponents
    // We need to call initComponents() and not allow anyone else to call it
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created here before any of them is configured, because the listener
        // wiring and layouts below refer to the other fields.
        popup = new JPopupMenu();
        openCloseMenuItem = new JMenuItem();
        flyToMenuItem = new JMenuItem();
        runMenuItem = new JMenuItem();
        moveMenu = new JMenu();
        upMenuItem = new JMenuItem();
        downMenuItem = new JMenuItem();
        topMenuItem = new JMenuItem();
        bottomMenuItem = new JMenuItem();
        attributeTableMenuItem = new JMenuItem();
        propertiesMenuItem = new JMenuItem();
        jSplitPane1 = new JSplitPane();
        treeScrollPane = new JScrollPane();
        tree = new JTree();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        queryComboBox = new JComboBox();
        jLabel3 = new JLabel();
        verticalExaggerationSlider = new JSlider();
        jLabel4 = new JLabel();
        opacitySlider = new JSlider();
        jPanel3 = new JPanel();
        featureLabel = new JLabel();
        wwPanel = new gov.nasa.worldwind.awt.WorldWindowGLJPanel();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        loadMenuItem = new JMenuItem();
        quitMenuItem = new JMenuItem();
        pathMenu = new JMenu();
        setPathMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        systemHelpItem = new JMenuItem();
        aboutHelpItem = new JMenuItem();

        // Each popup item forwards to a private handler. The items' enabled state and the
        // Open/Close text are set again by PopupListener each time the menu is shown.
        openCloseMenuItem.setText("Open/Close");
        openCloseMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.openCloseMenuItemActionPerformed(evt);
            }
        });
        popup.add(openCloseMenuItem);

        flyToMenuItem.setText("Fly To");
        flyToMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.flyToMenuItemActionPerformed(evt);
            }
        });
        popup.add(flyToMenuItem);

        runMenuItem.setText("Run");
        runMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.runMenuItemActionPerformed(evt);
            }
        });
        popup.add(runMenuItem);

        moveMenu.setText("Move Layer");

        upMenuItem.setText("Up");
        upMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.upMenuItemActionPerformed(evt);
            }
        });
        moveMenu.add(upMenuItem);

        downMenuItem.setText("Down");
        downMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.downMenuItemActionPerformed(evt);
            }
        });
        moveMenu.add(downMenuItem);

        topMenuItem.setText("Top");
        topMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.topMenuItemActionPerformed(evt);
            }
        });
        moveMenu.add(topMenuItem);

        bottomMenuItem.setText("Bottom");
        bottomMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.bottomMenuItemActionPerformed(evt);
            }
        });
        moveMenu.add(bottomMenuItem);

        popup.add(moveMenu);

        attributeTableMenuItem.setText("Attribute Table");
        attributeTableMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.attributeTableMenuItemActionPerformed(evt);
            }
        });
        popup.add(attributeTableMenuItem);

        propertiesMenuItem.setText("Properties");
        propertiesMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.propertiesMenuItemActionPerformed(evt);
            }
        });
        popup.add(propertiesMenuItem);

        // Closing the window runs windowClosingHandler, which asks the application to quit,
        // together with the frame's exit-on-close behaviour.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                OuiGui.this.windowClosingHandler(evt);
            }
        });

        // Gives the tree pane an initial width of 200 pixels; the one-touch arrows let the user
        // collapse either side.
        jSplitPane1.setDividerLocation(200);
        jSplitPane1.setOneTouchExpandable(true);

        treeScrollPane.setViewportView(tree);

        jSplitPane1.setLeftComponent(treeScrollPane);

        jLabel1.setText("Active Layer:");

        queryComboBox.setModel(new DefaultComboBoxModel(new String[]{"<none>"}));
        // Changing the active layer moves picking to that layer through queryLayerActionPerformed.
        queryComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.queryLayerActionPerformed(evt);
            }
        });

        jLabel3.setText("Vertical Exaggeration:");

        // Set before the constructor attaches the change listener, so this initial value does not
        // reach the scene controller.
        verticalExaggerationSlider.setValue(0);

        jLabel4.setText("Opacity:");

        // 100 on the 0 to 100 scale means fully opaque, which matches an opacity of 1.0 after the
        // division in the listener.
        opacitySlider.setValue(100);

        // Control panel layout: the label column on the left lines up, and the combo box and both
        // sliders stretch to fill the remaining width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(queryComboBox, 0, 431, Short.MAX_VALUE)).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel4).addComponent(jLabel3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(opacitySlider, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE).addComponent(verticalExaggerationSlider, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)))).addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap(12, Short.MAX_VALUE).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(queryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel3).addComponent(verticalExaggerationSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel4).addComponent(opacitySlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        // Tracker panel; its label text is set from elsewhere through setTrackingText.
        jPanel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Tracker"));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(featureLabel).addContainerGap(497, Short.MAX_VALUE)));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup().addComponent(featureLabel).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // A click on the globe sends a query for the active layer's selected feature through
        // wwWindowMouseClick.
        wwPanel.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                OuiGui.this.wwWindowMouseClick(evt);
            }
        });

        // The globe panel prefers 519 by 242 pixels but can shrink to zero or grow without limit,
        // so it absorbs resizing.
        GroupLayout wwPanelLayout = new GroupLayout(wwPanel);
        wwPanel.setLayout(wwPanelLayout);
        wwPanelLayout.setHorizontalGroup(
                wwPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 519, Short.MAX_VALUE));
        wwPanelLayout.setVerticalGroup(
                wwPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 242, Short.MAX_VALUE));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(wwPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Vertical order: the control panel at its preferred height on top, the globe taking all
        // spare height, and the tracker panel at the bottom.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(wwPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        jSplitPane1.setRightComponent(jPanel1);

        fileMenu.setText("File");

        loadMenuItem.setText("Load");
        loadMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.loadMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(loadMenuItem);

        quitMenuItem.setText("Quit");
        quitMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.quitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(quitMenuItem);

        menuBar.add(fileMenu);

        pathMenu.setText("Path");

        setPathMenuItem.setText("Item");
        setPathMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.setPathMenuItemActionPerformed(evt);
            }
        });
        pathMenu.add(setPathMenuItem);

        menuBar.add(pathMenu);

        helpMenu.setText("Help");

        systemHelpItem.setText("Item");
        systemHelpItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.systemHelpItemActionPerformed(evt);
            }
        });
        helpMenu.add(systemHelpItem);

        aboutHelpItem.setText("Item");
        aboutHelpItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OuiGui.this.aboutHelpItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutHelpItem);

        menuBar.add(helpMenu);

        // The menu bar holds the File, Path and Help menus built above.
        setJMenuBar(menuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 745, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE).addContainerGap()));

        // Sizes the frame to its components' preferred sizes; the split pane asks for 745 by 403
        // plus container gaps.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disable picking on every layer of the model.
     */
    private void setAllLayersToUnselectable() {
        // Walks every layer in the globe model, including layers that are not in the project tree,
        // so nothing stays pickable afterwards.
        LayerList layers = wwPanel.getModel().getLayers();
        Iterator it = layers.iterator();
        while (it.hasNext()) {
            Layer layer = (Layer) it.next();
            layer.setPickEnabled(false);
        }
    }

    private void queryLayerActionPerformed(ActionEvent evt) {
        setAllLayersToUnselectable();
        Object selectedItem = queryComboBox.getSelectedItem();
        if (!selectedItem.toString().equals("<none>")) {
            ((OuiMapTreeNode) selectedItem).setSelectable(true);
        }
    }

    /**
     * Toggles a map layer's visibility and keeps the active-layer list in step: opening adds the
     * node and closing removes it. Nodes that are not map nodes give null and are ignored.
     */
    private void openCloseMenuItemActionPerformed(ActionEvent evt) {
        OuiMapTreeNode ottn = OuiUtils.toOuiMapTreeNode(getSelectionFromTree());
        if (ottn == null) {
            return;
        }
        if (!ottn.isVisible()) {
            ottn.setVisible(true);
            queryComboBox.addItem(ottn);
        } else {
            ottn.setVisible(false);
            queryComboBox.removeItem(ottn);
        }
        if (queryComboBox.getItemCount() == 2) {
            queryComboBox.setSelectedIndex(1);
        }
    }

    /**
     * Flying to a layer is only allowed while it is visible, the same rule the popup uses to
     * enable this item.
     */
    private void flyToMenuItemActionPerformed(ActionEvent evt) {
        OuiMapTreeNode ottn = OuiUtils.toOuiMapTreeNode(getSelectionFromTree());
        if (ottn != null && ottn.isVisible()) {
            ottn.flyTo();
        }
    }

    /**
     * Runs the selected node only if it converts to a model node.
     */
    private void runMenuItemActionPerformed(ActionEvent evt) {
        OuiModelTreeNode omtn = OuiUtils.toOuiModelTreeNode(getSelectionFromTree());
        if (omtn != null) {
            omtn.run();
        }
    }

    /**
     * The four Move Layer handlers share one pattern: they act only on a visible map node and
     * leave the actual reordering to the node.
     */
    private void upMenuItemActionPerformed(ActionEvent evt) {
        OuiMapTreeNode ottn = OuiUtils.toOuiMapTreeNode(getSelectionFromTree());
        if (ottn != null && ottn.isVisible()) {
            ottn.moveUp();
        }
    }

    private void downMenuItemActionPerformed(ActionEvent evt) {
        OuiMapTreeNode ottn = OuiUtils.toOuiMapTreeNode(getSelectionFromTree());
        if (ottn != null && ottn.isVisible()) {
            ottn.moveDown();
        }
    }

    private void topMenuItemActionPerformed(ActionEvent evt) {
        OuiMapTreeNode ottn = OuiUtils.toOuiMapTreeNode(getSelectionFromTree());
        if (ottn != null && ottn.isVisible()) {
            ottn.moveTop();
        }
    }

    private void bottomMenuItemActionPerformed(ActionEvent evt) {
        OuiMapTreeNode ottn = OuiUtils.toOuiMapTreeNode(getSelectionFromTree());
        if (ottn != null && ottn.isVisible()) {
            ottn.moveBottom();
        }
    }

    /**
     * Shows the attribute table for the selected node; showTable does nothing if the node has no
     * table data.
     */
    private void attributeTableMenuItemActionPerformed(ActionEvent evt) {
        showTable(getSelectionFromTree());
    }

    /**
     * The single editor window is pointed at the current selection each time and then shown.
     */
    private void propertiesMenuItemActionPerformed(ActionEvent evt) {
        if (propertyEditor == null) {
            propertyEditor = new OuiPropertyEditor();
        }
        OuiTreeNode otn = getSelectionFromTree();
        propertyEditor.setNode(otn);
        propertyEditor.setVisible(true);
    }

    /**
     * Same effect as File > Quit.
     */
    private void windowClosingHandler(WindowEvent evt) {
        this.oui.quit();
    }

    /**
     * Shows a fixed information dialog built only from string literals.
     */
    private void aboutHelpItemActionPerformed(ActionEvent evt) {
        String aboutText =
                "Object User Interface (OUI)\nExample Mapping Agency\n\nOUI Version: " +
                "3.0.0" + " (Provisional)" +
                "\nDate: " + "2008-07-15" + "\n" +
                "Built with Java version: 1.6.1\n" +
                "http://mapping.example/mows\n";

        JOptionPane.showMessageDialog(this, aboutText,
                "About", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Opens the help viewer through its shared factory instance.
     */
    private void systemHelpItemActionPerformed(ActionEvent evt) {
        OuiHelp.OuiHelpFactory().showTopic("");
    }

    private void setPathMenuItemActionPerformed(ActionEvent evt) {
    }

    private void quitMenuItemActionPerformed(ActionEvent evt) {
        // Leaves shutdown to the application object.
        oui.quit();
    }

    /**
     * Lets the user choose a project file and loads it. The chooser starts at the current project
     * file and lists only files with an xml extension.
     */
    private void loadMenuItemActionPerformed(ActionEvent evt) {
        JFileChooser myFileChooser = new JFileChooser();
        myFileChooser.setDialogTitle("Select a Project to Load");
        myFileChooser.setSelectedFile(OuiData.getCurrentProjectFile());
        OuiFileFilter myFilter = new OuiFileFilter();
        myFilter.addExtension("xml");
        myFilter.setDescription("OUI Project XML File");
        myFileChooser.setFileFilter(myFilter);
        int returnVal = myFileChooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Check for valid file type here
            File fullPath = myFileChooser.getSelectedFile();
            // The extension is checked again after approval because the user can type any file
            // name into the chooser.
            String fileExtension = myFilter.getExtension(fullPath);
            if (!fileExtension.endsWith("xml")) {
                JOptionPane.showMessageDialog(null, "This is not a valid project file.",
                        "Problem", JOptionPane.INFORMATION_MESSAGE);

            } else {
                OuiData.setProjectXml(fullPath);
                setProject(OuiData.getProjectData());
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static OuiTable ouiTable = null;
    private JMenuItem aboutHelpItem;
    private JMenuItem attributeTableMenuItem;
    private JMenuItem bottomMenuItem;
    private JMenuItem downMenuItem;
    private JLabel featureLabel;
    private JMenu fileMenu;
    private JMenuItem flyToMenuItem;
    private JMenu helpMenu;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSplitPane jSplitPane1;
    private JMenuItem loadMenuItem;
    private JMenuBar menuBar;
    private JMenu moveMenu;
    private JSlider opacitySlider;
    private JMenuItem openCloseMenuItem;
    private JMenu pathMenu;
    private JPopupMenu popup;
    private JMenuItem propertiesMenuItem;
    private JComboBox queryComboBox;
    private JMenuItem quitMenuItem;
    private JMenuItem runMenuItem;
    private JMenuItem setPathMenuItem;
    private JMenuItem systemHelpItem;
    private JMenuItem topMenuItem;
    private JTree tree;
    private JScrollPane treeScrollPane;
    private JMenuItem upMenuItem;
    private JSlider verticalExaggerationSlider;
    private WorldWindowGLJPanel wwPanel;
    // End of variables declaration//GEN-END:variables

    private void showTable(OuiTreeNode ottn) {

        // A null table model means the node has no tabular data, so no window appears; otherwise
        // the shared window is filled, titled with the node name and shown.
        javax.swing.table.TableModel tm = OuiUtils.toTableModel(ottn);
        if (tm != null) {
            if (ouiTable == null) {
                ouiTable = new OuiTable();
            }

            ouiTable.setTableModel(tm);
            ouiTable.setTitle("Table for " + ottn.getName());
            ouiTable.setVisible(true);
        }
    }

    /**
     * Checks for the popup trigger on both press and release, because platforms differ on which
     * mouse event counts as the trigger.
     */
    class PopupListener extends MouseAdapter {

        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }

        private void popupMenu(MouseEvent e) {
            // Selects the row under the cursor first, so the menu and its handlers act on the node
            // that was right-clicked; getRowForLocation gives -1 when the point is below the last
            // row.
            int sel_row = tree.getRowForLocation(e.getX(), e.getY());
            tree.setSelectionRow(sel_row);
            OuiTreeNode sel = getSelectionFromTree();
            if (sel == null) {
                return;
            }
            // The same menu items are reused for every node, so each one is reset to its most
            // restricted state before the rules below enable it.
            openCloseMenuItem.setText("Open");
            openCloseMenuItem.setEnabled(false);
            flyToMenuItem.setEnabled(false);
            moveMenu.setEnabled(false);
            attributeTableMenuItem.setEnabled(false);
            // The below ensures that whatever is available from the right context is enabled.
            OuiMapTreeNode omtn = OuiUtils.toOuiMapTreeNode(sel);
            javax.swing.table.TableModel tm = OuiUtils.toTableModel(sel);
            OuiModelTreeNode model_tn = OuiUtils.toOuiModelTreeNode(sel);
            // Any map node can be opened or closed. Only a visible one shows Close and enables Fly
            // To and Move Layer, plus Attribute Table if it has a table model. Run follows the
            // model-node check, and Properties is always enabled.
            if (omtn != null) {
                openCloseMenuItem.setEnabled(true);
                if (omtn.isVisible()) {
                    openCloseMenuItem.setText("Close");
                    flyToMenuItem.setEnabled(true);
                    moveMenu.setEnabled(true);
                    if (tm != null) {
                        attributeTableMenuItem.setEnabled(true);
                    }
                }
            }
            runMenuItem.setEnabled((model_tn != null));
            propertiesMenuItem.setEnabled(true);
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Draws visible map layers in red.
     */
    class OuiTreeCellRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

            // The superclass call resets the colours for every cell, so a node that has been
            // closed goes back to the default colour.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            OuiTreeNode otn = (OuiTreeNode) value;
            OuiMapTreeNode map_node = OuiUtils.toOuiMapTreeNode(otn);
            if (map_node != null && map_node.isVisible()) {
                setForeground(Color.RED);
            }
            return this;
        }
    }

    /**
     * Queries the active layer's data node with the lookup tag of that layer's selected feature.
     * Each link in the chain (map node, selected feature, tag, data node) may be null, and any
     * null ends the query silently.
     */
    private void wwWindowMouseClick(MouseEvent evt) {
        // We get this request from the MouseListener
        // Get which layer, get tag name for feature, ask for the data.
        if (ouiGui.queryComboBox.getSelectedItem().toString().equals("<none>")) {
            return;
        }
        OuiTreeNode ottn = (OuiTreeNode) queryComboBox.getSelectedItem();
        OuiMapTreeNode omtn = OuiUtils.toOuiMapTreeNode(ottn);
        if (omtn != null) {
            Feature feat = omtn.getSelectedFeature();
            if (feat != null) {
                String stationName = omtn.getLookupTagForFeature(feat);
                if (stationName != null) {
                    OuiDataTreeNode odtn = OuiUtils.toOuiDataTreeNode(ottn);
                    if (odtn != null) {
                        odtn.query(stationName);
                    }
                }
            }
        }
    }

    public boolean featureSelected(Feature f) {

        if (ouiGui.queryComboBox.getSelectedItem().toString().equals("<none>")) {
            return false;
        }

        OuiTreeNode ottn = (OuiTreeNode) queryComboBox.getSelectedItem();
        OuiMapTreeNode omtn = OuiUtils.toOuiMapTreeNode(ottn);

        if (omtn != null) {

            String lookupTagForFeature = omtn.getLookupTagForFeature(f);
            OuiDataTreeNode data = OuiUtils.toOuiDataTreeNode(ottn);

            if (data != null && lookupTagForFeature != null) {
                data.query(lookupTagForFeature);
            }
        }

        return true;
    }

    /**
     * Sets the tracker label on the single frame.
     */
    static void setTrackingText(String loc) {
        ouiGui.featureLabel.setText(loc);
    }

    /**
     * The static accessors below read the single instance, so they return null before
     * OuiGuiFactory has run or throw a NullPointerException.
     */
    public static WorldWindowGLJPanel getWwPanel() {
        return ouiGui.wwPanel;
    }

    public static Component getTreeScrollPane() {
        return ouiGui.treeScrollPane;
    }

    public static OuiGui getOuiGui() {
        return ouiGui;
    }
}
