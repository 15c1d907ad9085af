package com.velverio.common.mob;

/**
 * The identity a third-party sign-in hands back: the platform ("facebook" or "google"), the
 * user's id and token there, and the name and picture the user has there.
 */
public class LoginData {
    private String type;
    private String openID;
    private String idToken;
    private String nickName;
    private String avatar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
