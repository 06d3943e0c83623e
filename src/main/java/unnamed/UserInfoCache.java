package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's JSON as the server sent it, and the bound merchant's, kept on the device. */
public class UserInfoCache {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jk_user_info", Context.MODE_PRIVATE);
    }

    /** The user's JSON, or "" when no one is signed in. */
    public static String getUserInfo(Context context) {
        return prefs(context).getString("userInfo", "");
    }

    public static void saveUserInfo(Context context, String json) {
        prefs(context).edit().putString("userInfo", json).apply();
    }

    public static void saveUserInfoBean(Context context, String json) {
        saveUserInfo(context, json);
    }

    /** The bound merchant's user JSON, or "" when none is bound. */
    public static String getMerchantUserInfo(Context context) {
        return prefs(context).getString("merchantUserInfo", "");
    }

    public static void setUserInfo(Context context, String json) {
        prefs(context).edit().putString("merchantUserInfo", json).apply();
    }

    /** The push registration id kept for this device, or "". */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
