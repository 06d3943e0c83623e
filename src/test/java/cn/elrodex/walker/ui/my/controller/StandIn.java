package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pisgah.common.util.Md5Encrypt;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * For the account-area tests: the stand-in server's test paths, waiting for replies, and fresh
 * accounts signed in the way the login screen signs in.
 */
final class StandIn {

    static final String PASSWORD = "abc123";
    private static final Gson GSON = new Gson();

    final String phone;
    final String userId;
    final String tuyouUserId;
    final String token;

    private StandIn(String phone, String userId, String tuyouUserId, String token) {
        this.phone = phone;
        this.userId = userId;
        this.tuyouUserId = tuyouUserId;
        this.token = token;
    }

    static JsonObject call(String path, String token, Object body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.fuelapp.example" + path).openConnection();
        c.setRequestProperty("token", token == null ? "" : token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (Reader reader = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The code the stand-in issued to this phone. */
    static String smsCode(String phone) throws IOException {
        return call("/__stub/sms?phone=" + phone, null, null).get("code").getAsString();
    }

    /** Replaces one top-level entry of a stand-in data file. */
    static void set(String file, String key, Object value) throws IOException {
        call("/__stub/set", null, map("file", file, "key", key, "value", value));
    }

    static String newPhone() {
        return String.format("139%08d", Math.floorMod(System.nanoTime() / 1000, 100_000_000L));
    }

    /**
     * Registers a new phone with password PASSWORD and plate carNo and signs it in. With bind it
     * also binds station S001 first, as a user who finished binding.
     */
    static StandIn newAccount(String carNo, boolean bind) throws IOException {
        String phone = newPhone();
        call("/ucenter/sms/walker/send/" + phone, null, map());
        String md5 = Md5Encrypt.md5(PASSWORD);
        call("/ucenter/user/register", null, map("phoneNum", phone, "smsCode", smsCode(phone), "passWord", md5, "carNo", carNo));
        JsonObject user = call("/ucenter/user/login", null, map("loginType", 1, "phoneNum", phone, "passWord", md5))
                .getAsJsonObject("data");
        String token = user.get("token").getAsString();
        if (bind) {
            user = call("/ucenter/user/bind-station", token, map("stationId", "S001", "userId", user.get("userId").getAsString()))
                    .getAsJsonObject("data");
        }
        Application app = RuntimeEnvironment.getApplication();
        Config config = new Config(app);
        config.setUserToken(token);
        config.setUserId(user.get("userId").getAsString());
        config.setPhoneNum(phone);
        config.setTuyouUserId(user.get("tuyouUserId").getAsString());
        config.setEnterpriseId(user.get("enterpriseId").getAsString());
        config.setStationId(user.get("stationId").getAsString());
        config.setSelectStationId(user.get("stationId").getAsString());
        config.setBindStationStatus(user.get("bindStationStatus").getAsString());
        HttpHeaderUtil.INSTANCE.setToken(app, token);
        return new StandIn(phone, user.get("userId").getAsString(), user.get("tuyouUserId").getAsString(), token);
    }

    /** Lets replies arrive and the main looper run them until done holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            // Moving the clock on lets layout passes and timers run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Lets a reply that nothing on screen waits for arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The dialog now showing that holds the view id, or null. */
    static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    /** The class name of the next activity anything started, or null. */
    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName();
    }

    /** Whether any activity started since the last look is of this class. */
    static boolean started(Class<?> activity) {
        for (String next = nextStarted(); next != null; next = nextStarted()) {
            if (next.equals(activity.getName())) {
                return true;
            }
        }
        return false;
    }
}
