package org.geotools.data.shapefile;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.DataStore;
import org.geotools.data.FeatureStore;
import org.geotools.data.Transaction;
import org.geotools.feature.AttributeType;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureType;
import org.geotools.feature.IllegalAttributeException;
import org.geotools.referencing.crs.DefaultGeographicCRS;

/**
 * Replacement for the 2008 GeoTools shapefile store: one ESRI shapefile (.shp, .shx, .dbf, .prj).
 * It reads point, polyline and polygon files with their character and numeric fields, and writes
 * point files; each commit writes the whole file anew.
 */
public class ShapefileDataStore implements DataStore {

    private final String base;
    private final String typeName;
    private FeatureType schema;
    private List<Feature> features;

    /**
     * Opens the shapefile at the URL of its .shp file; it is read when its feature source is first asked for.
     */
    public ShapefileDataStore(URL url) {
        try {
            String path = new File(url.toURI()).getPath();
            base = path.toLowerCase().endsWith(".shp") ? path.substring(0, path.length() - 4) : path;
        } catch (URISyntaxException ex) {
            throw new IllegalArgumentException(url.toString(), ex);
        }
        typeName = new File(base).getName();
    }

    private File file(String extension) {
        return new File(base + extension);
    }

    /**
     * Starts the file anew, empty, with the attributes of the given type.
     */
    public void createSchema(FeatureType featureType) throws IOException {
        schema = new FeatureType(typeName, featureType.getAttributeTypes());
        features = new ArrayList<Feature>();
        write();
    }

    public void forceSchemaCRS(DefaultGeographicCRS crs) throws IOException {
        Files.write(file(".prj").toPath(), crs.toWKT().getBytes(StandardCharsets.ISO_8859_1));
    }

    public String[] getTypeNames() {
        return new String[]{typeName};
    }

    /**
     * Reads the file, unless the store has its features already.
     */
    public FeatureStore getFeatureSource(String typeName) throws IOException {
        read();
        return new Store();
    }

    private void read() throws IOException {
        if (features != null) {
            return;
        }
        List<Geometry> shapes = new ArrayList<Geometry>();
        Class<?> geometryClass = ShpFile.read(file(".shp"), shapes);
        List<AttributeType> types = new ArrayList<AttributeType>();
        types.add(new AttributeType("the_geom", geometryClass));
        List<Object[]> rows = DbfFile.read(file(".dbf"), types);
        schema = new FeatureType(typeName, types.toArray(new AttributeType[0]));
        features = new ArrayList<Feature>();
        try {
            for (int i = 0; i < shapes.size(); i++) {
                Object[] values = new Object[types.size()];
                values[0] = shapes.get(i);
                System.arraycopy(rows.get(i), 0, values, 1, values.length - 1);
                features.add(schema.create(values));
            }
        } catch (IllegalAttributeException ex) {
            throw new IOException(ex);
        }
    }

    private void write() throws IOException {
        if (schema.getAttributeType(0).getBinding() != Point.class) {
            throw new IOException("Only point shapefiles are written, not " + schema.getAttributeType(0).getBinding().getSimpleName());
        }
        List<Point> points = new ArrayList<Point>();
        for (Feature feature : features) {
            points.add((Point) feature.getAttribute(0));
        }
        ShpFile.writePoints(file(".shp"), file(".shx"), points);
        DbfFile.write(file(".dbf"), schema.getAttributeTypes(), features);
    }

    /**
     * The features of the file; new ones are held in the transaction's state until it commits.
     */
    private class Store implements FeatureStore, Transaction.State {

        private Transaction transaction;
        private final List<Feature> added = new ArrayList<Feature>();

        public FeatureType getSchema() {
            return schema;
        }

        public FeatureCollection getFeatures() {
            FeatureCollection collection = new FeatureCollection();
            collection.addAll(features);
            return collection;
        }

        public void setTransaction(Transaction transaction) {
            this.transaction = transaction;
        }

        public void addFeatures(FeatureCollection collection) {
            if (transaction.getState(this) == null) {
                added.clear();
                transaction.putState(this, this);
            }
            added.addAll(collection);
        }

        public void commit() throws IOException {
            features.addAll(added);
            added.clear();
            write();
        }
    }
}
