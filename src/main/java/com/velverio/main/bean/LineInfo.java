package com.velverio.main.bean;

import java.io.Serializable;

/**
 * One point of a price line: update_time_x is in epoch seconds; ordered by price.
 */
public class LineInfo implements Serializable, Comparable<LineInfo> {
    double price;
    long update_time_x;

    public double getPrice() {
        return price;
    }

    public long getUpdate_time_x() {
        return update_time_x;
    }

    @Override
    public int compareTo(LineInfo o) {
        return Double.compare(price, o.price);
    }
}
