/*
 * Bundles one HotTopInfo, one PriceInfo and four lists into a single holder with plain accessors
 * and no logic. The lists are a LineInfo series, buy and sell lists of BuySellInfo, and a list of
 * FilledInfo entries.
 */
package com.velverio.main.bean;

import java.util.List;

public class HomeHotInfo {
    HotTopInfo hot_top;
    PriceInfo price;
    /**
     * Lists that are never set stay null, not empty.
     */
    List<LineInfo> quote;
    /**
     * buy and sell share the BuySellInfo type, so only the property they sit in tells the two
     * sides apart.
     */
    List<BuySellInfo> buy;
    List<BuySellInfo> sell;
    List<FilledInfo> filled;

    public HotTopInfo getHot_top() {
        return hot_top;
    }

    public void setHot_top(HotTopInfo hot_top) {
        this.hot_top = hot_top;
    }

    public PriceInfo getPrice() {
        return price;
    }

    public void setPrice(PriceInfo price) {
        this.price = price;
    }

    public List<LineInfo> getQuote() {
        return quote;
    }

    public void setQuote(List<LineInfo> quote) {
        this.quote = quote;
    }

    public List<BuySellInfo> getBuy() {
        return buy;
    }

    public void setBuy(List<BuySellInfo> buy) {
        this.buy = buy;
    }

    public List<BuySellInfo> getSell() {
        return sell;
    }

    public void setSell(List<BuySellInfo> sell) {
        this.sell = sell;
    }

    public List<FilledInfo> getFilled() {
        return filled;
    }

    public void setFilled(List<FilledInfo> filled) {
        this.filled = filled;
    }
}
