package org.geotools.data.shapefile;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.geotools.data.DataStoreFactorySpi;

/**
 * Replacement for the 2008 GeoTools shapefile store factory. Of the parameters only "url" (the .shp
 * file) is used; no spatial index is written.
 */
public class ShapefileDataStoreFactory implements DataStoreFactorySpi {

    public ShapefileDataStore createNewDataStore(Map<String, ?> params) throws IOException {
        return new ShapefileDataStore((URL) params.get("url"));
    }
}
