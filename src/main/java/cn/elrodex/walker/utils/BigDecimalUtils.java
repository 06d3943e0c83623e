/*
 * Decimal division, multiplication and rounding that round half up at a chosen scale and return
 * doubles, or text for div.
 */
package cn.elrodex.walker.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    /**
     * v1 / v2 to at most 2 decimals, e.g. 2000 / 100 gives "20".
     */
    public static String div(double v1, double v2) {
        return BigDecimal.valueOf(divDouble(v1, v2, 2)).stripTrailingZeros().toPlainString();
    }

    public static double divDouble(double v1, double v2, int scale) {
        // A zero v2 makes BigDecimal.divide throw ArithmeticException; for example, (1, 3, 2)
        // gives 0.33.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mulDouble(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round2(String v, int scale) {
        // v must be a decimal number written as text, or NumberFormatException is thrown.
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
