package gf;

import org.geotools.feature.Feature;

/**
 * Replacement for the globe layer library's listener for a feature picked on a layer.
 */
public interface FeatureSelectionListener {

    boolean featureSelected(Feature feature);
}
