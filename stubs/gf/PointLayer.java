package gf;

import gov.nasa.worldwind.geom.Sector;
import gov.nasa.worldwind.layers.Layer;

import java.util.ArrayList;

/**
 * Replacement for the globe layer library's point layer: a globe layer of spots.
 */
public class PointLayer extends Layer {

    private final ArrayList<Spot> spots;

    public PointLayer(String name, ArrayList<Spot> spots) {
        setName(name);
        this.spots = spots;
    }

    public ArrayList<Spot> getSpots() {
        return spots;
    }

    /**
     * The bounds of the spots.
     */
    public Sector getSector() {
        double minLat = Double.POSITIVE_INFINITY;
        double maxLat = Double.NEGATIVE_INFINITY;
        double minLon = Double.POSITIVE_INFINITY;
        double maxLon = Double.NEGATIVE_INFINITY;
        for (Spot spot : spots) {
            minLat = Math.min(minLat, spot.getLatitude());
            maxLat = Math.max(maxLat, spot.getLatitude());
            minLon = Math.min(minLon, spot.getLongitude());
            maxLon = Math.max(maxLon, spot.getLongitude());
        }
        return new Sector(minLat, maxLat, minLon, maxLon);
    }
}
