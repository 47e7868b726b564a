/*
 * Links a GeoTIFF layer to the layer-control table and to the globe's layer list, which it fetches
 * from the GUI's shared panel on every call. Showing and hiding add the layer to that list and
 * remove it. The move methods reorder the list, where index 0 is the bottom and the last index is
 * the top. The table side reports no rows or columns.
 */
package oui.util;

import gf.GeoTiffLayer;

import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

import oui.gui.OuiGui;

public class OuiGeotiffLayerAdapter extends OuiLayer {

    protected GeoTiffLayer geotiffLayer;

    public OuiGeotiffLayerAdapter(GeoTiffLayer geotiffLayer) {
        this.geotiffLayer = geotiffLayer;
    }

    /**
     * Prints a trace line and returns, so the view does not move.
     */
    public void flyTo() {
        System.out.println("OuiGeotiffLayerAdapter.flyTo");
        return;
    }

    /**
     * Returns -1 when the layer is not in the list, and the move methods then treat that index as
     * out of range.
     */
    private int getLayerIndex() {
        return OuiGui.getWwPanel().getModel().getLayers().indexOf(geotiffLayer);
    }

    public boolean isValidIndex(int i) {
        if (i >= 0 && i < OuiGui.getWwPanel().getModel().getLayers().size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless both positions are in range, so a layer already at an end stays put: at
     * index 0, moveDown calls swap(0, -1) and the order is unchanged.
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
     * With four layers and this one at index 2, removal leaves three layers, and inserting at 0
     * shifts the former 0 and 1 up to 1 and 2.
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
        Layer l = layerList.remove(i);
        layerList.add(l);
    }

    public void moveUp() {
        int i = getLayerIndex();
        swap(i, i + 1);
    }

    public void setOpacity(double d) {
        geotiffLayer.setOpacity(d);
    }


    /**
     * Zero rows and columns leave the attribute table empty for this layer.
     */
    @Override
    public int getRowCount() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        return;
    }

    /**
     * Showing appends the layer, which puts it on top, and then calls flyTo; hiding removes it
     * from the list.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            OuiGui.getWwPanel().getModel().getLayers().add(geotiffLayer);
            flyTo();
        } else {
            OuiGui.getWwPanel().getModel().getLayers().remove(geotiffLayer);
        }
    }

    @Override
    public void setSelectable(boolean b) {
        return;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
