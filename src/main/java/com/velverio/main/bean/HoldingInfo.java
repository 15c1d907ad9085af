/*
 * Read-only view of one position. Its prices, value, cost and profit are kept as text for callers
 * to parse, and only profit_rate is already a number.
 */
package com.velverio.main.bean;

/**
 * A holding of one hot: profit_rate is a fraction, profit_value the profit in candy.
 */
public class HoldingInfo {
    String hot_no;
    String user_nicename;
    String market_value;
    String market_price;
    String cost;
    String holding;
    /**
     * As a fraction, 0.05 stands for 5%, so multiply by 100 before showing a percentage.
     */
    double profit_rate;
    String profit_value;

    public String getHot_no() {
        return hot_no;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getMarket_value() {
        return market_value;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getCost() {
        return cost;
    }

    public String getHolding() {
        return holding;
    }

    public double getProfit_rate() {
        return profit_rate;
    }

    public String getProfit_value() {
        return profit_value;
    }
}
