package cn.elrodex.walker.ui.activity.controller;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The stand-in server and the main looper as the tests of promotions, notices and sharing use them.
 */
public final class StandIn {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandIn() {
    }

    private static String post(String path, String json) {
        Request request = new Request.Builder().url("http://api.service.example" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try {
            return HTTP.newCall(request).execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fresh server data, and the sample user (13800001234 / 123456, T1 at station S001) logged in.
     */
    public static void resetAndLogin(Context context) {
        post("/__stub/reset", "{}");
        String reply = post("/ucenter/user/login",
                "{\"phoneNum\":\"13800001234\",\"passWord\":\"e10adc3949ba59abbe56e057f20f883e\",\"loginType\":\"1\"}");
        String token = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        HttpHeaderUtil.INSTANCE.setToken(context, token);
        Config config = new Config(context);
        config.setUserToken(token);
        config.setTuyouUserId("T1");
        config.setPhoneNum("13800001234");
        config.setEnterpriseId("E001");
        config.setStationId("S001");
        config.setSelectStationId("S001");
        config.setSelectStationName("示例加油站");
    }

    /**
     * Replaces one key of a server data file; value is JSON.
     */
    public static void set(String file, String key, String value) {
        post("/__stub/set", "{\"file\":\"" + file + "\",\"key\":\"" + key + "\",\"value\":" + value + "}");
    }

    /**
     * Runs the main looper until done holds (replies arrive on io threads), for up to 15 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The first shown TextView under root whose text is text, or null.
     */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view, or its nearest ancestor that takes taps.
     */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
