/*
 * Stores and reads only booleans, whatever file is named: value and defValue must be Boolean,
 * since any other type fails the cast, and a null defValue fails when it is unboxed.
 */
package cn.elrodex.walker.utils;

import android.content.Context;

/**
 * Flags kept in a named SharedPreferences file.
 */
public class SharedUtils {

    public static void saveData(Context context, String fileName, String key, Object value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).apply();
    }

    public static Object getData(Context context, String fileName, String key, Object defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, (Boolean) defValue);
    }
}
