package com.velverio.common.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.velverio.common.CommonAppConfig;

import java.io.File;

/**
 * Requests to the app's server. Each is a form POST to CommonAppConfig.HOST +
 * "/appapi/?service=Group.method" carrying uid, token and the parameters named below, and is
 * tagged with the method's name, which cancel(tag) takes.
 */
public class CommonHttpUtil {

    /**
     * Builds the request for a service: HOST is read at each call, so a changed setting applies
     * to the next request.
     */
    public static PostRequest<JsonBean> request(String service, String tag) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        return OkGo.<JsonBean>post(CommonAppConfig.HOST + "/appapi/?service=" + service)
                .tag(tag)
                .params("uid", config.getUid())
                .params("token", config.getToken());
    }

    public static void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * The app's settings; info[0] is the ConfigBean JSON.
     */
    public static void getConfig(HttpCallback callback) {
        request("Home.getConfig", "getConfig").execute(callback);
    }

    /**
     * info[0] is the JSON array of the countries.
     */
    public static void getCountryList(HttpCallback callback) {
        request("Home.getCountryList", "getCountryList").execute(callback);
    }

    /**
     * Saves the profile fields in the JSON object given (country, user_nicename, sex, agentcode).
     */
    public static void updateFields(String fields, HttpCallback callback) {
        request("User.updateFields", "updateFields")
                .params("fields", fields)
                .execute(callback);
    }

    /**
     * Uploads the avatar as the multipart part "file".
     */
    public static void updateAvatar(File file, HttpCallback callback) {
        request("User.updateAvatar", "updateAvatar")
                .params("file", file)
                .execute(callback);
    }

    public static void buildMobile(String mobile, String areaCode, String code, HttpCallback callback) {
        request("User.buildMobile", "buildMobile")
                .params("mobile", mobile)
                .params("area_code", areaCode)
                .params("code", code)
                .execute(callback);
    }

    public static void buildEmail(String email, String code, HttpCallback callback) {
        request("User.buildEmail", "buildEmail")
                .params("email", email)
                .params("code", code)
                .execute(callback);
    }

    public static void getBalanceInfo(HttpCallback callback) {
        request("Game.getBalanceInfo", "getBalanceInfo").execute(callback);
    }

    public static void getHotList(HttpCallback callback) {
        request("Home.getHotList", "getHotList").execute(callback);
    }

    public static void getBannerList(HttpCallback callback) {
        request("Home.getBannerList", "getBannerList").execute(callback);
    }

    /**
     * @param time "1d", "7d", "1m", "3m", "6m" or "1y"
     */
    public static void getHomeData(String hotNo, String time, HttpCallback callback) {
        request("Game.getHomeData", "getHomeData")
                .params("hot_no", hotNo)
                .params("time", time)
                .execute(callback);
    }

    public static void getHotIndex(HttpCallback callback) {
        request("Game.getHotIndex", "getHotIndex").execute(callback);
    }

    /**
     * @param time "1d", "7d", "1m" or "3m"
     */
    public static void getKlineData(String hotNo, String time, HttpCallback callback) {
        request("Game.getKlineData", "getKlineData")
                .params("hot_no", hotNo)
                .params("time", time)
                .execute(callback);
    }

    /**
     * A trade at the market price.
     *
     * @param type 2 to buy, 1 to sell
     */
    public static void tradeHot(String hotNo, int type, String amount, String price, HttpCallback callback) {
        request("Game.tradeHot", "tradeHot")
                .params("hot_no", hotNo)
                .params("type", String.valueOf(type))
                .params("amount", amount)
                .params("price", price)
                .execute(callback);
    }

    public static void getHoldingOrderList(HttpCallback callback) {
        request("Game.getHoldingOrderList", "getHoldingOrderList").execute(callback);
    }

    public static void increaseList(HttpCallback callback) {
        request("Game.increaseList", "increaseList").execute(callback);
    }

    public static void radioMsg(HttpCallback callback) {
        request("Game.radioMsg", "radioMsg").execute(callback);
    }

    /**
     * @param type "1" for the sell orders, "2" for the buy orders
     */
    public static void getHotPendList(String hotNo, String type, HttpCallback callback) {
        request("Order.getHotPendList", "getHotPendList")
                .params("hot_no", hotNo)
                .params("type", type)
                .execute(callback);
    }

    /**
     * Buys total from the sell order given.
     */
    public static void publishHotBuy(String hotNo, String orderNo, String total, HttpCallback callback) {
        request("Order.publishHotBuy", "publishHotBuy")
                .params("hot_no", hotNo)
                .params("order_no", orderNo)
                .params("total", total)
                .execute(callback);
    }

    /**
     * Sells total into the buy order given.
     */
    public static void publishHotSell(String hotNo, String orderNo, String total, HttpCallback callback) {
        request("Order.publishHotSell", "publishHotSell")
                .params("hot_no", hotNo)
                .params("order_no", orderNo)
                .params("total", total)
                .execute(callback);
    }

    /**
     * Places a buy order. The callers pass the same hot number twice; both are sent.
     */
    public static void releaseBuyOrder(String hotNo, String hotNo2, String price, String total, HttpCallback callback) {
        request("Order.releaseBuyOrder", "releaseBuyOrder")
                .params("hot_no", hotNo)
                .params("hot_no2", hotNo2)
                .params("price", price)
                .params("total", total)
                .execute(callback);
    }

    /**
     * Places a sell order. The callers pass the same hot number twice; both are sent.
     */
    public static void releaseSellOrder(String hotNo, String hotNo2, String price, String total, HttpCallback callback) {
        request("Order.releaseSellOrder", "releaseSellOrder")
                .params("hot_no", hotNo)
                .params("hot_no2", hotNo2)
                .params("price", price)
                .params("total", total)
                .execute(callback);
    }

    /**
     * The user's open orders on the hot number given.
     */
    public static void getCancelOrderList(String hotNo, HttpCallback callback) {
        request("Order.getCancelOrderList", "getCancelOrderList")
                .params("hot_no", hotNo)
                .execute(callback);
    }

    public static void cancelOrder(String orderNo, HttpCallback callback) {
        request("Order.cancelOrder", "cancelOrder")
                .params("order_no", orderNo)
                .execute(callback);
    }

    /**
     * The user's filled trades.
     */
    public static void getOrderTradeList(HttpCallback callback) {
        request("Order.getOrderTradeList", "getOrderTradeList").execute(callback);
    }
}
