package com.jalberen.walker.utils;

import android.content.Context;

/**
 * Strings kept in the app's own preferences file.
 */
public class PreferencesUtils {

    private static final String NAME = "walker_preferences";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** null when the key was never written. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
