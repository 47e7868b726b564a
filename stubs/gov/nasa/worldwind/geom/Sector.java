package gov.nasa.worldwind.geom;

/**
 * Stand-in for the globe renderer's sector: a latitude and longitude box in degrees.
 */
public class Sector {

    private final double minLat;
    private final double maxLat;
    private final double minLon;
    private final double maxLon;

    /**
     * Takes degrees as doubles, while World Wind's Sector constructor takes Angle values.
     */
    public Sector(double minLat, double maxLat, double minLon, double maxLon) {
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
    }

    public double getDeltaLatDegrees() {
        return maxLat - minLat;
    }

    public double getDeltaLonDegrees() {
        return maxLon - minLon;
    }

    public LatLon getCentroid() {
        return new LatLon(Angle.fromDegrees((minLat + maxLat) / 2), Angle.fromDegrees((minLon + maxLon) / 2));
    }
}
