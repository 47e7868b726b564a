package gov.nasa.worldwind.view;

import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;

/**
 * Stand-in for the globe renderer's orbit view: a centre, an altitude and a field of view.
 */
public class BasicOrbitView {

    private Position center = Position.fromDegrees(0, 0, 0);
    private double altitude = 1.0e7;
    private final Angle fieldOfView = Angle.fromDegrees(45);

    public Angle getFieldOfView() {
        return fieldOfView;
    }

    public Position getCenterPosition() {
        return center;
    }

    public double getAltitude() {
        return altitude;
    }

    public void applyStateIterator(FlyToOrbitViewStateIterator iterator) {
        center = iterator.getCenter();
        altitude = iterator.getAltitude();
    }
}
