/*
 * Request body with a user's id, nickname, birthday, gender, avatar and car number, all as strings
 * set one by one through setters. Nothing here checks or formats the values, and any field left
 * unset stays null.
 */
package cn.elrodex.walker.model;

public class UpLoadUserRequest {
    private String userId;
    private String nickName;
    private String birthday;
    private String gender;
    private String userAvatar;
    private String carNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
