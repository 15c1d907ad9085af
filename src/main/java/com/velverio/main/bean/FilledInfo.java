/*
 * Read-only record of one filled trade: each getter returns a package-private field and no method
 * sets or checks a value, so what callers read is what was filled in. Amounts and times are text,
 * which callers must parse themselves.
 */
package com.velverio.main.bean;

import java.io.Serializable;

/**
 * A filled trade; type 1 is a sell, 2 a buy.
 */
public class FilledInfo implements Serializable {
    String user_nicename;
    String avatar;
    String hot_no;
    String price;
    String deal_amount;
    String deal_total;
    String seller_service_charge;
    /**
     * Only 1 and 2 have a meaning; any other value passes through unchanged.
     */
    int type;
    String created_time;

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHot_no() {
        return hot_no;
    }

    public String getPrice() {
        return price;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public String getDeal_total() {
        return deal_total;
    }

    public String getSeller_service_charge() {
        return seller_service_charge;
    }

    public int getType() {
        return type;
    }

    public String getCreated_time() {
        return created_time;
    }
}
