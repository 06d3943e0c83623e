package com.jalberen.walker.utils;

import android.os.Build;

/**
 * The phone's maker, which decides the phone pay offered next to UnionPay.
 */
public class CheckRom {

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEMUI() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSAMSUNG() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
