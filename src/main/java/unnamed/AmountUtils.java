package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts in yuan as text. */
public class AmountUtils {

    /** -1, 0 or 1 as a is below, equal to or above b. */
    public static int compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }

    public static String format(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static int toCents(String amount) {
        return new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
