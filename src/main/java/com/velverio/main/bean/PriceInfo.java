/*
 * Holds one price record as plain fields whose getters and setters store and return values
 * unchanged. Only market_price and market_value are double. The IPO figures, the three offsets and
 * both times are kept as String, so any arithmetic or time handling on them needs parsing by the
 * caller.
 */
package com.velverio.main.bean;

import java.io.Serializable;

public class PriceInfo implements Serializable{

    String create_time;
    String id;
    String ipo_price;
    String ipo_vol;
    /**
     * These doubles default to 0.0, so an unset price cannot be told apart from a real zero,
     * whereas the String fields stay null when unset.
     */
    double market_price;
    double market_value;
    /**
     * The three offsets differ only in their name suffix; each is stored and returned as given,
     * with no formatting or sign handling here.
     */
    String offset_1d;
    String offset_1h;
    String offset_1m;
    String symbol;
    String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpo_price() {
        return ipo_price;
    }

    public void setIpo_price(String ipo_price) {
        this.ipo_price = ipo_price;
    }

    public String getIpo_vol() {
        return ipo_vol;
    }

    public void setIpo_vol(String ipo_vol) {
        this.ipo_vol = ipo_vol;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getMarket_value() {
        return market_value;
    }

    public void setMarket_value(double market_value) {
        this.market_value = market_value;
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

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
