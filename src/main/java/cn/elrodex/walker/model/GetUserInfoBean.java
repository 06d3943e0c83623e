/*
 * Holds one user's profile, login record and station binding as public fields with one-line
 * accessors. A value is stored and handed back exactly as given, so callers do their own null,
 * empty and format checks. Since every field is public, code may assign fields directly and skip
 * the accessors, and both routes reach the same storage. Getters cover every field, but setters
 * cover only the fields up to gender.
 */
package cn.elrodex.walker.model;

/**
 * User profile fields. Every value but hasApplets, including id, dates and status flags, is a
 * String, so nothing is parsed or checked here.
 */
public class GetUserInfoBean {
    /**
     * bindCardStatus :
     * birthday :
     * existFristLogin : 0
     * existPayPassword : 1
     * fristLoginDate : 2022-05-18 16:16:37
     * gender :
     * id : 2
     * lastLoginDate : 2022-05-18 16:16:37
     * msgStatus : 1
     * nickName :
     * passWord : null
     * phoneNum :
     * realName :
     * registerDate : 2022-05-18 16:16:37
     * registerDateEnd :
     * registerDateStart :
     * registerOrgNo :
     * remark :
     * updateDate : 2022-05-18 16:16:37
     * userAvatar :
     * userId :
     * userName :
     * userStatus : 0
     */

    public String id;
    /**
     * registerOrgNo, phoneNum and userName are empty in the sample and null until set, so a
     * display check has to handle both an empty string and null.
     */
    public String registerOrgNo;
    public String phoneNum;
    public String userName;
    public String registerDate;
    /**
     * registerDateStart and registerDateEnd are plain strings with no ordering check between them.
     */
    public String registerDateStart;
    public String registerDateEnd;
    /**
     * lastLoginDate, like registerDate and updateDate, uses a fixed-width year-month-day
     * hour:minute:second layout in the sample, so String.compareTo orders two such values in time
     * order only while both keep that exact layout.
     */
    public String lastLoginDate;
    /**
     * passWord may be null, as the sample shows; getPassWord returns it without a check.
     */
    public String passWord;
    public String updateDate;
    /**
     * msgStatus is a status string, "1" in the sample, and is compared as text like the other flag
     * fields.
     */
    public String msgStatus;
    public String remark;
    public String userId;
    public String userAvatar;
    /**
     * existPayPassword and existFristLogin are flag strings, "1" and "0" in the sample, not
     * booleans; compare them as text.
     */
    public String existPayPassword;
    public String realName;
    public String nickName;
    public String birthday;
    /**
     * Accessors for fristLoginDate and existFristLogin use the same spelling as the fields.
     */
    public String fristLoginDate;
    public String existFristLogin;
    /**
     * userStatus is a String, the same type as in AccountBean.
     */
    public String userStatus;
    public String bindCardStatus;
    public String gender;
    /**
     * token and every field after it are absent from the sample above and have getters but no
     * setters, so they are set only by assigning the public field.
     */
    public String token;
    public String userRole;
    /**
     * Only 1 means the station has applets.
     */
    public int hasApplets;
    /**
     * tuyouUserId, userId and id are three separate fields with no link kept between them here; in
     * the sample id is 2 while userId is empty.
     */
    public String tuyouUserId;
    public String bindStationStatus;
    /**
     * enterpriseId and stationId are strings here, while MerchantBean stores enterpriseId as an
     * int, so moving a value between the two classes needs a parse or a conversion.
     */
    public String enterpriseId;
    public String stationId;
    public String stationName;

    /**
     * Returns id as text, for example "2", so equality checks use equals rather than numeric
     * comparison.
     */
    public String getId() {
        return id;
    }

    public String getRegisterOrgNo() {
        return registerOrgNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getRegisterDateStart() {
        return registerDateStart;
    }

    public String getRegisterDateEnd() {
        return registerDateEnd;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getExistPayPassword() {
        return existPayPassword;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFristLoginDate() {
        return fristLoginDate;
    }

    public String getExistFristLogin() {
        return existFristLogin;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getBindCardStatus() {
        return bindCardStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public String getUserRole() {
        return userRole;
    }

    /**
     * Returns 0 when hasApplets was never assigned, because an int field starts at zero.
     */
    public int getHasApplets() {
        return hasApplets;
    }

    public String getTuyouUserId() {
        return tuyouUserId;
    }

    public String getBindStationStatus() {
        return bindStationStatus;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Each setter only assigns, so passing null clears the field and a later getter returns null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRegisterOrgNo(String registerOrgNo) {
        this.registerOrgNo = registerOrgNo;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRegisterDateStart(String registerDateStart) {
        this.registerDateStart = registerDateStart;
    }

    public void setRegisterDateEnd(String registerDateEnd) {
        this.registerDateEnd = registerDateEnd;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setExistPayPassword(String existPayPassword) {
        this.existPayPassword = existPayPassword;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFristLoginDate(String fristLoginDate) {
        this.fristLoginDate = fristLoginDate;
    }

    public void setExistFristLogin(String existFristLogin) {
        this.existFristLogin = existFristLogin;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setBindCardStatus(String bindCardStatus) {
        this.bindCardStatus = bindCardStatus;
    }

    /**
     * setGender is the last setter, and none of the later fields from token to stationName has
     * one.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }
}
