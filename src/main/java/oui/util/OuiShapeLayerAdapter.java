/*
 * Links a shapefile layer to the layer-control table and to the globe's layer list. Rows are the
 * layer's features, and columns are their attributes from index 1 on, skipping the geometry at 0.
 * Column names come from the feature source's schema, while the column count and classes come from
 * the first feature. The move methods reorder the shared layer list, where index 0 is the bottom
 * and the last index is the top, and visibility adds the layer to that list or removes it.
 */
package oui.util;

import gf.ShapefileLayer;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import org.geotools.data.FeatureSource;
import org.geotools.feature.AttributeType;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureType;

import oui.gui.OuiGui;
import oui.treenodes.OuiTreeNode;

public class OuiShapeLayerAdapter extends OuiLayer {

    protected ShapefileLayer shapefileLayer;
    protected OuiTreeNode treeNode;

    public OuiShapeLayerAdapter(OuiTreeNode treeNode, ShapefileLayer shapefileLayer) {
        this.shapefileLayer = shapefileLayer;
        this.treeNode = treeNode;
    }

    public void flyTo() {
        shapefileLayer.flyTo(OuiGui.getWwPanel());
        return;
    }

    /**
     * Returns -1 when the layer is not shown, and isValidIndex rejects that value.
     */
    private int getLayerIndex() {
        return OuiGui.getWwPanel().getModel().getLayers().indexOf(shapefileLayer);
    }

    public boolean isValidIndex(int i) {
        if (i >= 0 && i < OuiGui.getWwPanel().getModel().getLayers().size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes no change unless both indices are in range: with three layers and this one at 2,
     * moveUp calls swap(2, 3) and leaves the order as it is.
     */
    private void swap(int a, int b) {
        LayerList layerList = OuiGui.getWwPanel().getModel().getLayers();
        if (isValidIndex(a) && isValidIndex(b)) {
            Layer la = layerList.get(a);
            Layer lb = layerList.get(b);
            layerList.set(a, lb);
            layerList.set(b, la);
        }
    }

    public void moveDown() {
        int i = getLayerIndex();
        swap(i, i - 1);
    }

    /**
     * A layer that is absent from the list is left alone; otherwise removal followed by insertion
     * keeps the list size the same.
     */
    public void moveBottom() {
        int i = getLayerIndex();
        if (!isValidIndex(i)) {
            return;
        }
        LayerList layerList = OuiGui.getWwPanel().getModel().getLayers();
        Layer l = layerList.remove(i);
        layerList.add(0, l);
    }

    public void moveTop() {
        int i = getLayerIndex();
        if (!isValidIndex(i)) {
            return;
        }
        LayerList layerList = OuiGui.getWwPanel().getModel().getLayers();
        // Appending after removal makes the layer the last and topmost entry.
        Layer l = layerList.remove(i);
        layerList.add(l);
    }

    public void moveUp() {
        int i = getLayerIndex();
        swap(i, i + 1);
    }


    public void setOpacity(double d) {
        shapefileLayer.setOpacity(d);
    }

    @Override
    public int getRowCount() {
        Feature[] features = shapefileLayer.getFeatures();
        return features.length;
    }

    @Override
    public int getColumnCount() {
        // An empty feature array throws ArrayIndexOutOfBoundsException here; a geometry plus three
        // fields gives three columns.
        Feature feat = shapefileLayer.getFeatures()[0];
        return feat.getNumberOfAttributes() - 1;
    }

    @Override
    public String getColumnName(int columnIndex) {
        columnIndex++; //skip the geometry column
        FeatureSource featureSource = shapefileLayer.getFeatureSource();
        FeatureType schema = featureSource.getSchema();
        AttributeType[] attributeTypes = schema.getAttributeTypes();
        // The name is read from the schema, so it is available even when there are no features;
        // index c + 1 skips the geometry type.
        return attributeTypes[columnIndex].getLocalName();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        columnIndex++; //skip the geometry column
        Feature feat = shapefileLayer.getFeatures()[0];
        // The class is the runtime class of the first feature's value in that column, so a null
        // value there throws NullPointerException, and other rows are assumed to hold the same
        // class.
        return feat.getAttribute(columnIndex).getClass();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        columnIndex++;
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        columnIndex++;
        Feature feat = shapefileLayer.getFeatures()[rowIndex];
        return feat.getAttribute(columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        columnIndex++;
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            OuiGui.getWwPanel().getModel().getLayers().add(shapefileLayer);
            // Appending places the layer on top before the view flies to it.
            flyTo();
        } else {
            OuiGui.getWwPanel().getModel().getLayers().remove(shapefileLayer);
        }

    }

    @Override
    public void setSelectable(boolean b) {
        shapefileLayer.setPickEnabled(b);
    }

    @Override
    public boolean isSelectable() {
        return shapefileLayer.isPickEnabled();
    }
}
