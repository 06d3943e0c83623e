package unnamed;

/** Where the SDK's server is. */
public class UrlConfig {

    public static String getBaseUrl() {
        return "https://jkpay-api.payment.example";
    }

    public static String getApiPath() {
        return "/jkpay";
    }
}
