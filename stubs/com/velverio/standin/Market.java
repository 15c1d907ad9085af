/*
 * Part of the stand-in for the app's backend server (see StandInServer): the state of the
 * trading game that the game hall (GameApi) and the order book (OrderBookApi) share: the hots
 * with their price lines, each user's holdings and level, and the filled trades. It also serves
 * the balance and the level table, which several screens read.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Market {
    /** The candy a new user starts with. */
    public static final double START_COIN = 10000;
    /** Level names, fee scales (share of a sale's profit) and the invitations each needs. */
    static final String[][] LEVELS = {
            {"1", "Bronze", "20%", "0"},
            {"2", "Silver", "15%", "5"},
            {"3", "Gold", "10%", "20"},
            {"4", "Diamond", "0%", "50"},
    };

    public final List<Hot> hots = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    private final Map<String, Map<String, Holding>> mHoldings = new LinkedHashMap<>();

    public Market() {
        String[] names = {"Luna", "Kai", "Mira", "Rio", "Zoe", "Ari"};
        Random random = new Random(7);
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < names.length; i++) {
            Hot hot = new Hot("H" + (1001 + i), String.valueOf(90001 + i), names[i]);
            double price = 10 + random.nextInt(40);
            hot.ipoPrice = price;
            // One point an hour for the last 100 days, newest last.
            for (int h = 2400; h > 0; h--) {
                price = Math.max(1, price * (1 + (random.nextDouble() - 0.5) * 0.04));
                hot.line.add(new Point(now - h * 3600L, round(price)));
            }
            hot.price = round(price);
            hots.add(hot);
        }
    }

    static void register(StandInServer server) {
        server.store().onNewUser(user -> user.coin = START_COIN);
        server.handle("Game.getBalanceInfo", call -> Answer.ok(balance(call.store(), call.user())));
        server.handle("User.getLevelList", call -> Answer.ok(levels(call.store(), call.user())));
    }

    public static Market of(Store store) {
        return store.area(Market.class);
    }

    public Hot hot(String hotNo) {
        for (Hot hot : hots) {
            if (hot.hotNo.equals(hotNo)) {
                return hot;
            }
        }
        return null;
    }

    /** The user's holding of the hot, made empty on first use. */
    public Holding holding(String uid, String hotNo) {
        Map<String, Holding> mine = mHoldings.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        return mine.computeIfAbsent(hotNo, Holding::new);
    }

    /** The user's holdings that are not empty. */
    public List<Holding> holdings(String uid) {
        List<Holding> list = new ArrayList<>();
        Map<String, Holding> mine = mHoldings.get(uid);
        if (mine != null) {
            for (Holding holding : mine.values()) {
                if (holding.amount > 0) {
                    list.add(holding);
                }
            }
        }
        return list;
    }

    /** Adds bought hotness to a holding; its cost becomes the average price paid. */
    public void addHolding(String uid, String hotNo, double amount, double price) {
        Holding holding = holding(uid, hotNo);
        holding.cost = round((holding.cost * holding.amount + price * amount) / (holding.amount + amount));
        holding.amount += amount;
    }

    /** The fee scale of the user's level as a fraction, e.g. 0.2 for "20%". */
    public double feeRate(User user) {
        return Double.parseDouble(level(user)[2].replace("%", "")) / 100;
    }

    /** The service charge of a sale: the fee rate of the profit over the seller's cost. */
    public double serviceCharge(User seller, String hotNo, double amount, double price) {
        double profit = (price - holding(seller.uid, hotNo).cost) * amount;
        return profit > 0 ? round(profit * feeRate(seller)) : 0;
    }

    /**
     * Records a filled trade and makes its price the hot's market price. buyer or seller may be
     * null for the market's side of a trade at market.
     */
    public Trade fill(Hot hot, User buyer, User seller, double amount, double price, double charge, int type) {
        Trade trade = new Trade(hot.hotNo, buyer == null ? null : buyer.uid, seller == null ? null : seller.uid,
                amount, price, charge, type);
        trades.add(0, trade);
        hot.price = round(price);
        hot.volume += amount;
        hot.turnover += amount * price;
        hot.line.add(new Point(trade.time, hot.price));
        return trade;
    }

    /** The market value of the user's holdings at the current prices. */
    public double holdValue(String uid) {
        double value = 0;
        for (Holding holding : holdings(uid)) {
            value += holding.amount * hot(holding.hotNo).price;
        }
        return round(value);
    }

    String[] level(User user) {
        String[] level = LEVELS[0];
        for (String[] l : LEVELS) {
            if (user.invited >= Integer.parseInt(l[3])) {
                level = l;
            }
        }
        return level;
    }

    /** AccountInfo: coin, cash_amount, hold_amount, freeze_coin, freeze_cash_amount, release_total. */
    static JSONObject balance(Store store, User user) {
        JSONObject info = new JSONObject();
        info.put("coin", round(user.coin));
        info.put("cash_amount", round(user.cashAmount));
        info.put("hold_amount", of(store).holdValue(user.uid));
        info.put("freeze_coin", plain(user.freezeCoin));
        info.put("freeze_cash_amount", plain(user.freezeCashAmount));
        info.put("release_total", "0");
        return info;
    }

    /** LevelListInfo: level_list (is_auth, is_sell as "0"/"1") and the user's own level. */
    static JSONObject levels(Store store, User user) {
        JSONArray list = new JSONArray();
        for (String[] l : LEVELS) {
            JSONObject row = new JSONObject();
            row.put("id", l[0]);
            row.put("name", l[1]);
            row.put("fee_scale", l[2]);
            row.put("user_invite_num", l[3]);
            row.put("user_auth_num", l[3]);
            row.put("is_auth", "0".equals(l[3]) ? "0" : "1");
            row.put("is_sell", "0%".equals(l[2]) ? "0" : "1");
            row.put("sort", l[0]);
            row.put("updated_at", "");
            list.add(row);
        }
        String[] mine = of(store).level(user);
        JSONObject me = new JSONObject();
        me.put("invitation_num", String.valueOf(user.invited));
        me.put("auth_num", String.valueOf(user.invited));
        me.put("fee_scale", mine[2]);
        me.put("level", Integer.parseInt(mine[0]));
        me.put("level_id", mine[0]);
        me.put("level_name", mine[1]);
        JSONObject info = new JSONObject();
        info.put("level_list", list);
        info.put("user", me);
        return info;
    }

    public static double round(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A number as plain text, for the fields the client keeps as strings (no exponent). */
    public static String plain(double value) {
        return new BigDecimal(String.valueOf(round(value))).stripTrailingZeros().toPlainString();
    }

    public static class Hot {
        public final String hotNo;
        /** The creator's user id. */
        public final String build;
        public final String nickname;
        public double price;
        public double ipoPrice;
        public double volume;
        public double turnover;
        /** The price line, oldest first. */
        public final List<Point> line = new ArrayList<>();

        Hot(String hotNo, String build, String nickname) {
            this.hotNo = hotNo;
            this.build = build;
            this.nickname = nickname;
        }
    }

    public static class Point {
        /** Epoch seconds. */
        public final long time;
        public final double price;

        Point(long time, double price) {
            this.time = time;
            this.price = price;
        }
    }

    public static class Holding {
        public final String hotNo;
        public double amount;
        /** The average price paid. */
        public double cost;

        Holding(String hotNo) {
            this.hotNo = hotNo;
        }
    }

    public static class Trade {
        public final String hotNo;
        public final String buyerUid;
        public final String sellerUid;
        public final double amount;
        public final double price;
        public final double serviceCharge;
        /** 1 a sell, 2 a buy: the side that took the trade. */
        public final int type;
        public final long time = System.currentTimeMillis() / 1000;

        Trade(String hotNo, String buyerUid, String sellerUid, double amount, double price, double serviceCharge, int type) {
            this.hotNo = hotNo;
            this.buyerUid = buyerUid;
            this.sellerUid = sellerUid;
            this.amount = amount;
            this.price = price;
            this.serviceCharge = serviceCharge;
            this.type = type;
        }
    }
}
