/*
 * Wrappers around android.util.Log that write only while DEBUG_LOG is true. Every method logs at
 * error level, whatever its name. The one-argument forms use fixed tags and prefix a dashed line;
 * the two-argument forms pass tag and text through unchanged.
 */
package com.jalberen.walker.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Constant true, so every call logs.
     */
    public final static boolean DEBUG_LOG = true;
    public static final String LOG_VALUE_EMPTY = "[Empty]";
    public static final String LOG_VALUE_NULL = "[Null]";
    public static final String LOG_VALUE_FAILED = "[Failed]";
    public static final String LOG_VALUE_WRONG = "[Wrong]";

    public static void d(String tag) {
        if (DEBUG_LOG) {
            Log.e("OKHTTP查看日志d", "-----------------------------" + tag);
        }
    }

    public static void e(String tag) {
        if (DEBUG_LOG) {
            Log.e("OKHTTP查看日志", "-----------------------------" + tag);
        }
    }

    public static void i(String tag) {
        if (DEBUG_LOG) {
            Log.e("OKHTTP查看日志i", "-----------------------------" + tag);
        }
    }

    public static void d(String tag, String text) {
        if (DEBUG_LOG) {
            Log.e(tag, text);
        }
    }

    public static void e(String tag, String text) {
        if (DEBUG_LOG) {
            Log.e(tag, text);
        }
    }
}
