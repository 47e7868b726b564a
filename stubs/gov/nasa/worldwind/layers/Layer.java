package gov.nasa.worldwind.layers;

/**
 * Stand-in for the globe renderer's layer: a name, an opacity and a pick flag.
 */
public class Layer {

    private String name;
    private double opacity = 1;
    private boolean pickEnabled = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public boolean isPickEnabled() {
        return pickEnabled;
    }

    public void setPickEnabled(boolean pickEnabled) {
        this.pickEnabled = pickEnabled;
    }
}
