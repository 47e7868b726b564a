package org.geotools.feature;

/**
 * Replacement for the 2008 GeoTools exception: a feature type that cannot be built.
 */
public class SchemaException extends Exception {

    public SchemaException(String message) {
        super(message);
    }
}
