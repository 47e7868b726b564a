package gf;

/**
 * Replacement for the globe layer library's spot: a point in degrees with a tag of the caller's.
 */
public class Spot {

    private final double latitude;
    private final double longitude;
    private final Object tag;

    public Spot(double latitude, double longitude, Object tag) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.tag = tag;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Object getTag() {
        return tag;
    }
}
