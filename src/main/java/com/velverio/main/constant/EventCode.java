/*
 * Holds fourteen distinct int constants, numbered consecutively from 10001 to 10014, and nothing
 * else.
 */
package com.velverio.main.constant;

public class EventCode {
    /**
     * Values start at 10001 and rise by one per constant, so each is unique; a new entry taking
     * 10015 keeps that true.
     */
    public static final int HOT_BUY_EVENT_CODE = 10001;
    public static final int HOT_SELL_EVENT_CODE = 10002;
    public static final int RELEASE_SELL_EVENT_CODE = 10003;
    public static final int RELEASE_BUY_EVENT_CODE = 10004;
    public static final int CANCEL_ORDER_EVENT_CODE = 10005;
    public static final int SELL_MAX_PRICE_EVENT_CODE = 10006;
    public static final int BUY_MAX_PRICE_EVENT_CODE = 10007;
    public static final int REFRESH_GAME_DETAIL_LIST = 10008;
    public static final int LOGIN_SUCCESS = 10009;
    public static final int GET_COUNTRY_NAME = 10010;
    public static final int GET_CANDY_COUNT = 10011;
    public static final int HOT_TRADE_CODE = 10012;
    public static final int GAME_TRADE_BACK_CODE = 10013;
    public static final int GAME_REAL_TRADE_BACK_CODE = 10014;

}
