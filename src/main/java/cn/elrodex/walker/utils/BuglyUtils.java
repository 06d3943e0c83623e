package cn.elrodex.walker.utils;

import android.content.Context;

/**
 * Crash reporting (Bugly) cannot be reached here, so starting it does nothing.
 */
public class BuglyUtils {

    public void initBugly(Context context) {
    }
}
