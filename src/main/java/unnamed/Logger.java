/*
 * Writes debug lines to Logcat; both methods do the same thing.
 */
package unnamed;

import android.util.Log;

/** The payment screens' debug log. */
public class Logger {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
