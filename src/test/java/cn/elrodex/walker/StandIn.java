package cn.elrodex.walker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test side of the stand-in server (stubs/server): its admin paths, and waiting for replies on the main looper. */
public final class StandIn {

    private StandIn() {
    }

    /** Sets one top-level key of a data file of the server, in memory. */
    public static void set(String file, String key, String jsonValue) {
        call("POST", "/__stub/set", "{\"file\":\"" + file + "\",\"key\":\"" + key + "\",\"value\":" + jsonValue + "}");
    }

    /** Reloads the server's data files and forgets its codes and sessions. */
    public static void reset() {
        call("POST", "/__stub/reset", "{}");
    }

    /** The SMS code the server last issued for a phone. */
    public static String smsCode(String phone) {
        String body = call("GET", "/__stub/sms?phone=" + phone, null);
        return body.replaceAll(".*\"code\"\\s*:\\s*\"?([0-9]*)\"?.*", "$1");
    }

    /** Lets the main looper run, while requests answer on other threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static String call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError("stand-in server: " + e, e);
        }
    }
}
