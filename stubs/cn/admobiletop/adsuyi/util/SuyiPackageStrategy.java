// Stand-in for ADSuyi's package-name strategy: the app's real package name.
package cn.admobiletop.adsuyi.util;

import android.content.Context;

public class SuyiPackageStrategy {

    // Read from the ApplicationInfo, since the Application's getPackageName() calls this.
    public static String getSuyiPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }
}
