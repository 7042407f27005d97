package be.fentenix.pokemap.util;

import java.util.Calendar;

/**
 * Reads the local hour of a moment for the sighting markers.
 */
public class TimeHelper {

    private static int getHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * "AM" from 00:00 to 11:59, "PM" from 12:00 to 23:59.
     */
    public static String isAmOrPmFromTime(long millis) {
        return getHour(millis) < 12 ? "AM" : "PM";
    }

    /**
     * The three-hour block of the day, 1 (00:00-02:59) to 8 (21:00-23:59), as ClockView reads it.
     */
    public static int getBlockFromTime(long millis) {
        return getHour(millis) / 3 + 1;
    }
}
