package com.velverio.common.bean;

/**
 * The signed-in user's base info (fastjson). The JSON keys are the property names: userNiceName,
 * avatar, avatarThumb, sex, country and level; fastjson also matches the snake-case forms such
 * as user_nicename.
 */
public class UserBean {
    private String userNiceName;
    private String avatar;
    private String avatarThumb;
    private int sex;
    private String country;
    private int level;

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
