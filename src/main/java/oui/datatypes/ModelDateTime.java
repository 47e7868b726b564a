package oui.datatypes;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * A model date and time as a Julian day number with its fraction, in the astronomical convention
 * (days start at noon, so 2000-01-01 00:00 is 2451544.5), with the calendar fields it stands for.
 */
public class ModelDateTime {
    private static final double UNIX_EPOCH_JULIAN = 2440587.5;
    private double julian;
    private LocalDateTime dateTime;

    public ModelDateTime(double julian) {
        this.julian = julian;
        long seconds = Math.round((julian - UNIX_EPOCH_JULIAN) * 86400.0);
        dateTime = LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.UTC);
    }

    public ModelDateTime(int year, int month, int day, int hour, int minute, int second) {
        dateTime = LocalDateTime.of(year, month, day, hour, minute, second);
        julian = dateTime.toEpochSecond(ZoneOffset.UTC) / 86400.0 + UNIX_EPOCH_JULIAN;
    }

    public double getJulian() {
        return julian;
    }

    public int getYear() {
        return dateTime.getYear();
    }

    public int getMonth() {
        return dateTime.getMonthValue();
    }

    public int getDay() {
        return dateTime.getDayOfMonth();
    }

    public int getHour() {
        return dateTime.getHour();
    }

    public int getMinute() {
        return dateTime.getMinute();
    }

    public int getSecond() {
        return dateTime.getSecond();
    }
}
