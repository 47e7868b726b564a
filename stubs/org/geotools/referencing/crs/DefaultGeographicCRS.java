package org.geotools.referencing.crs;

/**
 * Replacement for the 2008 GeoTools geographic coordinate reference system: its well-known text, as
 * a shapefile's .prj holds it.
 */
public final class DefaultGeographicCRS {

    public static final DefaultGeographicCRS WGS84 = new DefaultGeographicCRS("GEOGCS[\"GCS_WGS_1984\","
            + "DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],"
            + "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]");

    private final String wkt;

    private DefaultGeographicCRS(String wkt) {
        this.wkt = wkt;
    }

    public String toWKT() {
        return wkt;
    }
}
