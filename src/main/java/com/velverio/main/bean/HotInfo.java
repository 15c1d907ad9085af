/*
 * Holds one item's market figures and social counters as a Serializable value object with no
 * logic. Amount, cost and volume are doubles and the counters are longs. Prices, the change rate
 * and the offset percentages are Strings, so callers must parse those before doing arithmetic.
 */
package com.velverio.main.bean;

import java.io.Serializable;

public class HotInfo implements Serializable {
    /**
     * Primitive numeric fields default to 0 when never set, so a missing value cannot be told
     * apart from a real zero.
     */
    double amount;
    /**
     * This is text here, while IncreaseInfo holds change_rate as a double.
     */
    String change_rate;
    /**
     * As a double, cost carries binary floating-point rounding; for example, 0.1 plus 0.2 sums to
     * 0.30000000000000004.
     */
    double cost;
    //粉丝数量
    long fans;
    //热点
    String hot_no;
    //ipo价格
    String ipo_price;
    //点赞数
    long likes;
    /**
     * The market price is kept as text like ipo_price, not as a number like cost.
     */
    String market_price;
    //偏移1day%
    String offset_1d;
    //偏移1h%
    String offset_1h;
    //偏移1m%
    String offset_1m;
    //朋友圈动态数
    long post;
    /**
     * A long whose unit this class does not state; it defaults to 0.
     */
    long update_time;
    double volume;

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getChange_rate() {
        return change_rate;
    }

    public void setChange_rate(String change_rate) {
        this.change_rate = change_rate;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public String getHot_no() {
        return hot_no;
    }

    public void setHot_no(String hot_no) {
        this.hot_no = hot_no;
    }

    public String getIpo_price() {
        return ipo_price;
    }

    public void setIpo_price(String ipo_price) {
        this.ipo_price = ipo_price;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getOffset_1d() {
        return offset_1d;
    }

    public void setOffset_1d(String offset_1d) {
        this.offset_1d = offset_1d;
    }

    public String getOffset_1h() {
        return offset_1h;
    }

    public void setOffset_1h(String offset_1h) {
        this.offset_1h = offset_1h;
    }

    public String getOffset_1m() {
        return offset_1m;
    }

    public void setOffset_1m(String offset_1m) {
        this.offset_1m = offset_1m;
    }

    public long getPost() {
        return post;
    }

    public void setPost(long post) {
        this.post = post;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
