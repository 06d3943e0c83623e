package cn.elrodex.walker.ui.mall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Test side of the stand-in server: a fresh state, the sample member signed in, and waiting for replies.
 */
public final class StandIn {

    public static final String PHONE = "13800001234";

    private static String token = "";

    /** Resets the stand-in, signs the sample member in by SMS code and fills Config as the login screen does. */
    public static Config signIn(Context context) throws Exception {
        token = "";
        call("POST", "/__stub/reset", "{}");
        call("POST", "/ucenter/sms/walker/send/" + PHONE, "{}");
        String code = call("GET", "/__stub/sms?phone=" + PHONE, null).get("code").getAsString();
        JsonObject user = call("POST", "/ucenter/user/login",
                "{\"phoneNum\":\"" + PHONE + "\",\"smsCode\":\"" + code + "\",\"loginType\":\"2\"}").getAsJsonObject("data");
        token = user.get("token").getAsString();
        HttpHeaderUtil.INSTANCE.setToken(context, token);
        Config config = new Config(context);
        config.setUserToken(user.get("token").getAsString());
        config.setUserId(user.get("userId").getAsString());
        config.setPhoneNum(PHONE);
        config.setTuyouUserId(user.get("tuyouUserId").getAsString());
        config.setEnterpriseId(user.get("enterpriseId").getAsString());
        config.setStationId(user.get("stationId").getAsString());
        config.setStationName(user.get("stationName").getAsString());
        config.setSelectStationId(user.get("stationId").getAsString());
        config.setSelectStationName(user.get("stationName").getAsString());
        return config;
    }

    /** Sets one top-level key of a stand-in data file. */
    public static void set(String file, String key, String json) throws Exception {
        call("POST", "/__stub/set", "{\"file\":\"" + file + "\",\"key\":\"" + key + "\",\"value\":" + json + "}");
    }

    /** Calls the stand-in as the signed-in member. */
    public static JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.fuel.example" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new Gson().fromJson(s.next(), JsonObject.class);
        }
    }

    /** Runs the main looper until the condition holds (replies come from io threads), or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** The first visible TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private StandIn() {
    }
}
