/*
 * Reads and writes persisted settings in two private SharedPreferences files, one for app-wide
 * settings and one for the signed-in user's profile and flags. Every setter goes through put,
 * which picks the typed write from the value and saves with apply. Every getter reads with a fixed
 * default, so an unset key gives that default instead of failing. Creating a Config per screen is
 * light, because getSharedPreferences returns the same instance for a name within a process.
 */
package cn.elrodex.walker.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Settings and the signed-in user, kept in SharedPreferences so they outlive a restart. App
 * settings live in "config"; the user's data in "user", which clearUser empties on logout.
 */
public class Config {

    /**
     * Values here survive clearUser, e.g. agreement, theme, location and gift ids.
     */
    private final SharedPreferences app;
    private final SharedPreferences user;

    public Config(Context context) {
        app = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Boolean and Integer get typed writes; anything else, a Long included, is stored as its
     * toString and must be read back with getString. A null value becomes putString(key, null),
     * which SharedPreferences treats as removing the key, so the getter's default comes back.
     */
    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public void clearUser() {
        // Empties only the user file; e.g. lat, lng and agreementStatu in the app file stay after
        // logout.
        user.edit().clear().apply();
    }

    public boolean isLogged() {
        // A null token and an empty token both count as logged out.
        return !TextUtils.isEmpty(getUserToken());
    }

    // app settings

    public boolean getAgreementStatu() {
        return app.getBoolean("agreementStatu", false);
    }

    public void setAgreementStatu(boolean agreed) {
        put(app, "agreementStatu", agreed);
    }

    public boolean isFirstIn() {
        // Defaults to true, so a new install reads as a first launch until false is saved.
        return app.getBoolean("firstIn", true);
    }

    public void setFirstIn(boolean firstIn) {
        put(app, "firstIn", firstIn);
    }

    public boolean isFirstEntry() {
        return app.getBoolean("firstEntry", false);
    }

    public void setFirstEntry(boolean firstEntry) {
        put(app, "firstEntry", firstEntry);
    }

    public int getThemeId() {
        // -1 is returned when no theme has been stored.
        return app.getInt("themeId", -1);
    }

    public void setThemeId(int themeId) {
        put(app, "themeId", themeId);
    }

    public void setIsMustUpdate(String isMustUpdate) {
        put(app, "isMustUpdate", isMustUpdate);
    }

    public String getAdConfig() {
        // Returns an empty string, not null, when nothing was saved.
        return app.getString("adConfig", "");
    }

    public void setAdConfig(String adConfig) {
        put(app, "adConfig", adConfig);
    }

    public void setSplashAd(String url) {
        put(app, "splashAd", url);
    }

    public String getLat() {
        // Coordinates are kept as strings and are null until a location is saved.
        return app.getString("lat", null);
    }

    public void setLat(String lat) {
        put(app, "lat", lat);
    }

    public String getLng() {
        return app.getString("lng", null);
    }

    public void setLng(String lng) {
        put(app, "lng", lng);
    }

    /**
     * Whether the city comes from location (true) or was chosen by hand (false, with its name).
     */
    public void setLocationType(boolean located, String city) {
        // The flag is written as a boolean and the city as a string, in two separate edits; a null
        // city removes locationCity.
        put(app, "locationType", located);
        put(app, "locationCity", city);
    }

    public void setTodayMark(String mark) {
        put(app, "todayMark", mark);
    }

    public void setWechatPayActivity(int from) {
        put(app, "wechatPayActivity", from);
    }

    public void setTenMileStation(String status) {
        put(app, "tenMileStation", status);
    }

    public int getGiftId() {
        // giftId and activityId default to -1 when unset, while giftGivingId defaults to an empty
        // string.
        return app.getInt("giftId", -1);
    }

    public void setGiftId(int giftId) {
        put(app, "giftId", giftId);
    }

    public int getActivityId() {
        return app.getInt("activityId", -1);
    }

    public void setActivityId(int activityId) {
        put(app, "activityId", activityId);
    }

    public String getGiftGivingId() {
        return app.getString("giftGivingId", "");
    }

    public void setGiftGivingId(String giftGivingId) {
        put(app, "giftGivingId", giftGivingId);
    }

    // the signed-in user

    public String getUserToken() {
        // isLogged reads this, and saving a null token removes the key, which then reads as logged
        // out.
        return user.getString("userToken", null);
    }

    public void setUserToken(String token) {
        put(user, "userToken", token);
    }

    public String getUserId() {
        return user.getString("userId", null);
    }

    public void setUserId(String userId) {
        put(user, "userId", userId);
    }

    public boolean isBindStation() {
        // True only for the exact string "1"; null, "0" or any other text gives false.
        return "1".equals(user.getString("bindStationStatus", null));
    }

    public void setBindStationStatus(String status) {
        put(user, "bindStationStatus", status);
    }

    public void setNewCoupons(String userRole) {
        put(user, "newCoupons", userRole);
    }

    public String getRealName() {
        return user.getString("realName", null);
    }

    public void setRealName(String realName) {
        put(user, "realName", realName);
    }

    public String getNickName() {
        return user.getString("nickName", null);
    }

    public void setNickName(String nickName) {
        put(user, "nickName", nickName);
    }

    public void setBirthday(String birthday) {
        put(user, "birthday", birthday);
    }

    public void setGender(String gender) {
        put(user, "gender", gender);
    }

    public String getUserAvatar() {
        return user.getString("userAvatar", null);
    }

    public void setUserAvatar(String userAvatar) {
        put(user, "userAvatar", userAvatar);
    }

    public void setUserStatus(String userStatus) {
        put(user, "userStatus", userStatus);
    }

    public void setBindCardStatus(String bindCardStatus) {
        put(user, "bindCardStatus", bindCardStatus);
    }

    public String getRegisterOgrNo() {
        return user.getString("registerOgrNo", null);
    }

    public void setRegisterOgrNo(String registerOgrNo) {
        put(user, "registerOgrNo", registerOgrNo);
    }

    public String getTuyouUserId() {
        return user.getString("tuyouUserId", null);
    }

    public void setTuyouUserId(String tuyouUserId) {
        put(user, "tuyouUserId", tuyouUserId);
    }

    public String getPhoneNum() {
        return user.getString("phoneNum", null);
    }

    public void setPhoneNum(String phoneNum) {
        put(user, "phoneNum", phoneNum);
    }

    public String getEnterpriseId() {
        return user.getString("enterpriseId", null);
    }

    public void setEnterpriseId(String enterpriseId) {
        put(user, "enterpriseId", enterpriseId);
    }

    public String getStationId() {
        return user.getString("stationId", null);
    }

    public void setStationId(String stationId) {
        put(user, "stationId", stationId);
    }

    public String getStationName() {
        return user.getString("stationName", null);
    }

    public void setStationName(String stationName) {
        put(user, "stationName", stationName);
    }

    public String getSelectStationId() {
        return user.getString("selectStationId", null);
    }

    public void setSelectStationId(String stationId) {
        put(user, "selectStationId", stationId);
    }

    public String getSelectStationName() {
        return user.getString("selectStationName", null);
    }

    public void setSelectStationName(String stationName) {
        put(user, "selectStationName", stationName);
    }

    public String getAlias() {
        return user.getString("alias", null);
    }

    public void setAlias(String alias) {
        put(user, "alias", alias);
    }

    public String getCarNo() {
        return user.getString("carNo", null);
    }

    public void setCarNo(String carNo) {
        put(user, "carNo", carNo);
    }

    public String getIntegralNum() {
        // integralNum and amount are numbers kept as strings and default to "0" rather than null.
        return user.getString("integralNum", "0");
    }

    public void setIntegralNum(String integralNum) {
        put(user, "integralNum", integralNum);
    }

    public String getAmount() {
        return user.getString("amount", "0");
    }

    public void setAmount(String amount) {
        put(user, "amount", amount);
    }

    public int getGradeConfigId() {
        // Written with putInt because the value arrives as an Integer; 0 when unset.
        return user.getInt("gradeConfigId", 0);
    }

    public void setGradeConfigId(int gradeConfigId) {
        put(user, "gradeConfigId", gradeConfigId);
    }

    public String getCreateTime() {
        return user.getString("createTime", null);
    }

    public void setCreateTime(String createTime) {
        put(user, "createTime", createTime);
    }

    public boolean isApplets() {
        return user.getBoolean("applets", false);
    }

    public void hasApplets(boolean applets) {
        // Writes the applets key that isApplets reads.
        put(user, "applets", applets);
    }

    public boolean isSetPassword() {
        return user.getBoolean("setPassword", false);
    }

    public void setPassword(boolean set) {
        // Saves only whether a password is set, under the setPassword key that isSetPassword
        // reads.
        put(user, "setPassword", set);
    }

    public boolean isCheckPassword() {
        return user.getBoolean("checkPassword", false);
    }

    public void setCheckPassword(boolean check) {
        put(user, "checkPassword", check);
    }

    public String getExitPayPwd() {
        return user.getString("exitPayPwd", null);
    }

    public void setExitPayPwd(String exit) {
        put(user, "exitPayPwd", exit);
    }

    public boolean isStationIsOpenEtc() {
        return user.getBoolean("stationIsOpenEtc", false);
    }

    public void setStationIsOpenEtc(boolean open) {
        put(user, "stationIsOpenEtc", open);
    }

    public void hasOpenCNCBPay(boolean open) {
        // Boolean under openCNCBPay, removed with the rest of the user file on logout.
        put(user, "openCNCBPay", open);
    }

    public boolean isOpenHHH() {
        return user.getBoolean("openHHH", false);
    }

    public void hasOpenHHH(boolean open) {
        put(user, "openHHH", open);
    }
}
