/*
 * Converts between epoch milliseconds and text in the device's default time zone, using
 * yyyy-MM-dd, or yyyy-MM-dd HH:mm when precise.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text (yyyy-MM-dd, with HH:mm when precise) and as milliseconds. */
public class TimeUtils {

    private static SimpleDateFormat format(boolean precise) {
        return new SimpleDateFormat(precise ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
    }

    public static long dateToMillis(String date, boolean precise) {
        try {
            return format(precise).parse(date).getTime();
        } catch (ParseException e) {
            // Unparseable text yields 0. Parsing reads only from the start of the text, so a
            // non-precise parse of text with a time drops the time.
            return 0;
        }
    }

    public static String millisToDate(long millis, boolean precise) {
        return format(precise).format(new Date(millis));
    }
}
