/*
 * Writes a few gauge points to a shapefile in a temporary folder and reads them back through the
 * GeoTools ShapefileDataStore. Each feature carries its point geometry as attribute 0, followed by
 * six attributes built from the parallel input arrays. Writing also creates a .prj file next to
 * the .shp, and writing into a folder that does not exist must fail with an IOException.
 */
package oui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.Feature;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShapeFileFromLayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A shapefile holds a single feature type, so the first type name is used to read all
     * features.
     */
    private static List<Feature> read(File shp) throws Exception {
        ShapefileDataStore store = new ShapefileDataStore(shp.toURI().toURL());
        return store.getFeatureSource(store.getTypeNames()[0]).getFeatures();
    }

    @Test
    public void writtenPointsReadBack() throws Exception {
        File shp = new File(folder.getRoot(), "gauges.shp");
        // The arrays run in parallel, one entry per point: names, ids, types, latitudes,
        // longitudes and elevations.
        ShapeFileFromLayer.write(shp, new String[]{"Bear Creek", "Elk Park", "Lost Lake"},
                new String[]{"1", "2", "3"}, new String[]{"NWSCOOP", "SNOTEL", "NWSCOOP"},
                new double[]{40.02, 40.07, 40.06}, new double[]{-106.98, -106.97, -106.985},
                new double[]{2450, 2610, 2700.5});

        List<Feature> features = read(shp);
        assertEquals(3, features.size());
        Feature elk = features.get(1);
        // The point is built with longitude as x and latitude as y.
        Point point = (Point) elk.getAttribute(0);
        assertEquals(-106.97, point.getX(), 1e-12);
        assertEquals(40.07, point.getY(), 1e-12);
        String[] names = {"name", "id", "type", "latitude", "longitude", "elevation"};
        for (int i = 0; i < names.length; i++) {
            // The attribute names start at index 1 because index 0 is the geometry.
            assertEquals(names[i], elk.getFeatureType().getAttributeType(i + 1).getLocalName());
        }
        assertEquals("Elk Park", elk.getAttribute(1));
        assertEquals("2", elk.getAttribute(2));
        assertEquals("SNOTEL", elk.getAttribute(3));
        assertEquals(40.07, (Double) elk.getAttribute(4), 1e-9);
        // Attribute 6 is the elevation; the third feature shows that fractional values are kept.
        assertEquals(2700.5, (Double) features.get(2).getAttribute(6), 1e-9);
        assertTrue(new File(folder.getRoot(), "gauges.prj").isFile());
    }

    @Test(expected = IOException.class)
    public void writeToMissingFolderFails() throws Exception {
        ShapeFileFromLayer.write(new File(folder.getRoot(), "missing/gauges.shp"), new String[]{"Bear Creek"},
                new String[]{"1"}, new String[]{"NWSCOOP"}, new double[]{40.02}, new double[]{-106.98}, new double[]{2450});
    }
}
