package org.geotools.feature;

/**
 * Replacement for the 2008 GeoTools attribute type: a name and the class its values have.
 */
public class AttributeType {

    private final String localName;
    private final Class<?> binding;

    public AttributeType(String localName, Class<?> binding) {
        this.localName = localName;
        this.binding = binding;
    }

    public String getLocalName() {
        return localName;
    }

    public Class<?> getBinding() {
        return binding;
    }
}
