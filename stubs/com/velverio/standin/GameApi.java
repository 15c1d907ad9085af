/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the trading game (balances, market, K-line, trades at market, holdings, rankings).
 *
 * Game hall services (on Market's state):
 *   Game.getHotIndex          the hots: hot_list [{hot_no, user_nicename, avatar_thumb}]
 *   Game.getKlineData         QuoteInfo: common (HotInfo, with the caller's holding as amount
 *                             and its average price as cost), count_down (seconds), k_line
 *                             [{price, update_time_x}] of the period, newest first
 *   Game.tradeHot             a trade at the market price: type 2 buys, 1 sells; a sale pays
 *                             the level's fee on its profit
 *   Game.getHoldingOrderList  HoldingList: all_profit, holding_list of the caller's holdings
 *   Order.getOrderTradeList   TradeList: trade_list of the caller's filled trades, newest first;
 *                             deal_total is the quantity, deal_amount the candy it came to, type
 *                             1 when the caller sold and 2 when the caller bought
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class GameApi {
    /** Seconds after which the hall reloads its K-line. */
    static final int COUNT_DOWN = 60;
    /** The most points one K-line answer holds. */
    static final int MAX_POINTS = 60;

    private GameApi() {
    }

    static void register(StandInServer server) {
        server.handleOpen("Game.getHotIndex", GameApi::hotIndex);
        server.handleOpen("Game.getKlineData", GameApi::kline);
        server.handle("Game.tradeHot", GameApi::trade);
        server.handle("Game.getHoldingOrderList", GameApi::holdings);
        server.handle("Order.getOrderTradeList", GameApi::trades);
    }

    private static Answer hotIndex(Call call) {
        JSONArray list = new JSONArray();
        for (Market.Hot hot : Market.of(call.store()).hots) {
            JSONObject row = new JSONObject();
            row.put("hot_no", hot.hotNo);
            row.put("user_nicename", hot.nickname);
            row.put("avatar_thumb", "");
            list.add(row);
        }
        JSONObject info = new JSONObject();
        info.put("hot_list", list);
        return Answer.ok(info);
    }

    /** The span of a period ("1d", "7d", "1m", "3m") in seconds, or 0 for another. */
    static long span(String time) {
        switch (time) {
            case "1d":
                return 86400L;
            case "7d":
                return 7 * 86400L;
            case "1m":
                return 30 * 86400L;
            case "3m":
                return 90 * 86400L;
            default:
                return 0;
        }
    }

    private static Answer kline(Call call) {
        Market market = Market.of(call.store());
        Market.Hot hot = market.hot(call.param("hot_no", ""));
        long span = span(call.param("time", "1d"));
        if (hot == null || span == 0) {
            return Answer.fail(Answer.BAD_REQUEST, "No such hot or period");
        }
        // The points of the period, at least the last two, thinned to MAX_POINTS from the newest.
        long since = System.currentTimeMillis() / 1000 - span;
        int first = hot.line.size() - 2;
        while (first > 0 && hot.line.get(first - 1).time >= since) {
            first--;
        }
        int step = (hot.line.size() - first + MAX_POINTS - 1) / MAX_POINTS;
        JSONArray kLine = new JSONArray();
        Market.Point oldest = null;
        for (int i = hot.line.size() - 1; i >= first; i -= step) {
            oldest = hot.line.get(i);
            JSONObject point = new JSONObject();
            point.put("price", oldest.price);
            point.put("update_time_x", oldest.time);
            kLine.add(point);
        }
        Market.Holding holding = call.user() == null ? null : market.holding(call.user().uid, hot.hotNo);
        JSONObject common = new JSONObject();
        common.put("hot_no", hot.hotNo);
        common.put("market_price", Market.plain(hot.price));
        common.put("ipo_price", Market.plain(hot.ipoPrice));
        common.put("change_rate", Market.plain((hot.price - oldest.price) / oldest.price * 100));
        common.put("volume", hot.volume);
        common.put("amount", holding == null ? 0 : holding.amount);
        common.put("cost", holding == null ? 0 : holding.cost);
        common.put("update_time", hot.line.get(hot.line.size() - 1).time);
        JSONObject info = new JSONObject();
        info.put("common", common);
        info.put("count_down", COUNT_DOWN);
        info.put("k_line", kLine);
        return Answer.ok(info);
    }

    private static Answer trade(Call call) {
        Market market = Market.of(call.store());
        Market.Hot hot = market.hot(call.param("hot_no", ""));
        int type = call.intParam("type", 0);
        int amount = call.intParam("amount", 0);
        if (hot == null || (type != 1 && type != 2) || amount <= 0) {
            return Answer.fail(Answer.BAD_REQUEST, "Please choose a hot and a quantity");
        }
        User user = call.user();
        double price = hot.price;
        if (type == 2) {
            double cost = Market.round(amount * price);
            if (cost > user.coin) {
                return Answer.fail(Answer.BAD_REQUEST, "Not enough candy");
            }
            user.coin = Market.round(user.coin - cost);
            market.addHolding(user.uid, hot.hotNo, amount, price);
            market.fill(hot, user, null, amount, price, 0, 2);
        } else {
            Market.Holding holding = market.holding(user.uid, hot.hotNo);
            if (amount > holding.amount) {
                return Answer.fail(Answer.BAD_REQUEST, "Not enough hotness to sell");
            }
            double charge = market.serviceCharge(user, hot.hotNo, amount, price);
            user.coin = Market.round(user.coin + amount * price - charge);
            holding.amount -= amount;
            market.fill(hot, null, user, amount, price, charge, 1);
        }
        return Answer.ok("Traded");
    }

    private static Answer holdings(Call call) {
        Market market = Market.of(call.store());
        JSONArray list = new JSONArray();
        double all = 0;
        for (Market.Holding holding : market.holdings(call.user().uid)) {
            Market.Hot hot = market.hot(holding.hotNo);
            double profit = (hot.price - holding.cost) * holding.amount;
            all += profit;
            JSONObject row = new JSONObject();
            row.put("hot_no", hot.hotNo);
            row.put("user_nicename", hot.nickname);
            row.put("market_value", Market.plain(holding.amount * hot.price));
            row.put("market_price", Market.plain(hot.price));
            row.put("cost", Market.plain(holding.cost));
            row.put("holding", Market.plain(holding.amount));
            row.put("profit_rate", holding.cost > 0 ? (hot.price - holding.cost) / holding.cost : 0);
            row.put("profit_value", Market.plain(profit));
            list.add(row);
        }
        JSONObject info = new JSONObject();
        info.put("all_profit", Market.plain(all));
        info.put("holding_list", list);
        return Answer.ok(info);
    }

    private static Answer trades(Call call) {
        Market market = Market.of(call.store());
        String uid = call.user().uid;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JSONObject> list = new ArrayList<>();
        for (Market.Trade trade : market.trades) {
            boolean sold = uid.equals(trade.sellerUid);
            if (!sold && !uid.equals(trade.buyerUid)) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("user_nicename", market.hot(trade.hotNo).nickname);
            row.put("avatar", "");
            row.put("hot_no", trade.hotNo);
            row.put("price", Market.plain(trade.price));
            row.put("deal_total", Market.plain(trade.amount));
            row.put("deal_amount", Market.plain(trade.amount * trade.price));
            row.put("seller_service_charge", sold ? Market.plain(trade.serviceCharge) : "0");
            row.put("type", sold ? 1 : 2);
            row.put("created_time", format.format(new Date(trade.time * 1000)));
            list.add(row);
        }
        JSONObject info = new JSONObject();
        info.put("trade_list", list);
        return Answer.ok(info);
    }
}
