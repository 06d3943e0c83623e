package com.jalberen.walker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * For com.jalberen's screens: the stand-in server's test paths, signing in as the login screens
 * do, and waiting for replies.
 */
public final class StandIn {

    public static final String PHONE = "13800001234";

    public static JsonObject call(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader reader = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** The code the stand-in sent to phone. */
    public static String smsCode(String phone) throws IOException {
        call("/ucenter/sms/walker/send/" + phone, "{}");
        return call("/__stub/sms?phone=" + phone, null).get("code").getAsString();
    }

    /** Signs the sample user in by SMS code and keeps it as the login screen does. */
    public static Config signIn() throws IOException {
        JsonObject user = call("/ucenter/user/login", "{\"loginType\":0,\"phoneNum\":\"" + PHONE + "\",\"smsCode\":\""
                + smsCode(PHONE) + "\"}").getAsJsonObject("data");
        Context app = RuntimeEnvironment.getApplication();
        Config config = new Config(app);
        config.setUserToken(user.get("token").getAsString());
        config.setUserId(user.get("userId").getAsString());
        config.setRegisterOgrNo(user.get("registerOrgNo").getAsString());
        HttpHeaderUtil.INSTANCE.setToken(app, user.get("token").getAsString());
        return config;
    }

    /** Lets replies arrive and the main looper run them until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private StandIn() {
    }
}
