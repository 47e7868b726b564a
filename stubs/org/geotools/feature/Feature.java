package org.geotools.feature;

/**
 * Replacement for the 2008 GeoTools feature: the values of a feature type's attributes, attribute 0
 * being the geometry.
 */
public class Feature {

    private final FeatureType featureType;
    private final Object[] values;

    Feature(FeatureType featureType, Object[] values) {
        this.featureType = featureType;
        this.values = values;
    }

    public FeatureType getFeatureType() {
        return featureType;
    }

    public int getNumberOfAttributes() {
        return values.length;
    }

    public Object getAttribute(int index) {
        return values[index];
    }
}
