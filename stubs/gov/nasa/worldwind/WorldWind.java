package gov.nasa.worldwind;

import java.util.Map;

/**
 * Stand-in for the globe renderer's configuration: builds the class configured for a key.
 */
public final class WorldWind {

    private static final Map<String, String> CONFIGURATION = Map.of(
            "gov.nasa.worldwind.avkey.ModelClassName", BasicModel.class.getName());

    private WorldWind() {
    }

    public static Object createConfigurationComponent(String key) {
        try {
            return Class.forName(CONFIGURATION.get(key)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot create the component for " + key, ex);
        }
    }
}
