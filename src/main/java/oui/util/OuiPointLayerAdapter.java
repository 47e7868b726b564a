/*
 * Links a point layer to the layer-control table, with one row per spot and one column per
 * attribute of the feature stored as each spot's tag. Attribute 0, the geometry, is skipped.
 * Column counts and names come from the first spot's feature, so every spot is assumed to carry
 * the same attributes, and the table needs at least one spot. flyTo moves the globe view over the
 * layer's sector, while the move methods leave the layer order as it is.
 */
package oui.util;

import gf.PointLayer;
import gf.Spot;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.LatLon;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.view.BasicOrbitView;
import gov.nasa.worldwind.view.FlyToOrbitViewStateIterator;

import java.util.ArrayList;

import org.geotools.feature.Feature;

import oui.gui.OuiGui;

/**
 * OuiPointLayerAdapter intends to be an Adapter between the PointLayer and the TableModel
 */
public class OuiPointLayerAdapter extends OuiLayer {

    private PointLayer pointLayer;

    public OuiPointLayerAdapter(PointLayer pointLayer) {
        this.pointLayer = pointLayer;
    }

    @Override
    public void flyTo() {
        Sector sect = pointLayer.getSector();
        // Pick an altitude from which the larger extent of the sector fits in the field of view.
        double majorDimension = (sect.getDeltaLatDegrees() > sect.getDeltaLonDegrees() ? sect.getDeltaLatDegrees() : sect.getDeltaLonDegrees());
        BasicOrbitView vw = (BasicOrbitView) OuiGui.getWwPanel().getView();
        double fov = vw.getFieldOfView().getRadians();
        // Altitude is the major extent in meters divided by the sine of the field of view: a 0.1°
        // by 0.05° sector gives 11113 m, and at a 45° view that becomes about 15716 m.
        double alt = majorDimension * METERS_PER_DEGREE / Math.sin(fov);
        LatLon ll = sect.getCentroid();
        Position p = Position.fromDegrees(ll.getLatitude().getDegrees(), ll.getLongitude().getDegrees(), 0);
        // Pans to the sector's centre at ground level with zero heading and pitch, and ends at the
        // computed altitude.
        FlyToOrbitViewStateIterator pan = FlyToOrbitViewStateIterator.createPanToIterator(vw, OuiGui.getWwPanel().getModel().getGlobe(), p, Angle.ZERO, Angle.ZERO, alt);
        vw.applyStateIterator(pan);
    }

    static final double METERS_PER_DEGREE = 111131.745;

    @Override
    public void setOpacity(double d) {
        pointLayer.setOpacity(d);
    }

    @Override
    public int getRowCount() {
        ArrayList<Spot> spots = pointLayer.getSpots();
        return spots.size();
    }

    /**
     * Throws IndexOutOfBoundsException when the layer has no spots, and ClassCastException when
     * the tag is not a Feature.
     */
    private Feature getFirstFeature() {
        ArrayList<Spot> spots = pointLayer.getSpots();
        Spot spot = spots.get(0);
        return (Feature) spot.getTag();
    }

    @Override
    public int getColumnCount() {
        // A feature with the attributes location, name and id gives two columns, and column 0 then
        // maps to attribute 1, name.
        return getFirstFeature().getNumberOfAttributes() - 1;
    }

    //TODO write a check for the index against count
    @Override
    public String getColumnName(int columnIndex) {
        columnIndex++; //skip the geometry column
        String attribute = getFirstFeature().getFeatureType().getAttributeType(columnIndex).getLocalName();
        return attribute;
    }

    //TODO write a check for the index against count
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column reports String, but the first feature is still looked up, so an empty layer
        // throws here too.
        columnIndex++; //skip the geometry column
        getFirstFeature().getFeatureType();
        return String.class;
    }

    //TODO write a check for the index against count
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        columnIndex++;
        return false;
    }

    //TODO write a check for the index against count
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Row r reads spot r, and column c reads attribute c + 1 of that spot's feature.
        columnIndex++;
        Spot spot = this.pointLayer.getSpots().get(rowIndex);
        Feature feat = (Feature) spot.getTag();
        return feat.getAttribute(columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Cells are never editable, so table edits do not reach this method; a direct call throws.
        columnIndex++;
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            OuiGui.getWwPanel().getModel().getLayers().add(pointLayer);
            flyTo();
        } else {
            OuiGui.getWwPanel().getModel().getLayers().remove(pointLayer);
        }
    }

    /**
     * Leaves the layer's place in the list unchanged, as do the other three move methods.
     */
    public void moveBottom() {
    }

    public void moveTop() {
    }

    public void moveDown() {
    }

    public void moveUp() {
    }

    /**
     * Both branches pass the flag straight to the layer's pick setting, and isSelectable reads it
     * back.
     */
    @Override
    public void setSelectable(boolean b) {
        if (b) {
            pointLayer.setPickEnabled(b);
        } else {
            pointLayer.setPickEnabled(b);
        }

    }

    @Override
    public boolean isSelectable() {
        return pointLayer.isPickEnabled();
    }
}
