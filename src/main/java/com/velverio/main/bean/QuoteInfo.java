/*
 * Groups a HotInfo under common, an int count_down and a k_line list of LineInfo, with accessors
 * that pass values through unchanged.
 */
package com.velverio.main.bean;

import java.io.Serializable;
import java.util.List;

public class QuoteInfo implements Serializable{

    HotInfo common;
    /**
     * Defaults to 0 when never set.
     */
    int count_down;
    List<LineInfo> k_line;

    public HotInfo getCommon() {
        return common;
    }

    public void setCommon(HotInfo common) {
        this.common = common;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public List<LineInfo> getK_line() {
        return k_line;
    }

    public void setK_line(List<LineInfo> k_line) {
        this.k_line = k_line;
    }
}
