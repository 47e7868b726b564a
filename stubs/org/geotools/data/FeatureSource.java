package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureType;

/**
 * Replacement for the 2008 GeoTools feature source: the features of one type, read.
 */
public interface FeatureSource {

    FeatureType getSchema();

    FeatureCollection getFeatures() throws IOException;
}
