package com.jalberen.walker.utils;

/**
 * Checks on what the user types (cn's VerifyUtils has the phone check).
 */
public class VerifyUtils {

    /**
     * A mainland plate: province, letter, then five letters or digits (six for a new-energy
     * plate), the last may be 挂学警港澳.
     */
    public static boolean isCarNumberNO(String carNumber) {
        return carNumber.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]");
    }
}
