package org.geotools.data;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.Map;

import org.geotools.feature.AttributeType;
import org.geotools.feature.FeatureType;
import org.geotools.feature.SchemaException;

/**
 * Replacement for the 2008 GeoTools data utilities: feature types from a "name:Type,..." text.
 */
public final class DataUtilities {

    private static final Map<String, Class<?>> TYPES = Map.of("Point", Point.class,
            "LineString", LineString.class, "Polygon", Polygon.class, "MultiPolygon", MultiPolygon.class,
            "String", String.class, "int", Integer.class, "Integer", Integer.class,
            "double", Double.class, "Double", Double.class);

    private DataUtilities() {
    }

    public static FeatureType createType(String typeName, String typeSpec) throws SchemaException {
        String[] specs = typeSpec.split(",");
        AttributeType[] types = new AttributeType[specs.length];
        for (int i = 0; i < specs.length; i++) {
            String[] nameAndType = specs[i].split(":");
            // Only name:Type with one of the nine names above is accepted here, while GeoTools
            // also takes class names, hints and a * default-geometry mark.
            Class<?> binding = nameAndType.length == 2 ? TYPES.get(nameAndType[1].trim()) : null;
            if (binding == null) {
                throw new SchemaException("Unknown attribute type in " + specs[i]);
            }
            types[i] = new AttributeType(nameAndType[0].trim(), binding);
        }
        return new FeatureType(typeName, types);
    }
}
