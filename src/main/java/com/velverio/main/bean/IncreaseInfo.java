/*
 * Describes one item with identity strings, a numeric change rate, a nickname, two avatar strings,
 * a LineInfo quote series and three offset strings. It is a Serializable holder with plain
 * accessors and no logic.
 */
package com.velverio.main.bean;

import java.io.Serializable;
import java.util.List;

public class IncreaseInfo implements Serializable {
    String build;
    /**
     * This is a double here, unlike HotInfo's String change_rate. It can therefore be compared or
     * sorted directly, and it reads 0.0 when unset.
     */
    double change_rate;
    String hot_no;
    String user_nicename;
    String avatar;
    String avatar_thumb;
    /**
     * The elements are the same LineInfo type as HomeHotInfo.quote, and the list stays null if it
     * is never set.
     */
    List<LineInfo> quote;
    /**
     * The offsets are Strings, like HotInfo's offset fields, so they need parsing before any
     * arithmetic.
     */
    String offset_1m;
    String offset_1h;
    String offset_1d;

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public double getChange_rate() {
        return change_rate;
    }

    public void setChange_rate(double change_rate) {
        this.change_rate = change_rate;
    }

    public String getHot_no() {
        return hot_no;
    }

    public void setHot_no(String hot_no) {
        this.hot_no = hot_no;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public List<LineInfo> getQuote() {
        return quote;
    }

    public void setQuote(List<LineInfo> quote) {
        this.quote = quote;
    }

    public String getOffset_1m() {
        return offset_1m;
    }

    public void setOffset_1m(String offset_1m) {
        this.offset_1m = offset_1m;
    }

    public String getOffset_1h() {
        return offset_1h;
    }

    public void setOffset_1h(String offset_1h) {
        this.offset_1h = offset_1h;
    }

    public String getOffset_1d() {
        return offset_1d;
    }

    public void setOffset_1d(String offset_1d) {
        this.offset_1d = offset_1d;
    }
}
