package com.velverio.main.views.game;

import static com.velverio.main.views.game.OrderBook.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.main.R;
import com.velverio.main.views.game.activity.HoldingActivity;
import com.velverio.standin.Market;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HoldingActivityTest {

    @Test
    public void showsTheBalanceAndTheHoldingsWithTheirProfit() {
        StandIn.server();
        String uid = login("ob-holder2@example.com");
        // A balance of 12,500,000 is expected to show as 12.5M.
        StandIn.server().store().user(uid).coin = 12500000;
        Market market = Market.of(StandIn.server().store());
        // Bought 10 under the current price: 2000 x 10 = 20000 profit, shown as 20K in the first
        // row.
        hold(uid, "H1003", 2000, market.hot("H1003").price - 10);
        // Bought 5 over the current price: 10 x -5 = -50, a loss, so the second row's rate starts
        // with a minus.
        hold(uid, "H1004", 10, market.hot("H1004").price + 5);
        Activity host = host();
        // Only asks the host to start the screen; startNext builds it from the intent that call
        // recorded.
        HoldingActivity.forward(host);
        ActivityController<HoldingActivity> controller = startNext(host, HoldingActivity.class);
        try {
            HoldingActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView_list);
            // The list and the balance both come from server answers, so the checks wait for two
            // rows of data and a non-empty balance.
            StandIn.await(() -> count(list) == 2 && text(activity.findViewById(R.id.tv_amount)).length() > 0);
            assertEquals("12.5M", text(activity.findViewById(R.id.tv_amount)));
            View gain = rows(list).get(0);
            assertEquals("Mira", text(gain, R.id.tv_name));
            assertEquals("2000", text(gain, R.id.tv_hold_value));
            assertEquals("20K", text(gain, R.id.tv_profit_value));
            assertTrue(text(rows(list).get(1), R.id.tv_profit_rate).startsWith("-"));
            assertEquals("-50", text(rows(list).get(1), R.id.tv_profit_value));
        } finally {
            close(controller);
        }
    }
}
