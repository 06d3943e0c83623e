/*
 * Encrypts and decrypts strings with AES, taking the key as Base64 text and carrying ciphertext as
 * Base64 text. Both methods use the provider's default transformation for "AES" and catch every
 * exception, logging it through LogUtils. On failure decrypt returns null and encrypt returns an
 * empty string, so callers must check the result for that value.
 */
package cn.elrodex.walker.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * token的key
     */
    public final static String TOKEN = "hqt_content";
    /**
     * 和接口统一的密钥
     */
    public final static String ENCRYPT_KEY = "YOUR_AES_KEY_BASE64";
    /**
     * AES加密
     */
    private static final String KEY_ALGORITHM = "AES";

    /**
     * 数据解码
     *
     * @param key  秘钥
     * @param data 密文
     * @return 明文
     */
    public static String decrypt(String key, String data) {
        // 定义明文
        String result = null;
        // Both the key and the data are Base64-decoded with DEFAULT flags. After decoding, the key
        // must be 16, 24 or 32 bytes, or init throws and the method returns null.
        try {
            // 定义秘钥
            byte[] keyDate = Base64.decode(key, Base64.DEFAULT);
            // 定义加密数据
            byte[] resultDate = Base64.decode(data, Base64.DEFAULT);
            // 定义秘钥
            Key k = new SecretKeySpec(keyDate, KEY_ALGORITHM);
            // 实例化Cipher对象，它用于完成实际的加密操作
            Cipher cipher = Cipher.getInstance("AES");
            // 根据秘钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, k);
            // 执行解密操作
            result = new String(cipher.doFinal(resultDate), "UTF-8");
        } catch (Exception e) {
            LogUtils.e("decrypt", "解析错误------------------------");
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The parameters come in the order data then key, which is the reverse of decrypt's order.
     */
    public static String encrypt(String data, String key) {

        try {
            byte[] dataBytes = data.getBytes("UTF-8");
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            Key k = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            // Base64.DEFAULT wraps long output and ends it with a newline, so that text is part of
            // the returned string.
            return Base64.encodeToString(cipher.doFinal(dataBytes), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e("encrypt", "解析错误-----------------------");
            e.printStackTrace();
            return "";
        }
    }
}
