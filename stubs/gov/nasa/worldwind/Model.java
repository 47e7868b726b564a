package gov.nasa.worldwind;

import gov.nasa.worldwind.globes.Globe;
import gov.nasa.worldwind.layers.LayerList;

/**
 * Stand-in for the globe renderer's model: the globe and its layers.
 */
public interface Model {

    LayerList getLayers();

    Globe getGlobe();
}
