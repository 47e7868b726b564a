package org.geotools.data.shapefile;

import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shapefile replacement: the geometry file (.shp) and its index (.shx) in the ESRI
 * layout. Big-endian and little-endian fields are as the layout sets them.
 */
final class ShpFile {

    private static final int POINT = 1;
    private static final int POLYLINE = 3;
    private static final int POLYGON = 5;
    private static final GeometryFactory FACTORY = new GeometryFactory();

    private ShpFile() {
    }

    static void writePoints(File shp, File shx, List<Point> points) throws IOException {
        Envelope bounds = new Envelope();
        for (Point point : points) {
            bounds.expandToInclude(point.getCoordinate());
        }
        int n = points.size();
        // Sizes are in 16-bit words: a 50-word header, then 4 words of record header and 10 of content.
        ByteBuffer main = header(50 + 14 * n, bounds);
        ByteBuffer index = header(50 + 4 * n, bounds);
        for (int i = 0; i < n; i++) {
            index.order(ByteOrder.BIG_ENDIAN).putInt(50 + 14 * i).putInt(10);
            main.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(10);
            main.order(ByteOrder.LITTLE_ENDIAN).putInt(POINT).putDouble(points.get(i).getX()).putDouble(points.get(i).getY());
        }
        Files.write(shp.toPath(), main.array());
        Files.write(shx.toPath(), index.array());
    }

    private static ByteBuffer header(int words, Envelope bounds) {
        ByteBuffer buffer = ByteBuffer.allocate(2 * words);
        buffer.order(ByteOrder.BIG_ENDIAN).putInt(9994).putInt(24, words).position(28);
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(POINT);
        if (!bounds.isNull()) {
            buffer.putDouble(bounds.getMinX()).putDouble(bounds.getMinY()).putDouble(bounds.getMaxX()).putDouble(bounds.getMaxY());
        }
        buffer.position(100);
        return buffer;
    }

    /**
     * Adds the file's shapes to the list, one per record (null for a null shape), and gives the
     * geometry class of the file's shape type.
     */
    static Class<?> read(File shp, List<Geometry> shapes) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(shp.toPath()));
        int end = 2 * buffer.order(ByteOrder.BIG_ENDIAN).getInt(24);
        // The % 10 maps the Z and M types onto their plain type, so heights are dropped, while
        // GeoTools keeps them as coordinate z values.
        int fileType = buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(32) % 10;
        buffer.position(100);
        while (buffer.position() < end) {
            buffer.order(ByteOrder.BIG_ENDIAN).getInt();
            int next = buffer.getInt() * 2;
            next += buffer.position();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            shapes.add(readShape(buffer, buffer.getInt() % 10));
            buffer.position(next);
        }
        switch (fileType) {
            case POINT:
                return Point.class;
            case POLYLINE:
                return MultiLineString.class;
            case POLYGON:
                return MultiPolygon.class;
            default:
                throw new IOException("Shape type " + fileType + " is not read: " + shp);
        }
    }

    /**
     * Reads one record's shape after its type; the measures and heights of the Z and M types are
     * skipped.
     */
    private static Geometry readShape(ByteBuffer buffer, int type) throws IOException {
        if (type == 0) {
            return null;
        }
        if (type == POINT) {
            return FACTORY.createPoint(new Coordinate(buffer.getDouble(), buffer.getDouble()));
        }
        // Multipoint records throw here, while GeoTools reads them as MultiPoint geometries.
        if (type != POLYLINE && type != POLYGON) {
            throw new IOException("Shape type " + type + " is not read");
        }
        buffer.position(buffer.position() + 32);
        int[] parts = new int[buffer.getInt() + 1];
        parts[parts.length - 1] = buffer.getInt();
        for (int i = 0; i < parts.length - 1; i++) {
            parts[i] = buffer.getInt();
        }
        List<Coordinate[]> partCoordinates = new ArrayList<Coordinate[]>();
        for (int i = 0; i < parts.length - 1; i++) {
            Coordinate[] coordinates = new Coordinate[parts[i + 1] - parts[i]];
            for (int j = 0; j < coordinates.length; j++) {
                coordinates[j] = new Coordinate(buffer.getDouble(), buffer.getDouble());
            }
            partCoordinates.add(coordinates);
        }
        if (type == POLYLINE) {
            LineString[] lines = new LineString[partCoordinates.size()];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = FACTORY.createLineString(partCoordinates.get(i));
            }
            return FACTORY.createMultiLineString(lines);
        }
        return polygons(partCoordinates);
    }

    /**
     * Clockwise rings are outer rings; a counter-clockwise ring is a hole of the first outer ring
     * around it, or an outer ring of its own when none is.
     */
    private static MultiPolygon polygons(List<Coordinate[]> rings) {
        List<Coordinate[]> shells = new ArrayList<Coordinate[]>();
        List<Coordinate[]> holes = new ArrayList<Coordinate[]>();
        for (Coordinate[] ring : rings) {
            (CGAlgorithms.isCCW(ring) ? holes : shells).add(ring);
        }
        List<List<LinearRing>> holesOfShell = new ArrayList<List<LinearRing>>();
        for (int i = 0; i < shells.size(); i++) {
            holesOfShell.add(new ArrayList<LinearRing>());
        }
        for (Coordinate[] hole : holes) {
            int shell = 0;
            while (shell < shells.size() && !CGAlgorithms.isPointInRing(hole[0], shells.get(shell))) {
                shell++;
            }
            if (shell == shells.size()) {
                shells.add(hole);
                holesOfShell.add(new ArrayList<LinearRing>());
            } else {
                holesOfShell.get(shell).add(FACTORY.createLinearRing(hole));
            }
        }
        Polygon[] polygons = new Polygon[shells.size()];
        for (int i = 0; i < polygons.length; i++) {
            polygons[i] = FACTORY.createPolygon(FACTORY.createLinearRing(shells.get(i)),
                    holesOfShell.get(i).toArray(new LinearRing[0]));
        }
        return FACTORY.createMultiPolygon(polygons);
    }
}
