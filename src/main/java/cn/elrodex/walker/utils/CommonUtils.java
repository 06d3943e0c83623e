package cn.elrodex.walker.utils;

public class CommonUtils {

    /**
     * A Chinese plate number: province, letter, then 5 (or 6 for new energy) letters and digits.
     */
    public static boolean isCarNo(String carNo) {
        return carNo != null && carNo.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    }
}
