/*
 * Signs request maps. sign sorts the entries by key, joins them as key=value with &, and signs the
 * UTF-8 bytes with SHA256withRSA under a Base64 PKCS#8 key. It stores the Base64 result in the
 * caller's map. buildParams and prepareParams only return sorted copies, and signParams and
 * addSign are other names for sign.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/** Request params in key order, signed with the caller's RSA private key (SHA256withRSA) under "sign". */
public class RequestParamsUtils {

    public static Map<String, String> buildParams(Map<String, String> params) {
        return new TreeMap<>(params);
    }

    public static Map<String, String> prepareParams(Map<String, String> params) {
        return buildParams(params);
    }

    /** The signature, also put under "sign"; a key that is not a PKCS#8 RSA key signs nothing (null). */
    public static String sign(Map<String, String> params, String privateKey) {
        StringBuilder text = new StringBuilder();
        // The sorted copy only fixes the order. Skipping "sign" and null values means {b=2, a=1,
        // sign=old} is signed as "a=1&b=2", while an empty value still appears as "k=".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign") && e.getValue() != null) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signer.update(text.toString().getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the encoded signature on one line without line breaks.
            String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            // This is only reached once signing works, so on failure the map keeps whatever sign
            // it already had.
            params.put("sign", sign);
            return sign;
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public static String signParams(Map<String, String> params, String privateKey) {
        return sign(params, privateKey);
    }

    public static String addSign(Map<String, String> params, String privateKey) {
        return sign(params, privateKey);
    }
}
