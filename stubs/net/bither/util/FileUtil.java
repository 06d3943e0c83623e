// Stand-in for the Bither image library's FileUtil: its photo folder on external storage.
package net.bither.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static File getPhotoFileDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "bither");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the folder and everything in it. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
