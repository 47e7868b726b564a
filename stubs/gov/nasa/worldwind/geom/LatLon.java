package gov.nasa.worldwind.geom;

/**
 * Stand-in for the globe renderer's latitude and longitude pair.
 */
public class LatLon {

    private final Angle latitude;
    private final Angle longitude;

    public LatLon(Angle latitude, Angle longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Angle getLatitude() {
        return latitude;
    }

    public Angle getLongitude() {
        return longitude;
    }
}
