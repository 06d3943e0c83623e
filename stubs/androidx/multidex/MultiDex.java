// Stands in for androidx.multidex (MultiDex).
package androidx.multidex;

import android.content.Context;

/**
 * On the JVM every class is on one class path, so there are no secondary dex files to install.
 */
public class MultiDex {

    public static void install(Context context) {
    }
}
