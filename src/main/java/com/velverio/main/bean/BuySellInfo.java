/*
 * An order row holding a price, a total, a time, an avatar and a nickname. compareTo uses
 * Double.compare on price, so a sort puts the lowest price first: 1.5 comes before 2.0.
 */
package com.velverio.main.bean;

import java.io.Serializable;

/**
 * An order shown in the market screen; ordered by price.
 */
public class BuySellInfo implements Serializable, Comparable<BuySellInfo> {
    double price;
    String total;
    String created_time;
    String avatar;
    String user_nicename;

    public double getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    @Override
    public int compareTo(BuySellInfo o) {
        // Double.compare gives a total order even for NaN and -0.0, which the < and > operators do
        // not.
        return Double.compare(price, o.price);
    }
}
