package org.geotools.data.shapefile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.geotools.feature.AttributeType;
import org.geotools.feature.Feature;

/**
 * Part of the shapefile replacement: the attribute table (.dbf, dBASE III). Strings are character
 * fields, integers and doubles numeric fields; on reading, a numeric field without decimals and
 * narrower than 10 gives Integer, another numeric field Double, any other field String.
 */
final class DbfFile {

    private DbfFile() {
    }

    /**
     * Writes attributes 1 and on (0 is the geometry) of each feature.
     */
    static void write(File dbf, AttributeType[] types, List<Feature> features) throws IOException {
        int fields = types.length - 1;
        int[] widths = new int[fields];
        int recordLength = 1;
        for (int f = 0; f < fields; f++) {
            Class<?> binding = types[f + 1].getBinding();
            widths[f] = binding == Integer.class ? 10 : binding == Double.class ? 19 : 1;
            for (Feature feature : features) {
                if (binding != Integer.class && binding != Double.class && feature.getAttribute(f + 1) != null) {
                    widths[f] = Math.min(254, Math.max(widths[f], feature.getAttribute(f + 1).toString().length()));
                }
            }
            recordLength += widths[f];
        }
        int headerLength = 32 + 32 * fields + 1;
        ByteBuffer buffer = ByteBuffer.allocate(headerLength + recordLength * features.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
        LocalDate today = LocalDate.now();
        buffer.put((byte) 3).put((byte) (today.getYear() - 1900)).put((byte) today.getMonthValue()).put((byte) today.getDayOfMonth());
        buffer.putInt(features.size()).putShort((short) headerLength).putShort((short) recordLength).position(32);
        for (int f = 0; f < fields; f++) {
            Class<?> binding = types[f + 1].getBinding();
            String name = types[f + 1].getLocalName();
            buffer.put(name.substring(0, Math.min(10, name.length())).getBytes(StandardCharsets.ISO_8859_1));
            buffer.position(32 + 32 * f + 11);
            // Any binding other than Integer and Double becomes a character field here, while
            // GeoTools writes Date and Boolean as D and L fields.
            buffer.put((byte) (binding == Integer.class || binding == Double.class ? 'N' : 'C'));
            buffer.position(buffer.position() + 4);
            buffer.put((byte) widths[f]).put((byte) (binding == Double.class ? 9 : 0));
            buffer.position(32 + 32 * (f + 1));
        }
        buffer.put((byte) 0x0D);
        for (Feature feature : features) {
            buffer.put((byte) ' ');
            for (int f = 0; f < fields; f++) {
                Object value = feature.getAttribute(f + 1);
                String text;
                if (value == null) {
                    text = String.format("%" + widths[f] + "s", "");
                } else if (value instanceof Double) {
                    text = String.format(Locale.ROOT, "%19.9f", value);
                } else if (value instanceof Integer) {
                    text = String.format("%10d", value);
                } else {
                    text = String.format("%-" + widths[f] + "." + widths[f] + "s", value);
                }
                buffer.put(text.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        buffer.put((byte) 0x1A);
        Files.write(dbf.toPath(), buffer.array());
    }

    /**
     * Adds an attribute type per field to the list, and gives one row of values per record.
     */
    static List<Object[]> read(File dbf, List<AttributeType> types) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(dbf.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int records = buffer.getInt(4);
        int headerLength = buffer.getShort(8) & 0xFFFF;
        int recordLength = buffer.getShort(10) & 0xFFFF;
        List<char[]> fieldKinds = new ArrayList<char[]>();
        for (int at = 32; buffer.get(at) != 0x0D; at += 32) {
            String name = new String(buffer.array(), at, 11, StandardCharsets.ISO_8859_1);
            char kind = (char) buffer.get(at + 11);
            int width = buffer.get(at + 16) & 0xFF;
            int decimals = buffer.get(at + 17);
            if (kind == 'N' || kind == 'F') {
                kind = decimals == 0 && width < 10 ? 'I' : 'D';
            } else {
                // Date and logical fields come back as text here, while GeoTools reads them as
                // Date and Boolean values.
                kind = 'C';
            }
            fieldKinds.add(new char[]{kind, (char) width});
            types.add(new AttributeType(name.substring(0, name.indexOf(0) < 0 ? 11 : name.indexOf(0)),
                    kind == 'I' ? Integer.class : kind == 'D' ? Double.class : String.class));
        }
        List<Object[]> rows = new ArrayList<Object[]>();
        for (int r = 0; r < records; r++) {
            int at = headerLength + r * recordLength + 1;
            Object[] row = new Object[fieldKinds.size()];
            for (int f = 0; f < row.length; f++) {
                char[] kind = fieldKinds.get(f);
                String text = new String(buffer.array(), at, kind[1], StandardCharsets.ISO_8859_1).trim();
                at += kind[1];
                if (kind[0] == 'C') {
                    row[f] = text;
                } else if (!text.isEmpty()) {
                    row[f] = kind[0] == 'I' ? (Object) Integer.valueOf(text) : (Object) Double.valueOf(text);
                }
            }
            rows.add(row);
        }
        return rows;
    }
}
