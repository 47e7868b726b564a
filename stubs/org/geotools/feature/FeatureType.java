package org.geotools.feature;

/**
 * Replacement for the 2008 GeoTools feature type: a type name and its attribute types, attribute 0
 * being the geometry.
 */
public class FeatureType {

    private final String typeName;
    private final AttributeType[] attributeTypes;

    public FeatureType(String typeName, AttributeType[] attributeTypes) {
        this.typeName = typeName;
        this.attributeTypes = attributeTypes;
    }

    public String getTypeName() {
        return typeName;
    }

    public AttributeType getAttributeType(int index) {
        return attributeTypes[index];
    }

    public AttributeType[] getAttributeTypes() {
        return attributeTypes.clone();
    }

    /**
     * Builds a feature of this type; each value is null or of its attribute's class.
     */
    public Feature create(Object[] values) throws IllegalAttributeException {
        if (values.length != attributeTypes.length) {
            throw new IllegalAttributeException(typeName + " has " + attributeTypes.length
                    + " attributes, not " + values.length);
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && !attributeTypes[i].getBinding().isInstance(values[i])) {
                throw new IllegalAttributeException(attributeTypes[i].getLocalName() + " takes "
                        + attributeTypes[i].getBinding().getSimpleName() + ", not " + values[i].getClass().getSimpleName());
            }
        }
        return new Feature(this, values.clone());
    }
}
