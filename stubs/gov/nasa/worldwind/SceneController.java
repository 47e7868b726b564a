package gov.nasa.worldwind;

/**
 * Stand-in for the globe renderer's scene controller: keeps the vertical exaggeration.
 */
public class SceneController {

    private double verticalExaggeration = 1;

    public double getVerticalExaggeration() {
        return verticalExaggeration;
    }

    public void setVerticalExaggeration(double verticalExaggeration) {
        this.verticalExaggeration = verticalExaggeration;
    }
}
