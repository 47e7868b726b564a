package gov.nasa.worldwind.view;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.globes.Globe;

/**
 * Stand-in for the globe renderer's animated pan: it only holds the target centre and altitude, and
 * the view takes them at once.
 */
public class FlyToOrbitViewStateIterator {

    private final Position center;
    private final double altitude;

    private FlyToOrbitViewStateIterator(Position center, double altitude) {
        this.center = center;
        this.altitude = altitude;
    }

    public static FlyToOrbitViewStateIterator createPanToIterator(BasicOrbitView view, Globe globe,
            Position center, Angle heading, Angle pitch, double altitude) {
        return new FlyToOrbitViewStateIterator(center, altitude);
    }

    Position getCenter() {
        return center;
    }

    double getAltitude() {
        return altitude;
    }
}
