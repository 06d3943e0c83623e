/*
 * File locations and recursive deletion: the photo folder under the app's external files, and
 * deletion that empties a folder depth first before removing it.
 */
package cn.elrodex.walker.utils;

import java.io.File;
import java.util.List;

import cn.elrodex.walker.AppApplication;

public class FileUtil {

    /**
     * Where picked and taken photos are kept before upload.
     */
    public static File getPhotoFileDir() {
        return new File(AppApplication.Companion.getAppApplication().getExternalFilesDir(null), "photo");
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        deleteContents(dir);
        return dir.delete();
    }

    static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, so those are left alone
        // here.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because delete() fails on a folder that is not empty.
            deleteContents(child);
            child.delete();
        }
    }

    public static class StringUtils {

        public static boolean hasLength(String str) {
            return str != null && str.length() > 0;
        }

        public static boolean isNotNullList(List<?> list) {
            // True for an empty list as well; only null gives false.
            return list != null;
        }
    }
}
