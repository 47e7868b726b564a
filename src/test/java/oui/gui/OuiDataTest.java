/*
 * Tests the project loader by writing a small project XML to a temporary file, loading it through
 * OuiData.setProjectXml and checking the parsed files, URIs, themes, mappings and node tree.
 * FileNode is named in a node element by class, so its constructor shows how the text of an arg
 * element reaches a File parameter.
 */
package oui.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import oui.datatypes.OuiProjectData;
import oui.treenodes.OuiTreeNode;

/**
 * The project loader's rules.
 */
public class OuiDataTest {

    /** A node with a File parameter, to see what the loader gives it. */
    public static class FileNode extends OuiTreeNode {

        public File file;

        /**
         * The loader builds this node from two arg elements, the second of which must arrive as a
         * File.
         */
        public FileNode(String name, File file) {
            super(name, "", "");
            this.file = file;
        }
    }

    @Test
    public void filesThemesMappingsAndFileArguments() throws Exception {
        File xml = File.createTempFile("project", ".xml");
        xml.deleteOnExit();
        Files.writeString(xml.toPath(), "<project name='P' description='D'>"
                + "<file name='control' path='a/b.control'/>"
                + "<theme name='T' type='GEOTIFF' path='g.tif'><mapping id='7' modelId='3' modelName='m3' modelOrder='2'/>"
                + "<mapping id='8' modelId='4' modelName='m4'/></theme>"
                + "<node class='oui.treenodes.OuiTreeNode'><arg>Root</arg><arg>d</arg><arg>t</arg>"
                + "<node class='oui.gui.OuiDataTest$FileNode'><arg>F</arg><arg>x/y.dat</arg></node></node></project>");
        OuiData.setProjectXml(xml);
        OuiProjectData pd = OuiData.getProjectData();
        assertEquals(xml, OuiData.getCurrentProjectFile());
        assertEquals(new File("a/b.control"), pd.files.get("control"));
        // Each file entry is also kept as a URI, equal to the URI of the same relative File.
        assertEquals(new File("a/b.control").toURI(), pd.uris.get("control"));
        OuiProjectData.ThemeData td = pd.themes.get("T");
        assertEquals(OuiProjectData.ThemeType.GEOTIFF, td.type);
        assertEquals(new File("g.tif"), td.file);
        assertEquals("m3", td.mappings.get("7").modelName);
        assertEquals(Integer.valueOf(2), td.mappings.get("7").modelOrder);
        // Mapping 8 has no modelOrder attribute, so its order stays null rather than a default
        // number.
        assertNull(td.mappings.get("8").modelOrder);
        assertEquals("Root", pd.treeRoot.getName());
        // The text x/y.dat arrives as a File equal to new File("x/y.dat"), so the relative path is
        // kept as written.
        assertEquals(new File("x/y.dat"), ((FileNode) pd.treeRoot.getChildAt(0)).file);
    }
}
