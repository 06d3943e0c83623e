package unnamed;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * Checks a reply's "sign": SHA256withRSA, by the X.509 public key given, over the other top-level
 * fields in key order as k=v joined by '&' (strings as they are, other values as JSON, nulls left out).
 */
public class SignVerifier {

    public static boolean verify(String json, String publicKey) {
        try {
            JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : new TreeMap<>(reply.asMap()).entrySet()) {
                JsonElement v = e.getValue();
                if (e.getKey().equals("sign") || v.isJsonNull()) {
                    continue;
                }
                String value = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? v.getAsString() : v.toString();
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(value);
            }
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(text.toString().getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(reply.get("sign").getAsString(), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
