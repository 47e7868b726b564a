package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureType;

/**
 * Replacement for the 2008 GeoTools data store: a store of features of one or more types.
 */
public interface DataStore {

    void createSchema(FeatureType featureType) throws IOException;

    String[] getTypeNames() throws IOException;

    FeatureSource getFeatureSource(String typeName) throws IOException;
}
