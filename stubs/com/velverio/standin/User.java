/*
 * Part of the stand-in for the app's backend server (see StandInServer): one account. The
 * endpoints read and change the fields directly; requests are served one at a time.
 */
package com.velverio.standin;

public class User {
    public final String uid;
    /** The e-mail address or phone number that logs in. */
    public final String account;
    public String token;
    public String email = "";
    public String mobile = "";
    public String areaCode = "";
    public String nickname;
    public int sex;
    public String avatar = "";
    public String avatarThumb = "";
    /** Empty until the user completes the profile. */
    public String country = "";
    public String agentCode = "";
    /** How many users signed up with this user's invitation. */
    public int invited;
    public String pushId = "";
    public String deviceId = "";
    public double coin;
    public double cashAmount;
    public double freezeCoin;
    public double freezeCashAmount;

    User(String uid, String account) {
        this.uid = uid;
        this.account = account;
        this.nickname = "User" + uid;
    }
}
