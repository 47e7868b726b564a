package org.geotools.feature;

import java.util.ArrayList;

/**
 * Replacement for the 2008 GeoTools feature collection: features in order.
 */
public class FeatureCollection extends ArrayList<Feature> {
}
