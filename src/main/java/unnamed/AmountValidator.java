package unnamed;

/** An amount in yuan with at most two decimals. */
public class AmountValidator {

    public static boolean isValid(String amount) {
        return amount != null && amount.matches("\\d+(\\.\\d{1,2})?");
    }
}
