package com.velverio.main.bean;

import java.io.Serializable;

/**
 * The price and amount the user enters for a new order or a trade.
 */
public class PublishInfo implements Serializable {
    String price;
    String total;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
