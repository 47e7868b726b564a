package org.geotools.data;

import java.io.IOException;
import java.util.Map;

/**
 * Replacement for the 2008 GeoTools data store factory.
 */
public interface DataStoreFactorySpi {

    /**
     * Makes a store for new content; the parameters name its place under the key "url".
     */
    DataStore createNewDataStore(Map<String, ?> params) throws IOException;
}
