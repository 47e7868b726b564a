package oui.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.geotools.data.DataStoreFactorySpi;
import org.geotools.data.DataUtilities;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FeatureStore;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureCollections;
import org.geotools.feature.FeatureType;
import org.geotools.feature.IllegalAttributeException;
import org.geotools.feature.SchemaException;
import org.geotools.referencing.crs.DefaultGeographicCRS;

/**
 * This class uses the Geotools API for creating Shapefiles. The simple shapefile is point based only, and so the method here, write(...), writes points.
 * The main method is an example that writes random points.
 */
public class ShapeFileFromLayer {

    /**
     * Demo that writes 30 random points to the file given as args[0], or to a fixed path when none is given.
     */
    public static void main(String[] args) throws Exception {

        File shapeFile = new File(args.length > 0 ? args[0] : "C:/jdoe/data/oui/oui3_projects/feather/oui_work/shapes/crap.shp");
        // Runs only when the path is a directory or ends in "shp" or "SHP"; mixed case such as
        // "Shp" is skipped.
        if (shapeFile.isDirectory() || shapeFile.getPath().endsWith("shp") || shapeFile.getPath().endsWith("SHP")) {




            Random r = new Random();
            int nPoints = 30;
            String[] names = new String[nPoints];
            String[] ids = new String[nPoints];
            String[] types = new String[nPoints];
            double[] lat = new double[nPoints];
            double[] lon = new double[nPoints];
            double[] ele = new double[nPoints];
            for (int i = 0; i < nPoints; i++) {
                names[i] = "name " + i;
                ids[i] = "id " + i;
                types[i] = "NWSCOOP";
                // Latitude falls in [40, 40.1), longitude in [-107, -106.9) and elevation in [500,
                // 510).
                lat[i] = 40 + r.nextDouble() / 10.0;
                lon[i] = -107 + r.nextDouble() / 10.0; //random lat, lon
                ele[i] = 500 + r.nextDouble() * 10.0; //random elevation

            }

            write(shapeFile, names, ids, types, lat, lon, ele);


        }


    }


    /**
     * Write the points to a shapefile.
     *
     * 
     * @param shapeFile
     * @param names
     * @param ids
     * @param types
     * @param lat
     * @param lon
     * @param ele 
     * @throws IOException when the shapefile cannot be written
     */
    public static void write(File shapeFile, String[] names, String[] ids, String[] types, double[] lat, double[] lon, double[] ele) throws IOException {

        // The arrays are parallel and indexed by point. Their length comes from names, so the
        // other arrays must be at least that long. Empty arrays write nothing, and no data store
        // is created.
        FeatureCollection collection = FeatureCollections.newCollection();
        GeometryFactory geometryFactory = new GeometryFactory();
        DataStoreFactorySpi dataStoreFactory = new ShapefileDataStoreFactory();

        try {
            // Attribute 0 is the Point geometry. The order of values in fields below must match
            // this type.
            final FeatureType TYPE = DataUtilities.createType("Location", "location:Point," + "name:String,"
                    + "id:String,"
                    + "type:String,"
                    + "latitude:double,"
                    + "longitude:double,"
                    + "elevation:double"
                    );

            Map<String, Object> create = new HashMap<String, Object>();
            // Parameters for ShapefileDataStoreFactory: the target URL and a request for a spatial
            // index.
            create.put("url", shapeFile.toURI().toURL());
            create.put("create spatial index", Boolean.TRUE);
            for (int i = 0; i < names.length; i++) {


                // JTS coordinates are (x, y), so longitude comes first.
                Point point = geometryFactory.createPoint(new Coordinate(lon[i], lat[i]));
                Object[] fields = {point, names[i], ids[i], types[i], lat[i], lon[i], ele[i]};
                Feature feature = TYPE.create(fields);
                collection.add(feature);

                // The store and schema are created once per point, inside the loop, and each pass
                // adds the whole collection gathered so far (i + 1 features).
                ShapefileDataStore newDataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(create);
                newDataStore.createSchema(TYPE);

                // Records WGS84 geographic coordinates, matching the latitude and longitude in
                // degrees.
                newDataStore.forceSchemaCRS(DefaultGeographicCRS.WGS84);

                /*
                 * Write the features to the shapefile
                 */
                Transaction transaction = new DefaultTransaction("create");

                // The schema defines a single type, taken at index 0.
                String typeName = newDataStore.getTypeNames()[0];
                FeatureStore featureStore = (FeatureStore) newDataStore.getFeatureSource(typeName);

                featureStore.setTransaction(transaction);
                try {
                    featureStore.addFeatures(collection);
                    transaction.commit();

                } catch (Exception problem) {
                    problem.printStackTrace();
                    // A failed write rolls back this pass and ends the remaining points.
                    transaction.rollback();
                    throw problem;

                } finally {
                    transaction.close();
                }
            }
        } catch (IOException ex) {
            // These errors end the remaining points and reach the caller.
            throw ex;
        } catch (IllegalAttributeException ex) {
            ex.printStackTrace();
        } catch (SchemaException ex) {
            ex.printStackTrace();


        }



    }
}
