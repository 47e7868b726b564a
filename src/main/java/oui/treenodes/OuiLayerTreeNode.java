package oui.treenodes;

import org.geotools.feature.Feature;

import oui.util.OuiLayer;

/**
 * A map node whose calls go to its layer adapter, which is also the node's attribute table.
 */
public abstract class OuiLayerTreeNode extends OuiTreeNode implements OuiMapTreeNode {

    protected OuiLayer layer;
    private boolean visible = false;

    public OuiLayerTreeNode(String name, String description, String type) {
        super(name, description, type);
    }

    public OuiLayer getLayer() {
        return layer;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        layer.setVisible(visible);
    }

    public void flyTo() {
        layer.flyTo();
    }

    public void moveUp() {
        layer.moveUp();
    }

    public void moveDown() {
        layer.moveDown();
    }

    public void moveTop() {
        layer.moveTop();
    }

    public void moveBottom() {
        layer.moveBottom();
    }

    public void setOpacity(double opacity) {
        layer.setOpacity(opacity);
    }

    public void setSelectable(boolean selectable) {
        layer.setSelectable(selectable);
    }

    /**
     * The layers keep no picked feature, so there is none to give.
     */
    public Feature getSelectedFeature() {
        return null;
    }

    public String getLookupTagForFeature(Feature feature) {
        return null;
    }
}
