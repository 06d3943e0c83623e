/*
 * Adds up the bytes of every file under the internal and external cache folders, formats that
 * total for display, and empties both folders through FileUtil.
 */
package cn.elrodex.walker.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CleanDataUtils {

    public static long getTotalCacheNumber(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * The cache size for display, e.g. "0K", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getTotalCacheNumber(context);
        // Sizes under 1 KB show as "0K"; for example, 1536 bytes gives "1.50KB" and 3355443 bytes
        // gives "3.20MB".
        if (size < 1024) {
            return "0K";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        // Deletes what is inside each folder but keeps the folders themselves.
        FileUtil.deleteContents(context.getCacheDir());
        FileUtil.deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // The external cache folder can be null when storage is unavailable, and then counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }
}
