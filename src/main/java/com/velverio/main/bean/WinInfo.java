package com.velverio.main.bean;

/**
 * A winner of the ticker: the seller earned income from the hot.
 */
public class WinInfo {
    String income;
    UserInfo seller;
    UserInfo hot_info;

    public String getIncome() {
        return income;
    }

    public UserInfo getSeller() {
        return seller;
    }

    public UserInfo getHot_info() {
        return hot_info;
    }

    public static class UserInfo {
        String user_nicename;

        public String getUser_nicename() {
            return user_nicename;
        }
    }
}
