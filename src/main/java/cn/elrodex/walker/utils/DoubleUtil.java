package cn.elrodex.walker.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on amounts given as text, without binary floating-point error.
 */
public class DoubleUtil {

    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    /**
     * v1 / v2 to 2 decimals.
     */
    public static String divide(String v1, String v2) {
        return divide(v1, v2, 2);
    }

    public static String divide(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The value with the given number of decimals, e.g. (5, 2) gives "5.00".
     */
    public static String round2(double v, int scale) {
        return new BigDecimal(String.valueOf(v)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double round3(String v) {
        return new BigDecimal(v).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounded to 4 decimals without trailing zeros, e.g. "30.00" gives "30".
     */
    public static String round4(String v) {
        return new BigDecimal(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A yuan amount for display, to 2 decimals.
     */
    public static String parseYuan(double v) {
        return round2(v, 2);
    }
}
