package com.velverio.main.bean;

import java.io.Serializable;

/**
 * The hot shown at the top of the market screen.
 */
public class HotTopInfo implements Serializable {
    String hot_no;
    String avatar;
    String user_nicename;

    public String getHot_no() {
        return hot_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }
}
