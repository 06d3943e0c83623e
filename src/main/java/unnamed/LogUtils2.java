package unnamed;

import android.util.Log;

/** The SDK's debug log. */
public class LogUtils2 {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
