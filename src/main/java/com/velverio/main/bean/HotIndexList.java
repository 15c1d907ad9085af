/*
 * Wraps the game hall's list of hots. Each HostInfo is read-only except its show flag, which is
 * the one value callers can change.
 */
package com.velverio.main.bean;

import java.util.List;

/**
 * The hots of the game hall.
 */
public class HotIndexList {
    /**
     * Has no initializer, so it is null until filled in.
     */
    List<HostInfo> hot_list;

    public List<HostInfo> getHot_list() {
        return hot_list;
    }

    public static class HostInfo {
        String hot_no;
        String user_nicename;
        String avatar_thumb;
        /**
         * False by default; setShow is the only way it changes.
         */
        boolean show;

        public String getHot_no() {
            return hot_no;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getAvatar_thumb() {
            return avatar_thumb;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
