package oui.treenodes;

import org.geotools.feature.Feature;

/**
 * A tree node with a layer on the globe. The layer is on the globe while the node is visible.
 */
public interface OuiMapTreeNode {

    public boolean isVisible();

    public void setVisible(boolean visible);

    public void flyTo();

    public void moveUp();

    public void moveDown();

    public void moveTop();

    public void moveBottom();

    public void setOpacity(double opacity);

    public void setSelectable(boolean selectable);

    public Feature getSelectedFeature();

    /**
     * The name the model knows the feature by, or null when it has none.
     */
    public String getLookupTagForFeature(Feature feature);
}
