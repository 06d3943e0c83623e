package unnamed;

/** The payment screens' PassGuard keyboard licence and keys, and the SDK's app code. */
public class AppConfig {

    public static final String cipherKey = "YOUR_PASSGUARD_CIPHER_KEY";
    public static final String publicKey = "YOUR_PASSGUARD_PUBLIC_KEY";
    public static final String eccKey = "YOUR_PASSGUARD_ECC_KEY";
    /** Keys in their order. */
    public static final int reorder = 0;
    public static final String appCode = "YOUR_APP_CODE";
    public static final String DEFAULT_VALUE = "";

    public static String getLicense() {
        return "YOUR_PASSGUARD_LICENSE";
    }
}
