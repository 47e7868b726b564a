package gf;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import gov.nasa.worldwind.awt.WorldWindowGLJPanel;
import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.view.BasicOrbitView;
import gov.nasa.worldwind.view.FlyToOrbitViewStateIterator;

import java.io.File;
import java.io.IOException;

import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.Feature;

/**
 * Replacement for the globe layer library's shapefile layer: a globe layer of a shapefile's
 * features, read once when it is built.
 */
public class ShapefileLayer extends Layer {

    private final FeatureSource featureSource;
    private final Feature[] features;

    public ShapefileLayer(File shapefile) throws IOException {
        setName(shapefile.getName());
        ShapefileDataStore store = new ShapefileDataStore(shapefile.toURI().toURL());
        featureSource = store.getFeatureSource(store.getTypeNames()[0]);
        features = featureSource.getFeatures().toArray(new Feature[0]);
    }

    public FeatureSource getFeatureSource() {
        return featureSource;
    }

    public Feature[] getFeatures() {
        return features;
    }

    /**
     * Moves the panel's view over the centre of the features' bounds, high enough that the larger
     * extent fills the field of view.
     */
    public void flyTo(WorldWindowGLJPanel panel) {
        Envelope bounds = new Envelope();
        for (Feature feature : features) {
            bounds.expandToInclude(((Geometry) feature.getAttribute(0)).getEnvelopeInternal());
        }
        BasicOrbitView view = panel.getView();
        double altitude = Math.max(bounds.getWidth(), bounds.getHeight()) * 111131.745 / Math.sin(view.getFieldOfView().getRadians());
        Position centre = Position.fromDegrees(bounds.centre().y, bounds.centre().x, 0);
        view.applyStateIterator(FlyToOrbitViewStateIterator.createPanToIterator(view, panel.getModel().getGlobe(), centre, Angle.ZERO, Angle.ZERO, altitude));
        panel.repaint();
    }
}
