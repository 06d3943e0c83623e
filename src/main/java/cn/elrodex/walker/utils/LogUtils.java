/*
 * A thin logging layer over android.util.Log that writes only while DEBUG_LOG is true. Every
 * method logs at error level, including i and d, under a fixed tag with a dashed prefix. The
 * exception is the two-argument d, which passes the caller's tag and message through unchanged.
 */
package cn.elrodex.walker.utils;

import android.util.Log;

public class LogUtils {
    public static final boolean DEBUG_LOG = true;
    /**
     * Marker strings that callers can pass as the message; nothing in this class inserts them
     * itself.
     */
    public static final String LOG_VALUE_EMPTY = "[Empty]";
    public static final String LOG_VALUE_WRONG = "[Wrong]";
    public static final String LOG_VALUE_NULL = "[Null]";
    public static final String LOG_VALUE_FAILED = "[Failed]";


    public static void e(String strStringTag, String strLogValue) {
        // DEBUG_LOG is a compile-time constant, so setting it to false lets the compiler drop
        // these bodies entirely.
        if (LogUtils.DEBUG_LOG) {
            Log.e("OKHTTP查看日志", strStringTag + "-----------------------" + strLogValue);
        }
    }

    public static void e(String strLogValue) {
        if (LogUtils.DEBUG_LOG) {
            Log.e("OKHTTP查看日志", "-----------------------------" + strLogValue);
        }
    }

    public static void i(String strLogValue) {
        if (LogUtils.DEBUG_LOG) {
            Log.e("OKHTTP查看日志i", "-----------------------------" + strLogValue);
        }
    }

    public static void d(String strLogValue) {
        if (LogUtils.DEBUG_LOG) {
            Log.e("OKHTTP查看日志d", "-----------------------------" + strLogValue);
        }
    }

    public static void d(String strStringTag, String strLogValue) {
        if (LogUtils.DEBUG_LOG) {
            Log.e(strStringTag, strLogValue);
        }
    }
}
