/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the order book (pending buy and sell orders, placing, filling and cancelling them), the market
 * screen of one hot (price, quote, best orders, filled trades) and the game tab (rankings,
 * winners, banners).
 *
 * A buy order freezes its candy and a sell order its hotness until they are filled or cancelled.
 * Buying from a sell order or selling into a buy order fills it, wholly or in part, at the order's
 * price: candy and holdings move between both sides, the seller pays the service charge of its
 * level, and the trade is recorded in the Market. Cancelling returns what is not filled.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class OrderBookApi {
    static final int SELL = 1;
    static final int BUY = 2;
    /** The hotness each hot has issued: its market value is this times its price. */
    static final double ISSUED = 1000000;
    /** The most points a quote has; longer periods are thinned to this. */
    static final int QUOTE_POINTS = 60;
    /** Two plain banner images (200 x 80, one colour each). */
    private static final String[] BANNER_PNG = {
            "iVBORw0KGgoAAAANSUhEUgAAAMgAAABQCAIAAADTD63nAAAAqUlEQVR42u3SMQ0AAAgEsVeHBfy7YGTAAmOTKrhcpgveRQKMhbEwFhgLY2EsMBbGwlhgLIyFscBYGAtjgbEwFsYCY2EsjAXGwlgYC4yFsTAWGAtjYSwwFsbCWGAsjIWxwFgYC2OBsTAWxgJjYSyMBcbCWBgLjIWxMBYYC2NhLDAWxsJYYCyMhbHAWBgLY4GxMBbGAmNhLIwFxsJYGAuMhbEwFhgLY2EsOAtUuuY/vIASgQAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAMgAAABQCAIAAADTD63nAAAAqElEQVR42u3SMQ0AAAgEsR/RiyKkMmCBsUkVXC41De8iAcbCWBgLjIWxMBYYC2NhLDAWxsJYYCyMhbHAWBgLY4GxMBbGAmNhLIwFxsJYGAuMhbEwFhgLY2EsMBbGwlhgLIyFscBYGAtjgbEwFsYCY2EsjAXGwlgYC4yFsTAWGAtjYSwwFsbCWGAsjIWxwFgYC2OBsTAWxgJjYSyMBcbCWBgLjIWxMBacBWnl3P1YdcGDAAAAAElFTkSuQmCC",
    };

    private OrderBookApi() {
    }

    static void register(StandInServer server) {
        final List<String> banners = new ArrayList<>();
        for (int i = 0; i < BANNER_PNG.length; i++) {
            banners.add(server.store().saveFile("banner" + (i + 1) + ".png", Base64.getDecoder().decode(BANNER_PNG[i])));
        }
        server.handleOpen("Order.getHotPendList", OrderBookApi::pendList);
        server.handle("Order.releaseBuyOrder", call -> release(call, BUY));
        server.handle("Order.releaseSellOrder", call -> release(call, SELL));
        server.handle("Order.publishHotBuy", call -> take(call, SELL));
        server.handle("Order.publishHotSell", call -> take(call, BUY));
        server.handle("Order.getCancelOrderList", OrderBookApi::cancelList);
        server.handle("Order.cancelOrder", OrderBookApi::cancel);
        server.handleOpen("Game.getHomeData", OrderBookApi::homeData);
        server.handleOpen("Game.increaseList", OrderBookApi::increaseList);
        server.handleOpen("Game.radioMsg", OrderBookApi::radioMsg);
        server.handleOpen("Home.getBannerList", call -> bannerList(call, banners));
    }

    /** The open orders of every hot, oldest first. */
    public static class Book {
        final List<Order> orders = new ArrayList<>();
        int nextNo = 1;

        Order find(String orderNo) {
            for (Order order : orders) {
                if (order.orderNo.equals(orderNo)) {
                    return order;
                }
            }
            return null;
        }

        /** The open orders of the hot of one type, the best price first. */
        List<Order> of(String hotNo, int type) {
            List<Order> list = new ArrayList<>();
            for (Order order : orders) {
                if (order.hotNo.equals(hotNo) && order.type == type) {
                    list.add(order);
                }
            }
            Comparator<Order> byPrice = Comparator.comparingDouble(o -> o.price);
            list.sort(type == SELL ? byPrice : byPrice.reversed());
            return list;
        }
    }

    static class Order {
        final String orderNo;
        final String hotNo;
        final String uid;
        final int type;
        final double price;
        final double total;
        double dealTotal;
        final long time = System.currentTimeMillis() / 1000;

        Order(String orderNo, String hotNo, String uid, int type, double price, double total) {
            this.orderNo = orderNo;
            this.hotNo = hotNo;
            this.uid = uid;
            this.type = type;
            this.price = price;
            this.total = total;
        }

        double remain() {
            return Market.round(total - dealTotal);
        }
    }

    /** PendList: the open orders of a hot; type "1" the sell orders, "2" the buy orders. */
    private static Answer pendList(Call call) {
        Book book = call.store().area(Book.class);
        int type = "2".equals(call.param("type")) ? BUY : SELL;
        return Answer.ok(pendList(call.store(), book.of(call.param("hot_no", ""), type)));
    }

    /** Lists a buy order (its candy frozen) or a sell order (its hotness frozen). */
    private static Answer release(Call call, int type) {
        Market market = Market.of(call.store());
        Market.Hot hot = market.hot(call.param("hot_no", ""));
        double price = positive(call, "price");
        double total = positive(call, "total");
        if (hot == null || price <= 0 || total <= 0) {
            return Answer.fail(Answer.BAD_REQUEST, "Please enter a price and an amount");
        }
        User user = call.user();
        if (type == BUY) {
            double cost = Market.round(price * total);
            if (cost > user.coin) {
                return Answer.fail(Answer.BAD_REQUEST, "Not enough candy");
            }
            user.coin = Market.round(user.coin - cost);
            user.freezeCoin = Market.round(user.freezeCoin + cost);
        } else {
            Market.Holding holding = market.holding(user.uid, hot.hotNo);
            if (total > holding.amount) {
                return Answer.fail(Answer.BAD_REQUEST, "Not enough hotness");
            }
            holding.amount = Market.round(holding.amount - total);
        }
        Book book = call.store().area(Book.class);
        book.orders.add(new Order("O" + (book.nextNo++), hot.hotNo, user.uid, type, price, total));
        return Answer.ok("Order published");
    }

    /** Buys from a sell order (makerType SELL) or sells into a buy order (makerType BUY). */
    private static Answer take(Call call, int makerType) {
        Store store = call.store();
        Market market = Market.of(store);
        Book book = store.area(Book.class);
        Order order = book.find(call.param("order_no", ""));
        double amount = positive(call, "total");
        User user = call.user();
        if (order == null || order.type != makerType) {
            return Answer.fail(Answer.BAD_REQUEST, "This order is no longer open");
        }
        if (amount <= 0 || amount > order.remain()) {
            return Answer.fail(Answer.BAD_REQUEST, "Enter an amount up to " + Market.plain(order.remain()));
        }
        if (order.uid.equals(user.uid)) {
            return Answer.fail(Answer.BAD_REQUEST, "This is your own order");
        }
        double sum = Market.round(amount * order.price);
        User buyer;
        User seller;
        if (makerType == SELL) {
            if (sum > user.coin) {
                return Answer.fail(Answer.BAD_REQUEST, "Not enough candy");
            }
            buyer = user;
            seller = store.user(order.uid);
            buyer.coin = Market.round(buyer.coin - sum);
        } else {
            Market.Holding holding = market.holding(user.uid, order.hotNo);
            if (amount > holding.amount) {
                return Answer.fail(Answer.BAD_REQUEST, "Not enough hotness");
            }
            buyer = store.user(order.uid);
            seller = user;
            holding.amount = Market.round(holding.amount - amount);
            buyer.freezeCoin = Market.round(buyer.freezeCoin - sum);
        }
        double charge = market.serviceCharge(seller, order.hotNo, amount, order.price);
        seller.coin = Market.round(seller.coin + sum - charge);
        market.addHolding(buyer.uid, order.hotNo, amount, order.price);
        order.dealTotal = Market.round(order.dealTotal + amount);
        if (order.remain() <= 0) {
            book.orders.remove(order);
        }
        market.fill(market.hot(order.hotNo), buyer, seller, amount, order.price, charge, makerType == SELL ? BUY : SELL);
        return Answer.ok(makerType == SELL ? "Bought" : "Sold");
    }

    /** PendList: the user's own open orders on the hot. */
    private static Answer cancelList(Call call) {
        List<Order> mine = new ArrayList<>();
        for (Order order : call.store().area(Book.class).orders) {
            if (order.uid.equals(call.user().uid) && order.hotNo.equals(call.param("hot_no", ""))) {
                mine.add(order);
            }
        }
        return Answer.ok(pendList(call.store(), mine));
    }

    /** Closes the user's open order and returns its unfilled candy or hotness. */
    private static Answer cancel(Call call) {
        Book book = call.store().area(Book.class);
        Order order = book.find(call.param("order_no", ""));
        User user = call.user();
        if (order == null || !order.uid.equals(user.uid)) {
            return Answer.fail(Answer.BAD_REQUEST, "This order is no longer open");
        }
        if (order.type == BUY) {
            double refund = Market.round(order.remain() * order.price);
            user.coin = Market.round(user.coin + refund);
            user.freezeCoin = Market.round(user.freezeCoin - refund);
        } else {
            Market.Holding holding = Market.of(call.store()).holding(user.uid, order.hotNo);
            holding.amount = Market.round(holding.amount + order.remain());
        }
        book.orders.remove(order);
        return Answer.ok("Order cancelled");
    }

    /**
     * HomeHotInfo: hot_top, price (market_price, market_value, offset_1d as a fraction), quote
     * for the period (newest first), the buy and sell orders (best first) and the filled trades
     * (newest first).
     */
    private static Answer homeData(Call call) {
        Market market = Market.of(call.store());
        Market.Hot hot = market.hot(call.param("hot_no", ""));
        if (hot == null) {
            return Answer.fail(Answer.BAD_REQUEST, "No such hot");
        }
        Book book = call.store().area(Book.class);
        JSONObject top = new JSONObject();
        top.put("hot_no", hot.hotNo);
        top.put("avatar", "");
        top.put("user_nicename", hot.nickname);
        JSONObject price = new JSONObject();
        price.put("id", hot.hotNo);
        price.put("symbol", hot.hotNo);
        price.put("market_price", hot.price);
        price.put("market_value", Market.round(hot.price * ISSUED));
        price.put("offset_1d", fraction(change(hot, 1)));
        price.put("ipo_price", Market.plain(hot.ipoPrice));
        price.put("ipo_vol", Market.plain(ISSUED));
        price.put("update_time", String.valueOf(last(hot).time));
        JSONObject info = new JSONObject();
        info.put("hot_top", top);
        info.put("price", price);
        info.put("quote", quote(hot, days(call.param("time", "1d"))));
        info.put("buy", buySellInfos(call.store(), book.of(hot.hotNo, BUY)));
        info.put("sell", buySellInfos(call.store(), book.of(hot.hotNo, SELL)));
        JSONArray filled = new JSONArray();
        for (Market.Trade trade : market.trades) {
            if (trade.hotNo.equals(hot.hotNo) && filled.size() < 20) {
                User taker = call.store().user(trade.type == BUY ? trade.buyerUid : trade.sellerUid);
                JSONObject row = new JSONObject();
                row.put("user_nicename", taker == null ? hot.nickname : taker.nickname);
                row.put("avatar", taker == null ? "" : taker.avatarThumb);
                row.put("hot_no", trade.hotNo);
                row.put("price", Market.plain(trade.price));
                row.put("deal_total", Market.plain(trade.amount));
                row.put("deal_amount", Market.plain(trade.amount * trade.price));
                row.put("seller_service_charge", Market.plain(trade.serviceCharge));
                row.put("type", trade.type);
                row.put("created_time", String.valueOf(trade.time));
                filled.add(row);
            }
        }
        info.put("filled", filled);
        return Answer.ok(info);
    }

    /** IncreaseList: every hot with its 1-day change in percent and quote, the best first. */
    private static Answer increaseList(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Market.Hot hot : Market.of(call.store()).hots) {
            JSONObject row = new JSONObject();
            row.put("build", hot.build);
            row.put("hot_no", hot.hotNo);
            row.put("user_nicename", hot.nickname);
            row.put("avatar", "");
            row.put("avatar_thumb", "");
            row.put("change_rate", Market.round(change(hot, 1) * 100));
            row.put("offset_1d", fraction(change(hot, 1)));
            row.put("quote", quote(hot, 1));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue("change_rate")).reversed());
        JSONObject info = new JSONObject();
        info.put("hot_list", rows);
        return Answer.ok(info);
    }

    /** WinList: the latest sales by users, with the candy each got and the hot it sold. */
    private static Answer radioMsg(Call call) {
        Market market = Market.of(call.store());
        JSONArray wins = new JSONArray();
        for (Market.Trade trade : market.trades) {
            User seller = trade.sellerUid == null ? null : call.store().user(trade.sellerUid);
            if (seller != null && wins.size() < 10) {
                JSONObject sellerInfo = new JSONObject();
                sellerInfo.put("user_nicename", seller.nickname);
                JSONObject hotInfo = new JSONObject();
                hotInfo.put("user_nicename", market.hot(trade.hotNo).nickname);
                JSONObject row = new JSONObject();
                row.put("income", Market.plain(trade.amount * trade.price - trade.serviceCharge));
                row.put("seller", sellerInfo);
                row.put("hot_info", hotInfo);
                wins.add(row);
            }
        }
        JSONObject info = new JSONObject();
        info.put("win_list", wins);
        return Answer.ok(info);
    }

    /** BannerList: the banner images with the pages they link to. */
    private static Answer bannerList(Call call, List<String> images) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < images.size(); i++) {
            JSONObject row = new JSONObject();
            row.put("url", call.baseUrl() + "/upload/" + images.get(i));
            row.put("jump", call.baseUrl() + "/h5/banner" + (i + 1));
            row.put("title", "Banner " + (i + 1));
            list.add(row);
        }
        JSONObject info = new JSONObject();
        info.put("dataList", list);
        return Answer.ok(info);
    }

    /** PendList: pend_list of PendInfo. */
    private static JSONObject pendList(Store store, List<Order> orders) {
        JSONArray list = new JSONArray();
        for (Order order : orders) {
            JSONObject row = new JSONObject();
            row.put("order_no", order.orderNo);
            row.put("hot_no", order.hotNo);
            row.put("user_nicename", store.user(order.uid).nickname);
            row.put("price", Market.plain(order.price));
            row.put("total", Market.plain(order.total));
            row.put("remain_total", Market.plain(order.remain()));
            row.put("deal_total", Market.plain(order.dealTotal));
            row.put("type", order.type);
            list.add(row);
        }
        JSONObject info = new JSONObject();
        info.put("pend_list", list);
        return info;
    }

    private static JSONArray buySellInfos(Store store, List<Order> orders) {
        JSONArray list = new JSONArray();
        for (Order order : orders) {
            User user = store.user(order.uid);
            JSONObject row = new JSONObject();
            row.put("user_nicename", user.nickname);
            row.put("avatar", user.avatarThumb);
            row.put("price", order.price);
            row.put("total", Market.plain(order.remain()));
            row.put("created_time", String.valueOf(order.time));
            list.add(row);
        }
        return list;
    }

    /** The days of a period of the market screen: "1d", "7d", "1m", "3m", "6m" or "1y". */
    static int days(String time) {
        switch (time) {
            case "7d":
                return 7;
            case "1m":
                return 30;
            case "3m":
                return 90;
            case "6m":
                return 180;
            case "1y":
                return 365;
            default:
                return 1;
        }
    }

    /** LineInfo list of the last days, newest first, at most QUOTE_POINTS points. */
    static JSONArray quote(Market.Hot hot, int days) {
        long from = last(hot).time - days * 86400L;
        List<Market.Point> points = new ArrayList<>();
        for (Market.Point point : hot.line) {
            if (point.time >= from) {
                points.add(point);
            }
        }
        int step = Math.max(1, (points.size() + QUOTE_POINTS - 1) / QUOTE_POINTS);
        JSONArray list = new JSONArray();
        for (int i = points.size() - 1; i >= 0; i -= step) {
            JSONObject row = new JSONObject();
            row.put("price", points.get(i).price);
            row.put("update_time_x", points.get(i).time);
            list.add(row);
        }
        return list;
    }

    /** The change of the price over the last days, as a fraction of the price then. */
    static double change(Market.Hot hot, int days) {
        long then = last(hot).time - days * 86400L;
        Market.Point before = hot.line.get(0);
        for (Market.Point point : hot.line) {
            if (point.time <= then) {
                before = point;
            }
        }
        return (hot.price - before.price) / before.price;
    }

    private static Market.Point last(Market.Hot hot) {
        return hot.line.get(hot.line.size() - 1);
    }

    /** A fraction as plain text with four places, e.g. "0.0523". */
    private static String fraction(double value) {
        return new BigDecimal(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The parameter as a positive number rounded to two places, or 0. */
    private static double positive(Call call, String name) {
        try {
            double value = Market.round(Double.parseDouble(call.param(name, "")));
            return value > 0 ? value : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
