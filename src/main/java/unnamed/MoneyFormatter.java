/*
 * Static delegates with no logic of their own: format and compare pass to AmountUtils, and
 * isValidAmount to AmountValidator.
 */
package unnamed;

/** Amounts in yuan as text (see AmountUtils). */
public class MoneyFormatter {

    public static String format(String amount) {
        return AmountUtils.format(amount);
    }

    public static int compare(String a, String b) {
        return AmountUtils.compare(a, b);
    }

    public static boolean isValidAmount(String amount) {
        return AmountValidator.isValid(amount);
    }
}
