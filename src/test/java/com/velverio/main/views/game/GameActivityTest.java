/*
 * Checks the market screen for one hot: its best buy and sell prices, its name, its list of buy
 * orders and the jump to the trading screen, plus opening both screens through their ARouter
 * routes. Orders and holdings are placed through OrderBook's static helpers before the screen
 * opens. open then starts GameActivity from a host activity and waits until the best buy price is
 * filled in, so the reads after it see loaded data. mController keeps the running screen so
 * tearDown can close it even when an assertion fails.
 */
package com.velverio.main.views.game;

import static com.velverio.main.views.game.OrderBook.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverio.main.R;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.views.game.activity.GameActivity;
import com.velverio.main.views.game.activity.GameDetailActivity;
import com.velverio.main.views.game.fragment.TradeRecordFragment;
import com.velverio.testing.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Set by open or by a test, and null when no screen was started.
     */
    private ActivityController<GameActivity> mController;

    @After
    public void tearDown() {
        if (mController != null) {
            close(mController);
        }
    }

    private GameActivity open(String hotNo) {
        Activity host = host();
        GameActivity.forward(host, new AccountInfo(), hotNo);
        // startNext builds the activity the host was asked to start, from that intent.
        mController = startNext(host, GameActivity.class);
        GameActivity activity = mController.get();
        // tv_max_price is empty until the server's answer arrives, so its first text marks the end
        // of loading.
        StandIn.await(() -> text(activity.findViewById(R.id.tv_max_price)).length() > 0);
        return activity;
    }

    /**
     * The buy orders are the list inside the TradeRecordFragment that GameActivity holds.
     */
    private static RecyclerView buyOrders(GameActivity activity) {
        return list(fragment(activity.getSupportFragmentManager(), TradeRecordFragment.class));
    }

    @Test
    public void theBestBuyAndSellPricesComeFromTheOrderBook() {
        StandIn.server();
        // Two bids of 5 at 10 and 12, and two asks of 5 at 30 and 25. The best buy is the highest
        // bid, 12, and the best sell is the lowest ask, 25. The seller is given a holding of 10 at
        // cost 20 before it places its asks.
        order("ob-bid1@example.com", "Order.releaseBuyOrder", "H1004", "10", "5");
        order("ob-bid2@example.com", "Order.releaseBuyOrder", "H1004", "12", "5");
        hold(login("ob-ask1@example.com"), "H1004", 10, 20);
        order("ob-ask1@example.com", "Order.releaseSellOrder", "H1004", "30", "5");
        order("ob-ask1@example.com", "Order.releaseSellOrder", "H1004", "25", "5");
        GameActivity activity = open("H1004");

        assertEquals("12", text(activity.findViewById(R.id.tv_max_price)));
        assertEquals("25", text(activity.findViewById(R.id.tv_min_price)));
        assertEquals("Rio", text(activity.findViewById(R.id.tv_name)));
        assertTrue(text(activity.findViewById(R.id.tv_market_price)).endsWith("M"));
        RecyclerView bids = buyOrders(activity);
        assertEquals(2, count(bids));
        // Row 0 is the 12 bid.
        assertEquals("12", text(rows(bids).get(0), R.id.tv_price));

        // The buy button opens GameDetailActivity for this hot with type 2.
        activity.findViewById(R.id.rel_buy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H1004", next.getStringExtra("hotNo"));
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void aRefreshShowsANewOrder() {
        StandIn.server();
        GameActivity activity = open("H1005");
        // With no orders, H1005 shows a best buy of "0" and an empty list.
        assertEquals("0", text(activity.findViewById(R.id.tv_max_price)));
        assertEquals(0, count(buyOrders(activity)));

        // The new bid appears only after autoRefresh reloads, with 8 as the best price and its
        // tv_total showing the amount 4.
        order("ob-bid3@example.com", "Order.releaseBuyOrder", "H1005", "8", "4");
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        StandIn.await(() -> "8".equals(text(activity.findViewById(R.id.tv_max_price))));
        RecyclerView bids = buyOrders(activity);
        assertEquals(1, count(bids));
        assertEquals("4", text(rows(bids).get(0), R.id.tv_total));
    }

    @Test
    public void bothScreensOpenByTheirRoutes() {
        StandIn.server();
        // login stores the session the routed screens use, and setCoin(10000) sets the amount the
        // balance header shows.
        login("ob-route1@example.com");
        AccountInfo account = new AccountInfo();
        account.setCoin(10000);
        Activity host = host();
        // navigation(host) asks the host to start the route's activity, and startNext then builds
        // it from that intent.
        ARouter.getInstance().build("/main/views/game/activity/GameActivity")
                .withString("hotNo", "H1001").withSerializable("accountInfo", account).navigation(host);
        mController = startNext(host, GameActivity.class);
        GameActivity activity = mController.get();
        StandIn.await(() -> "Luna".equals(text(activity.findViewById(R.id.tv_name))));

        ARouter.getInstance().build("/main/views/game/activity/GameDetailActivity").withString("hotNo", "H1001")
                .withString("name", "Luna").withInt("type", 1).withSerializable("accountInfo", account).navigation(host);
        ActivityController<GameDetailActivity> detail = startNext(host, GameDetailActivity.class);
        try {
            assertEquals("10000", text(detail.get().findViewById(R.id.tv_amount)));
            // Type 1 opens the detail screen on page 1, and the balance of 10000 shows in full.
            assertEquals(1, ((ViewPager) detail.get().findViewById(R.id.viewpager)).getCurrentItem());
        } finally {
            // Closed in finally because mController holds only the market screen, so tearDown
            // would not close this one.
            close(detail);
        }
    }
}
