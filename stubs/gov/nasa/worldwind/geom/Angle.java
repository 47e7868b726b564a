package gov.nasa.worldwind.geom;

/**
 * Stand-in for the globe renderer's angle.
 */
public final class Angle {

    public static final Angle ZERO = fromDegrees(0);

    private final double degrees;

    private Angle(double degrees) {
        this.degrees = degrees;
    }

    public static Angle fromDegrees(double degrees) {
        return new Angle(degrees);
    }

    public double getDegrees() {
        return degrees;
    }

    public double getRadians() {
        return Math.toRadians(degrees);
    }
}
