package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

/**
 * Replacement for the 2008 GeoTools feature store: a feature source that takes new features within
 * a transaction.
 */
public interface FeatureStore extends FeatureSource {

    void setTransaction(Transaction transaction);

    void addFeatures(FeatureCollection features) throws IOException;
}
