/*
 * Pairs a list of HoldingInfo entries with one overall profit value, through plain getters and
 * setters.
 */
package com.velverio.main.bean;

import java.util.List;

public class HoldingList {
    /**
     * The profit is held as text, so any arithmetic needs parsing first.
     */
    String all_profit;
    List<HoldingInfo> holding_list;

    public String getAll_profit() {
        return all_profit;
    }

    public void setAll_profit(String all_profit) {
        this.all_profit = all_profit;
    }

    public List<HoldingInfo> getHolding_list() {
        return holding_list;
    }

    public void setHolding_list(List<HoldingInfo> holding_list) {
        this.holding_list = holding_list;
    }
}
