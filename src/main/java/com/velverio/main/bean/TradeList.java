/*
 * Wraps one list of FilledInfo entries under trade_list; unlike PendList it does not implement
 * Serializable.
 */
package com.velverio.main.bean;

import java.util.List;

public class TradeList {


    List<FilledInfo> trade_list;

    public List<FilledInfo> getTrade_list() {
        return trade_list;
    }

    public void setTrade_list(List<FilledInfo> trade_list) {
        this.trade_list = trade_list;
    }
}
