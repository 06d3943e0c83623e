package cn.elrodex.walker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test side of the stand-in server (stubs/server): its admin paths, signing in, waiting for replies, and the screen. */
public final class StandIn {

    /** The sample member (password 123456): T1 of E001, bound to station S001. */
    public static final String PHONE = "13800001234";
    /** Password of the accounts register makes. */
    public static final String PASSWORD = "abc123";
    private static final Gson GSON = new Gson();
    /** Token of the last sign-in, sent with each call. */
    private static String token = "";

    private StandIn() {
    }

    /** Calls the server as the signed-in user: a POST of body (JSON text, or an object Gson writes), or a GET if null. */
    public static JsonObject call(String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
            c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json(body).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader reader = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new AssertionError("stand-in server: " + e, e);
        }
    }

    private static String json(Object value) {
        return value instanceof String ? (String) value : GSON.toJson(value);
    }

    /** A JSON object of key, value pairs. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Replaces one top-level key of a server data file, in memory; value as call takes a body. */
    public static void set(String file, String key, Object value) {
        call("/__stub/set", "{\"file\":\"" + file + "\",\"key\":\"" + key + "\",\"value\":" + json(value) + "}");
    }

    /** Reloads the server's data files and forgets its codes and sessions. */
    public static void reset() {
        call("/__stub/reset", "{}");
    }

    /** The SMS code the server last issued for a phone. */
    public static String smsCode(String phone) {
        return call("/__stub/sms?phone=" + phone, null).get("code").getAsString();
    }

    /** A phone no account has yet. */
    public static String newPhone() {
        return String.format("139%08d", Math.floorMod(System.nanoTime() / 1000, 100_000_000L));
    }

    /** Registers phone with PASSWORD and plate carNo (or none) by the SMS code the server sends it. */
    public static void register(String phone, String carNo) {
        call("/ucenter/sms/walker/send/" + phone, "{}");
        call("/ucenter/user/register", map("phoneNum", phone, "smsCode", smsCode(phone),
                "passWord", Md5Encrypt.md5(PASSWORD), "carNo", carNo));
    }

    /** Resets the server and signs the sample member in. */
    public static Config signIn() {
        reset();
        return logIn(PHONE, Md5Encrypt.md5("123456"));
    }

    /** Signs a new account with plate carNo in; with bind, bound to station S001 as a user who finished binding. */
    public static Config newAccount(String carNo, boolean bind) {
        String phone = newPhone();
        register(phone, carNo);
        Config config = logIn(phone, Md5Encrypt.md5(PASSWORD));
        if (bind) {
            keep(call("/ucenter/user/bind-station", map("stationId", "S001", "userId", config.getUserId()))
                    .getAsJsonObject("data"));
        }
        return config;
    }

    private static Config logIn(String phone, String md5) {
        token = "";
        return keep(call("/ucenter/user/login", map("loginType", 1, "phoneNum", phone, "passWord", md5))
                .getAsJsonObject("data"));
    }

    /** Keeps the user as the login screen does; its token goes with later calls. */
    private static Config keep(JsonObject user) {
        Application app = RuntimeEnvironment.getApplication();
        token = user.get("token").getAsString();
        HttpHeaderUtil.INSTANCE.setToken(app, token);
        Config config = new Config(app);
        config.setUserToken(token);
        config.setUserId(user.get("userId").getAsString());
        config.setPhoneNum(user.get("phoneNum").getAsString());
        config.setTuyouUserId(user.get("tuyouUserId").getAsString());
        config.setEnterpriseId(user.get("enterpriseId").getAsString());
        config.setStationId(user.get("stationId").getAsString());
        config.setStationName(user.get("stationName").getAsString());
        config.setSelectStationId(user.get("stationId").getAsString());
        config.setSelectStationName(user.get("stationName").getAsString());
        config.setBindStationStatus(user.get("bindStationStatus").getAsString());
        config.setRegisterOgrNo(user.get("registerOrgNo").getAsString());
        return config;
    }

    /** Lets replies arrive on io threads and the main looper run them until done holds, for at most 15 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 750; i++) {
            step();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lets a reply that nothing on screen waits for arrive. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            step();
        }
    }

    private static void step() {
        LockSupport.parkNanos(20_000_000L);
        // Moving the clock on lets layout passes and timers run too.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The first visible TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view, or its nearest ancestor that takes taps. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The dialog now showing that holds the view id, or null. */
    public static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    /** The next activity anything started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether any activity started since the last look is of this class. */
    public static boolean started(Class<?> activity) {
        ComponentName wanted = new ComponentName(RuntimeEnvironment.getApplication(), activity);
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (wanted.equals(next.getComponent())) {
                return true;
            }
        }
        return false;
    }
}
