/*
 * Reads and writes boolean flags in the private "sp_util" preferences file; a missing key reads as
 * false, and writes are applied asynchronously.
 */
package cn.elrodex.walker.utils;

import android.content.Context;

/**
 * Flags kept in SharedPreferences.
 */
public class SPUtil {

    private static final String FILE_NAME = "sp_util";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
