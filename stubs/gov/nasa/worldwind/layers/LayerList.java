package gov.nasa.worldwind.layers;

import java.util.ArrayList;

/**
 * Stand-in for the globe renderer's layer list: the layers in drawing order, first drawn first.
 */
public class LayerList extends ArrayList<Layer> {
}
