package unnamed;

import android.content.Context;

/** The signed-in user's JSON (see UserInfoCache). */
public class UserInfoStorage {

    public static String getUserInfoJson(Context context) {
        return UserInfoCache.getUserInfo(context);
    }
}
