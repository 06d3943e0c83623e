/*
 * Thin helpers over RequestParamsUtils. The map variants return a key-sorted copy or sign the
 * given map in place. The JSON builders serialize with keys in sorted order. The string encrypt
 * flattens a JSON object into a sorted map, signs that map, and writes the signature back into the
 * object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.TreeMap;

/** Payment request params, as a map or as JSON text, signed with the caller's private key (see RequestParamsUtils). */
public class RequestEncryptor {

    public static Map<String, String> buildParams(Map<String, String> params) {
        return new TreeMap<>(params);
    }

    /**
     * Signs in place and returns the same map, so the map must be mutable; if signing fails, the
     * map comes back without a new sign.
     */
    public static Map<String, String> encrypt(Map<String, String> params, String privateKey) {
        RequestParamsUtils.sign(params, privateKey);
        return params;
    }

    public static String mapToString(Map<String, String> params) {
        return new Gson().toJson(new TreeMap<>(params));
    }

    public static String buildJson(Map<String, String> params) {
        return mapToString(params);
    }

    public static String buildPayJson(Map<String, String> params) {
        return mapToString(params);
    }

    /** The JSON object with its "sign" added. */
    public static String encrypt(String json, String privateKey) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        Map<String, String> params = new TreeMap<>();
        for (String key : object.keySet()) {
            // Each value must be a JSON primitive or null. Numbers become their text, so
            // {"b":"x","a":1} is signed as "a=1&b=x". Null values are kept as null and left out of
            // the signed text.
            params.put(key, object.get(key).isJsonNull() ? null : object.get(key).getAsString());
        }
        String sign = RequestParamsUtils.sign(params, privateKey);
        // A failed signing returns the JSON unsigned instead of failing the call; when signing
        // works, an existing "sign" is excluded from the text and then replaced.
        if (sign != null) {
            object.addProperty("sign", sign);
        }
        return object.toString();
    }
}
