/*
 * Returns a random UUID stored under "device_id" in a private preferences file, creating it on the
 * first call; clearing app data removes it, so a new id is made the next time.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUuidFactoryUtils {

    /**
     * An id for this install, made once and kept.
     */
    public static String getDeviceUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String uuid = sp.getString("device_id", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("device_id", uuid).apply();
        }
        return uuid;
    }
}
