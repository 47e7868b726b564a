package oui.datatypes;

import java.io.File;
import java.net.URI;
import java.util.HashMap;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oui.treenodes.OuiTreeNode;

/**
 * All the data needed for a given OUI project is stored in
 * an object of this class.
 * 
 *  This includes the project tree, the files and themes
 *  for this project and the log file. 
 */
public class OuiProjectData implements TreeModel {
	// Identification of the project lives here
	public String name;			// Name
	public String description;	// Description of the project
	public File logFile;
	
	// All the project data is hanging on this root.
	public OuiTreeNode treeRoot;

	// TreeModel methods

	public Object getRoot(){
		return (this.treeRoot);
	}
	/**
	 * Every node given to these TreeModel methods must be an OuiTreeNode, or the cast throws
	 * ClassCastException.
	 */
	public Object getChild(Object parent, int index) {
		OuiTreeNode otn = (OuiTreeNode) parent;
		return (otn.getChildAt(index));
	}
	public int getChildCount(Object parent) {
		OuiTreeNode otn = (OuiTreeNode) parent;
		return (otn.getChildCount());
	}
	/**
	 * A node is a leaf exactly when it has no children, whatever kind of node it is.
	 */
	public boolean isLeaf(Object node){
		OuiTreeNode otn = (OuiTreeNode) node;
		if(otn.getChildCount() == 0)
			return(true);
		return(false);
	}
	/**
	 * Edits coming from a tree view are ignored; no node value changes here.
	 */
	public void	valueForPathChanged(TreePath path, Object newValue){}
	public int getIndexOfChild(Object parent, Object child){
		OuiTreeNode otn = (OuiTreeNode) parent;
		return(otn.getIndex((OuiTreeNode) child));
	}
	
	/**
	 * Listeners are not kept, so this model never fires tree change events.
	 */
	public void addTreeModelListener(TreeModelListener l){}
	public 	void removeTreeModelListener(TreeModelListener l){}

		
	// The files used in the project, indexed by descriptive name.
	public HashMap<String, File> files = new HashMap<String, File>();
	// The URIs for the files used in the project, 
	// indexed by descriptive name.
	public HashMap<String, URI> uris = new HashMap<String, URI>();

	// Indicate the type of theme
	public enum ThemeType {SHAPEFILE, ASCIIRASTER, GEOTIFF };

	// Theme mappings. modelOrder may be null.
	public static class ThemeMappings {
		/**
		 * modelOrder stays null when the two-argument constructor is used.
		 */
		public Integer modelId;
		public String modelName;
		public Integer modelOrder;

		public ThemeMappings(int modelId, String modelName) {
			this.modelId = new Integer(modelId);
			this.modelName = modelName;
		}
		public ThemeMappings(int modelId, String modelName, int modelOrder) {
			this(modelId, modelName);
			this.modelOrder = new Integer(modelOrder);			
		}
	}

	// Theme fileinfo and mappings.
	public static class ThemeData {
		public File file;
		public ThemeType type;

		// Additional information once mapping is done
		public HashMap<String, ThemeMappings> mappings;
		// After instantiating with constructor mappings are added 
		// using addThemeMapping.
		public ThemeData(File file, ThemeType type) {			
			this.file = file;
			this.type = type;
		}	
		public void addThemeMapping(String themeId, ThemeMappings tm) {
			// mappings stays null until the first call, so readers must check for null. A later
			// call with the same themeId replaces the earlier mapping.
			if(mappings == null)
				mappings = new HashMap<String, ThemeMappings>();
			mappings.put(themeId, tm);
		}		
	}

	// The themes. A map from theme names to a combination of 
	// file, filetype, and mapping info (called metadata for lack
	// of a better term)
	public HashMap<String, ThemeData> themes = new HashMap<String, ThemeData>();
}
