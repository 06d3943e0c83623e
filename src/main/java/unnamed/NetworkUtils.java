package unnamed;

import android.content.Context;

/** Whether the device has a connected network (see NetworkUtil). */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }
}
