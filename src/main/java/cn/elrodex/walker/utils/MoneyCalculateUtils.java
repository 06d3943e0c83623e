/*
 * Exact decimal sums, differences and comparisons of amounts given as text or floats.
 */
package cn.elrodex.walker.utils;

import java.math.BigDecimal;

/**
 * Sums and differences of money amounts.
 */
public class MoneyCalculateUtils {

    public static String addition(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static float addition(float v1, float v2) {
        // Going through String.valueOf adds the floats as they print, so 0.1f and 0.2f give 0.3.
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).floatValue();
    }

    public static String subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    public static float subtract(float v1, float v2) {
        return new BigDecimal(String.valueOf(v1)).subtract(new BigDecimal(String.valueOf(v2))).floatValue();
    }

    public static int compareTo(String v1, String v2) {
        // Compares by value regardless of scale, so "1.0" and "1.00" give 0; the result is -1, 0
        // or 1.
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }
}
