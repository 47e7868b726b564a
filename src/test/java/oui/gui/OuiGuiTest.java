/*
 * Starts the whole application once on the example project, then drives the map window by
 * selecting tree nodes and clicking its menu items on the event thread. Private fields are read by
 * reflection to check the tree, the globe's layer list, the Active Layer box, the attribute table,
 * the property tabs and the opacity. All tests share one window, so closeAll runs after each test
 * and closes any of the three map layers left open, giving the next test the starting layer list
 * and box.
 */
package oui.gui;

import static org.junit.Assert.*;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.geotools.feature.Feature;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import oui.datatypes.OuiProjectData;
import oui.property.OuiPropertyEditor;
import oui.treenodes.OuiMapTreeNode;
import oui.treenodes.OuiShapeTreeNode;
import oui.treenodes.OuiTreeNode;

/**
 * The map window on the example project, driven through its own menu handlers.
 */
public class OuiGuiTest {

    private static OuiGui gui;

    @BeforeClass
    public static void start() throws Exception {
        Oui.main(new String[]{"example/oui/project.xml"});
        // Waiting on an empty task lets every event queued during start-up run before the window
        // is fetched.
        EventQueue.invokeAndWait(() -> { });
        gui = OuiGui.getOuiGui();
    }

    @After
    public void closeAll() throws Exception {
        OuiProjectData pd = (OuiProjectData) ((JTree) get(gui, "tree")).getModel();
        for (String name : new String[]{"Stations", "Basins", "Elevation"}) {
            // The open/close item toggles, so it is clicked only for nodes still visible; clicking
            // a closed one would open it.
            if (((OuiMapTreeNode) node(pd, name)).isVisible()) {
                click(name, "openCloseMenuItem");
            }
        }
    }

    static Object get(Object o, String field) throws Exception {
        // getDeclaredField searches only the object's own class, so the field must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(o);
    }

    static OuiTreeNode node(OuiProjectData pd, String name) {
        OuiTreeNode root = (OuiTreeNode) pd.getRoot();
        // Returns the first node with this name in depth-first order, where children come before
        // their parent, or null if none matches.
        for (java.util.Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            OuiTreeNode n = (OuiTreeNode) e.nextElement();
            if (n.getName().equals(name)) {
                return n;
            }
        }
        return null;
    }

    /** Selects the named node in the tree and clicks the menu item held in the given field. */
    static OuiTreeNode click(String name, String menuItem) throws Exception {
        JTree tree = (JTree) get(gui, "tree");
        OuiTreeNode n = node((OuiProjectData) tree.getModel(), name);
        JMenuItem item = (JMenuItem) get(gui, menuItem);
        // Selecting and clicking run together on the event thread and the call waits, so the
        // handler's effects are visible when click returns.
        EventQueue.invokeAndWait(() -> {
            tree.setSelectionPath(new TreePath(n.getPath()));
            item.doClick();
        });
        return n;
    }

    static LayerList layers() {
        return OuiGui.getWwPanel().getModel().getLayers();
    }

    @Test
    public void loadShowsTheProjectTree() throws Exception {
        OuiTreeNode root = (OuiTreeNode) ((JTree) get(gui, "tree")).getModel().getRoot();
        assertEquals("Demo", root.getName());
        assertEquals("Maps", ((OuiTreeNode) root.getChildAt(0)).getName());
        assertEquals("Models", ((OuiTreeNode) root.getChildAt(1)).getName());
        assertEquals(3, root.getChildAt(0).getChildCount());
        assertEquals("Demo model", root.getChildAt(1).getChildAt(0).toString());
    }

    @Test
    public void openAndCloseStations() throws Exception {
        JComboBox box = (JComboBox) get(gui, "queryComboBox");
        int before = layers().size();
        OuiTreeNode n = click("Stations", "openCloseMenuItem");
        assertTrue(((OuiMapTreeNode) n).isVisible());
        // Opening adds exactly one layer and puts the node at index 1 of the box, selected;
        // closing removes both, leaving one item.
        assertEquals(before + 1, layers().size());
        assertSame(n, box.getItemAt(1));
        assertSame(n, box.getSelectedItem());
        click("Stations", "openCloseMenuItem");
        assertFalse(((OuiMapTreeNode) n).isVisible());
        assertEquals(before, layers().size());
        assertEquals(1, box.getItemCount());
    }

    @Test
    public void movesReorderTheLayerList() throws Exception {
        click("Basins", "openCloseMenuItem");
        // A newly opened layer is taken to be the last in the list.
        Layer basins = layers().get(layers().size() - 1);
        click("Elevation", "openCloseMenuItem");
        Layer elevation = layers().get(layers().size() - 1);
        // Basins starts second from the end below Elevation; up swaps them, then bottom, top and
        // down check index 0, the last index and the one before it.
        click("Basins", "upMenuItem");
        assertEquals(layers().size() - 1, layers().indexOf(basins));
        assertEquals(layers().size() - 2, layers().indexOf(elevation));
        click("Basins", "bottomMenuItem");
        assertEquals(0, layers().indexOf(basins));
        click("Basins", "topMenuItem");
        assertEquals(layers().size() - 1, layers().indexOf(basins));
        click("Basins", "downMenuItem");
        assertEquals(layers().size() - 2, layers().indexOf(basins));
    }

    @Test
    public void attributeTableHasOneRowPerFeature() throws Exception {
        for (String name : new String[]{"Stations", "Basins"}) {
            OuiShapeTreeNode n = (OuiShapeTreeNode) click(name, "openCloseMenuItem");
            click(name, "attributeTableMenuItem");
            OuiTable table = (OuiTable) get(gui, "ouiTable");
            assertTrue(table.isVisible());
            JTable jt = (JTable) get(table, "table");
            Feature first = n.getFeatures()[0];
            assertEquals(n.getFeatures().length, jt.getRowCount());
            // The geometry at attribute 0 gets no column, so column 0 holds attribute 1 and there
            // is one column fewer than attributes.
            assertEquals(first.getNumberOfAttributes() - 1, jt.getColumnCount());
            assertEquals(first.getFeatureType().getAttributeType(1).getLocalName(), jt.getColumnName(0));
            assertEquals(first.getAttribute(1), jt.getValueAt(0, 0));
            table.setVisible(false);
        }
        // After the loop the table holds Basins, and its first row's second column is checked.
        assertEquals("Bear Creek Basin", ((JTable) get(get(gui, "ouiTable"), "table")).getValueAt(0, 1));
    }

    static String tabs() throws Exception {
        JTabbedPane pane = (JTabbedPane) get(get(gui, "propertyEditor"), "tabbedPane");
        String s = "";
        for (int i = 0; i < pane.getTabCount(); i++) {
            s += pane.getTitleAt(i) + ";";
        }
        return s;
    }

    @Test
    public void propertiesShowTheTabsOfTheNodeKind() throws Exception {
        click("Stations", "propertiesMenuItem");
        // A shape node adds a shapefile tab, a grid node a raster tab, and the plain Models node
        // only the node tab.
        assertEquals("Node Properties;Shapefile Properties;", tabs());
        click("Elevation", "propertiesMenuItem");
        assertEquals("Node Properties;Raster Properties;", tabs());
        click("Models", "propertiesMenuItem");
        assertEquals("Node Properties;", tabs());
        ((OuiPropertyEditor) get(gui, "propertyEditor")).setVisible(false);
    }

    @Test
    public void runOpensTheModelFrontEnd() throws Exception {
        java.util.List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
        click("Demo model", "runMenuItem");
        EventQueue.invokeAndWait(() -> { });
        Frame mms = null;
        for (Frame f : Frame.getFrames()) {
            // The model front end is found as a visible frame that did not exist before the click.
            if (!before.contains(f) && f.isVisible()) {
                mms = f;
            }
        }
        assertTrue(mms instanceof oui.mms.gui.MmsGui);
        JMenuItem exit = (JMenuItem) get(mms, "exitMenuItem");
        EventQueue.invokeAndWait(exit::doClick);
        assertFalse(mms.isDisplayable());
        // Exiting the front end disposes only its own frame and leaves the map window displayable.
        assertTrue(gui.isDisplayable());
    }

    @Test
    public void activeLayerIsPickableAndTakesTheOpacity() throws Exception {
        click("Stations", "openCloseMenuItem");
        Layer stations = layers().get(layers().size() - 1);
        OuiTreeNode basinsNode = click("Basins", "openCloseMenuItem");
        Layer basins = layers().get(layers().size() - 1);
        JComboBox box = (JComboBox) get(gui, "queryComboBox");
        JSlider slider = (JSlider) get(gui, "opacitySlider");
        EventQueue.invokeAndWait(() -> {
            box.setSelectedItem(basinsNode);
            slider.setValue(40);
        });
        // Choosing Basins in the box makes only it pickable, and slider value 40 becomes opacity
        // 0.4 on Basins alone while Stations stays at 1.0.
        assertTrue(basins.isPickEnabled());
        assertFalse(stations.isPickEnabled());
        assertEquals(0.4, basins.getOpacity(), 1e-9);
        assertEquals(1.0, stations.getOpacity(), 1e-9);
        // The slider goes back to 100 so later tests find full opacity.
        EventQueue.invokeAndWait(() -> slider.setValue(100));
    }
}
