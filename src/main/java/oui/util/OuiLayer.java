package oui.util;

import javax.swing.table.AbstractTableModel;

/**
 * Common superclass for the adapters from ShapefileLayer, PointLayer, and GeoTiffLayer to the TableModel.
 */
public abstract class OuiLayer extends AbstractTableModel {

    /**
     * Layer operations shared by every adapter. Each move method changes the layer's place in the
     * globe's drawing order, and an adapter may leave the move methods empty.
     */
    public abstract void flyTo();

    public abstract void moveDown();

    public abstract void moveBottom();

    public abstract void moveTop();

    public abstract void moveUp();

    public abstract void setOpacity(double opacity);

    public abstract void setVisible(boolean visible);

    public abstract void setSelectable(boolean selectable);

    public abstract boolean isSelectable();
}
