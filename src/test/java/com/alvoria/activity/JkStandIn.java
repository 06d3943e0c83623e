package com.alvoria.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

import org.robolectric.RuntimeEnvironment;

import unnamed.UserInfoCache;

/** For the SDK tests: the host's extras, the stand-in server's keys and the signed-in SDK user. */
final class JkStandIn {

    static final String ORG = "JK0001";
    static final String USER = "U1001";
    static final String USER_PHONE = "13800000001";
    static final String MERCHANT = "M2001";
    static final String MERCHANT_PHONE = "13900000001";
    /** A key of the host's own: the stand-in checks no request signature. */
    private static String privateKey;

    private JkStandIn() {
    }

    static String privateKey() throws NoSuchAlgorithmException {
        if (privateKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            privateKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        }
        return privateKey;
    }

    /** The stand-in's public key, as the run's setting names it. */
    static String publicKey() throws IOException {
        return new String(Files.readAllBytes(Paths.get(System.getProperty("jkpay.publicKeyFile"))), StandardCharsets.UTF_8).trim();
    }

    /** The host's launch: orgNo, userId and the two keys, plus the extra pairs given. */
    static Intent intent(Class<? extends Activity> screen, String... pairs) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("orgNo", ORG).putExtra("userId", USER)
                .putExtra("private_key", privateKey()).putExtra("public_Key", publicKey());
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    /** The user as the SDK sign-in caches it, bound to the merchant or not. */
    static void signedIn(boolean merchant) {
        JsonObject user = new JsonObject();
        user.addProperty("code", "10000");
        user.addProperty("userId", USER);
        user.addProperty("phone", USER_PHONE);
        user.addProperty("payPwd", "1");
        user.addProperty("idCardName", "张伟");
        user.addProperty("idCardNo", "110101199001011234");
        user.addProperty("merUserId", merchant ? MERCHANT : "");
        user.addProperty("businessName", merchant ? "城东加油站" : "");
        user.addProperty("businessOrgNo", merchant ? "B3001" : "");
        UserInfoCache.clear(RuntimeEnvironment.getApplication());
        UserInfoCache.saveUserInfo(RuntimeEnvironment.getApplication(), user.toString());
        if (merchant) {
            UserInfoCache.setUserInfo(RuntimeEnvironment.getApplication(), "{\"userId\":\"" + MERCHANT + "\"}");
        }
    }
}
