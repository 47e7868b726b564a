package oui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.io.File;
import java.util.List;

import org.geotools.data.DataUtilities;
import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureType;
import org.geotools.feature.IllegalAttributeException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShapeFileFromLayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<Feature> read(File shp) throws Exception {
        ShapefileDataStore store = new ShapefileDataStore(shp.toURI().toURL());
        return store.getFeatureSource(store.getTypeNames()[0]).getFeatures();
    }

    @Test
    public void writtenPointsReadBack() throws Exception {
        File shp = new File(folder.getRoot(), "gauges.shp");
        ShapeFileFromLayer.write(shp, new String[]{"Bear Creek", "Elk Park", "Lost Lake"},
                new String[]{"1", "2", "3"}, new String[]{"NWSCOOP", "SNOTEL", "NWSCOOP"},
                new double[]{40.02, 40.07, 40.06}, new double[]{-106.98, -106.97, -106.985},
                new double[]{2450, 2610, 2700.5});

        List<Feature> features = read(shp);
        assertEquals(3, features.size());
        Feature elk = features.get(1);
        Point point = (Point) elk.getAttribute(0);
        assertEquals(-106.97, point.getX(), 1e-12);
        assertEquals(40.07, point.getY(), 1e-12);
        String[] names = {"name", "id", "type", "latitude", "longitude", "elevation"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], elk.getFeatureType().getAttributeType(i + 1).getLocalName());
        }
        assertEquals("Elk Park", elk.getAttribute(1));
        assertEquals("2", elk.getAttribute(2));
        assertEquals("SNOTEL", elk.getAttribute(3));
        assertEquals(40.07, (Double) elk.getAttribute(4), 1e-9);
        assertEquals(2700.5, (Double) features.get(2).getAttribute(6), 1e-9);
        assertTrue(new File(folder.getRoot(), "gauges.prj").isFile());
    }

    @Test
    public void polygonFileReadsRingsAndFields() throws Exception {
        ShapefileDataStore store = new ShapefileDataStore(new File("example/oui/shapes/basins.shp").toURI().toURL());
        FeatureSource source = store.getFeatureSource(store.getTypeNames()[0]);
        List<Feature> basins = source.getFeatures();
        assertEquals(3, basins.size());
        assertEquals("id", source.getSchema().getAttributeType(1).getLocalName());
        assertEquals(Integer.valueOf(1), basins.get(0).getAttribute(1));
        assertEquals("Bear Creek Basin", basins.get(0).getAttribute(2));
        MultiPolygon withLake = (MultiPolygon) basins.get(0).getAttribute(0);
        assertEquals(1, withLake.getNumGeometries());
        assertEquals(1, ((Polygon) withLake.getGeometryN(0)).getNumInteriorRing());
        assertEquals(0.005 - 0.0001, withLake.getArea(), 1e-12);
        assertEquals("Cedar Basin", basins.get(2).getAttribute(2));
    }

    @Test(expected = IllegalAttributeException.class)
    public void createWithWrongValueCountThrows() throws Exception {
        FeatureType type = DataUtilities.createType("Location", "location:Point,name:String,elevation:double");
        type.create(new Object[]{new GeometryFactory().createPoint(new Coordinate(-107, 40)), "Bear Creek"});
    }
}
