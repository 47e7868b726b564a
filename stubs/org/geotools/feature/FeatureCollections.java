package org.geotools.feature;

/**
 * Replacement for the 2008 GeoTools feature collection factory.
 */
public final class FeatureCollections {

    private FeatureCollections() {
    }

    public static FeatureCollection newCollection() {
        return new FeatureCollection();
    }
}
