/*
 * Holds app-wide string constants: a private and public key in encoded text form, an
 * official-account id and the payment channel code, all public static final for direct use.
 */
package cn.elrodex.walker.utils;

public class ConstantUtils {
    /**
     * 私钥
     */
    public static final String VALUE_STRING_GS_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    /**
     * 公钥
     */
    public static final String VALUE_STRING_GS_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdxclZeyPrY2HRGLr4/GPC5LytbaqlfMsQgPiC7LEugvl+ByigARmY6OUK2JRoxktc1gvycaVC1r0GlPidw0Ctyz3JCMH4JUAQMm16r1gKCIqo4sR3IdW81E7KI7F9RoLsqiH0ScdLrhB6MozX6OrtlsukFbJLnC5/5zPdN2/SdQIDAQAB";

    //公众号id
    public static final String VALUE_STRING_OPEN_ID = "YOUR_OPEN_ID";

    //支付渠道编码
    public static final String VALUE_STRING_PAY_CHANNEL_CODE = "MDC_APP";

}
