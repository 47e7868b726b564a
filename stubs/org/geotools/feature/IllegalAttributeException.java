package org.geotools.feature;

/**
 * Replacement for the 2008 GeoTools exception: values that do not fit a feature type.
 */
public class IllegalAttributeException extends Exception {

    public IllegalAttributeException(String message) {
        super(message);
    }
}
