/*
 * Builds the FileProvider authority name from the app's own package name.
 */
package cn.elrodex.walker.ui.imagepicker.util;

import android.content.Context;

/**
 * 获取FileProvider名称的工具
 */
public class ProviderUtil {
    /**
     * 获取所使用的FileProvider的名称
     *
     * @param context   context
     */
    public static String getFileProviderName(Context context) {
        // For example, package "a.b" gives "a.b.provider", which must match the authority the
        // provider is declared with.
        return context.getPackageName() + ".provider";
    }
}
