/*
 * Parses a project XML file into an OuiProjectData held in static fields that the whole program
 * reads. The project holds named files with their URIs, themes with their id-to-model mappings,
 * and a tree of nodes built by reflection from the first node element. An error logged by
 * setProjectXml before the project is made current leaves both fields as they were. An error from
 * building the tree comes after they already point at the new project, and before treeRoot is
 * assigned. Only direct child elements are read, through children.
 */
package oui.gui;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import oui.datatypes.OuiProjectData;
import oui.datatypes.OuiProjectData.ThemeData;
import oui.datatypes.OuiProjectData.ThemeMappings;
import oui.datatypes.OuiProjectData.ThemeType;
import oui.treenodes.OuiTreeNode;

/**
 * Holds the current project and reads it from its project file.
 */
public class OuiData {

    /**
     * Null until a call to setProjectXml gets past reading the themes.
     */
    private static OuiProjectData projectData = null;
    private static File currentProjectFile = null;

    public static OuiProjectData getProjectData() {
        return projectData;
    }

    public static File getCurrentProjectFile() {
        return currentProjectFile;
    }

    /**
     * Reads the project file. The project becomes current before its tree is built, so that a
     * node can find its theme while it is constructed.
     */
    public static void setProjectXml(File xmlFile) {
        try {
            Element project = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlFile).getDocumentElement();
            OuiProjectData pd = new OuiProjectData();
            pd.name = project.getAttribute("name");
            pd.description = project.getAttribute("description");

            for (Element file : children(project, "file")) {
                File f = new File(file.getAttribute("path"));
                pd.files.put(file.getAttribute("name"), f);
                pd.uris.put(file.getAttribute("name"), f.toURI());
            }

            for (Element theme : children(project, "theme")) {
                ThemeData td = new ThemeData(new File(theme.getAttribute("path")),
                        ThemeType.valueOf(theme.getAttribute("type")));
                for (Element mapping : children(theme, "mapping")) {
                    // A missing modelId attribute gives an empty string, which parseInt rejects
                    // with NumberFormatException, and that aborts the load.
                    int modelId = Integer.parseInt(mapping.getAttribute("modelId"));
                    String modelName = mapping.getAttribute("modelName");
                    // modelOrder is optional; without it the two-argument ThemeMappings
                    // constructor is used.
                    if (mapping.hasAttribute("modelOrder")) {
                        td.addThemeMapping(mapping.getAttribute("id"), new ThemeMappings(modelId, modelName,
                                Integer.parseInt(mapping.getAttribute("modelOrder"))));
                    } else {
                        td.addThemeMapping(mapping.getAttribute("id"), new ThemeMappings(modelId, modelName));
                    }
                }
                pd.themes.put(theme.getAttribute("name"), td);
            }

            projectData = pd;
            // getAbsoluteFile resolves a relative argument against the working directory at load
            // time.
            currentProjectFile = xmlFile.getAbsoluteFile();
            // get(0) throws IndexOutOfBoundsException when the project has no node element; any
            // further top-level node elements are ignored.
            pd.treeRoot = buildNode(children(project, "node").get(0));
        } catch (Exception ex) {
            Logger.getLogger(OuiData.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the node with the public constructor of its class that takes as many parameters as
     * the element has args; a File parameter gets a File of the arg's text. Then its child nodes.
     */
    private static OuiTreeNode buildNode(Element element) throws Exception {
        ArrayList<Element> args = children(element, "arg");
        // Only the argument count is compared, not the types, and getConstructors returns
        // constructors in no particular order. The first public constructor with the right arity
        // is used: two args match a (String, File) constructor, and the second arg is then passed
        // as a File.
        for (Constructor<?> c : Class.forName(element.getAttribute("class")).getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length == args.size()) {
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String text = args.get(i).getTextContent();
                    // Every parameter type other than File gets the String text, so a constructor
                    // that takes, say, an int fails in newInstance.
                    values[i] = (types[i] == File.class) ? new File(text) : text;
                }
                // The cast fails with ClassCastException when the class is not an OuiTreeNode,
                // which aborts the load.
                OuiTreeNode otn = (OuiTreeNode) c.newInstance(values);
                for (Element child : children(element, "node")) {
                    // The recursion builds the children depth-first, in document order.
                    otn.add(buildNode(child));
                }
                return otn;
            }
        }
        // Reached when no public constructor takes that many args, including a class with no
        // public constructors at all.
        throw new NoSuchMethodException(element.getAttribute("class") + " has no constructor for " + args.size() + " args");
    }

    private static ArrayList<Element> children(Element parent, String tag) {
        ArrayList<Element> list = new ArrayList<Element>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            // Only element nodes with exactly this tag count; text and comment nodes between them
            // are skipped.
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tag)) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
