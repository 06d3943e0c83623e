package unnamed;

/** The wallet screens' PassGuard keyboard licence and keys. */
public class PassGuardConfig {

    public static final String cipherKey = AppConfig.cipherKey;
    public static final String publicKey = AppConfig.publicKey;
    public static final String eccKey = AppConfig.eccKey;

    public static String getLicense() {
        return AppConfig.getLicense();
    }
}
