package gov.nasa.worldwind;

import gov.nasa.worldwind.globes.Globe;
import gov.nasa.worldwind.layers.LayerList;

/**
 * Stand-in for the globe renderer's basic model: one globe and an empty layer list.
 */
public class BasicModel implements Model {

    private final LayerList layers = new LayerList();
    private final Globe globe = new Globe();

    public LayerList getLayers() {
        return layers;
    }

    public Globe getGlobe() {
        return globe;
    }
}
