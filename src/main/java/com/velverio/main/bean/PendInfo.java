/*
 * Order record that callers read as it was filled in. The exception is total, the only field with
 * a setter, so a caller can replace the amount while the other fields keep their values.
 */
package com.velverio.main.bean;

import java.io.Serializable;

/**
 * An open order of the order book; type 1 is a sell order, 2 a buy order.
 */
public class PendInfo implements Serializable {
    String order_no;
    String hot_no;
    String user_nicename;
    String price;
    String total;
    String remain_total;
    String deal_total;
    int type;

    public String getOrder_no() {
        return order_no;
    }

    public String getHot_no() {
        return hot_no;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Stores the text as given, without checking that it is a number.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getRemain_total() {
        return remain_total;
    }

    public String getDeal_total() {
        return deal_total;
    }

    public int getType() {
        return type;
    }
}
