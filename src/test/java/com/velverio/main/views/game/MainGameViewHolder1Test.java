package com.velverio.main.views.game;

import static com.velverio.main.views.game.OrderBook.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.BannerWebViewActivity;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.event.TaskJiangLiEvent;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.MainActivity;
import com.velverio.main.activity.MainScreen;
import com.velverio.main.activity.UserLevelActivity;
import com.velverio.main.bean.IncreaseInfo;
import com.velverio.main.bean.LineInfo;
import com.velverio.main.views.MainGameViewHolder1;
import com.velverio.main.views.game.activity.GameActivity;
import com.velverio.main.views.game.activity.HoldingActivity;
import com.velverio.main.views.game.fragment.IncreaseListFragment;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainGameViewHolder1Test {
    /**
     * Set by open; tearDown closes it after each test.
     */
    private ActivityController<MainActivity> mController;
    /**
     * Built by open, which both tests call, so tearDown can use it without a null check.
     */
    private MainGameViewHolder1 mHolder;

    @After
    public void tearDown() {
        // The holder is destroyed while its host activity is still alive, and only then is the
        // screen closed.
        mHolder.onDestroy();
        close(mController);
    }

    /** The game tab home as the main screen would hold it, on a page of its own. */
    private ViewGroup open(String account) {
        // The controller is kept so that tearDown can close the screen.
        mController = MainScreen.start(account);
        MainActivity activity = mController.get();
        // A fresh FrameLayout added to the content view gives the holder a parent of its own,
        // apart from the main screen's pages.
        FrameLayout page = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page);
        mHolder = new MainGameViewHolder1(activity, page);
        mHolder.addToParent();
        mHolder.subscribeActivityLifeCycle();
        // Attaching and subscribing come before settle, so the holder's first requests are
        // answered before open returns the page.
        MainScreen.settle();
        return page;
    }

    /**
     * Finds the ranking list in the first IncreaseListFragment the activity holds; if there is no
     * such fragment, fragment returns null and list fails on it.
     */
    private static RecyclerView ranking(MainActivity activity) {
        return list(fragment(activity.getSupportFragmentManager(), IncreaseListFragment.class));
    }

    @Test
    public void showsBannersWinnersBalancesAndTheRankings() {
        StandIn.server();
        String seller = login("ob-winner1@example.com");
        // The seller holds 5 at a cost of 10 and, from another client, offers all 5 at 12.
        hold(seller, "H1001", 5, 10);
        order("ob-winner1@example.com", "Order.releaseSellOrder", "H1001", "12", "5");
        // The buyer logs in last, so the app's token belongs to the buyer when the main screen
        // opens.
        String buyer = login("ob-tab1@example.com");
        // Takes the order number of the first pending order listed for H1001, so the buy below can
        // name it.
        String orderNo = StandIn.call("Order.getHotPendList", "hot_no", "H1001", "type", "1")
                .getJSONArray("info").getJSONObject(0).getJSONArray("pend_list").getJSONObject(0).getString("order_no");
        // Buying all 5 fills that order, which gives the flipper a winner to show.
        StandIn.call("Order.publishHotBuy", "uid", buyer, "token", CommonAppConfig.getInstance().getToken(),
                "hot_no", "H1001", "order_no", orderNo, "total", "5");
        // Set after the trade, so the shown balance is exactly 25,000,000, which reads 25M.
        StandIn.server().store().user(buyer).coin = 25000000;
        ViewGroup page = open("ob-tab1@example.com");
        MainActivity activity = mController.get();

        assertEquals("25M", text(page, R.id.tv_candy_amount));
        assertEquals("$0", text(page, R.id.tv_usdt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_hold).getVisibility());
        // The winner: 5 x 12 candy less 20% of the profit over the cost of 10, (12 - 10) x 5 x 0.2.
        View winner = ((ViewFlipper) page.findViewById(R.id.view_flipper_main)).getChildAt(0);
        assertEquals("User" + seller + " won", text(winner, R.id.tv_nickname));
        // 5 x 12 = 60, less the fee of 2, gives 58.
        assertEquals("58 from Luna", text(winner, R.id.tv_result_desc));
        // Counts the adapter's rows of data, not the laid-out children.
        assertEquals(6, count(ranking(activity)));

        // With the balance changed on the server, the reward event makes the holder reload it;
        // 12,345 then shows as 12.3K.
        StandIn.server().store().user(buyer).coin = 12345;
        EventBus.getDefault().post(new TaskJiangLiEvent("1", 1));
        MainScreen.settle();
        assertEquals("12.3K", text(page, R.id.tv_candy_amount));

        // Each click starts a screen, and MainScreen.next reports which one.
        page.findViewById(R.id.linear_hold).performClick();
        assertEquals(HoldingActivity.class.getName(), MainScreen.next(activity));
        page.findViewById(R.id.iv_level).performClick();
        assertEquals(UserLevelActivity.class.getName(), MainScreen.next(activity));
        List<ImageView> banners = MainScreen.all(page.findViewById(R.id.banner), ImageView.class);
        assertEquals(2, banners.size());
        // The first banner opens a web page whose url starts with the server's banner path and the
        // buyer's uid. Building that screen from the same intent shows that it loads the url as
        // given.
        banners.get(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").startsWith(StandIn.server().getBaseUrl() + "/h5/banner1?uid=" + buyer));
        WebView webView = Robolectric.buildActivity(BannerWebViewActivity.class, web).setup().get().findViewById(R.id.webView);
        assertEquals(web.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());

        // After the login is lost, the balance falls back to 0.
        EventBus.getDefault().post(new LoginInvalidEvent());
        assertEquals("0", text(page, R.id.tv_candy_amount));
    }

    @Test
    public void aRankingRowOpensTheMarketWithTheBalanceOrTheCreatorsHome() {
        // A fresh account with no trades; its balance of 10000 travels to the market screen in the
        // intent.
        ViewGroup page = open("ob-tab2@example.com");
        MainActivity activity = mController.get();
        RecyclerView list = ranking(activity);
        // Takes the first item from the adapter, so the intent extras can be compared with it.
        IncreaseInfo first = (IncreaseInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        List<View> rows = rows(list);
        rows.get(0).findViewById(R.id.btn_buy).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(first.getHot_no(), market.getStringExtra("hotNo"));
        assertEquals(10000, ((com.velverio.main.bean.AccountInfo) market.getSerializableExtra("accountInfo")).getCoin(), 0);

        rows.get(0).performClick();
        // The row's own tap starts the creator's home through the application, so the started
        // intent is read from the application's shadow rather than the activity's.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(first.getBuild(), home.getStringExtra("toUid"));

        // The quote stays oldest first however often the rows are bound again.
        list.getAdapter().notifyDataSetChanged();
        // Laying the list out again binds the rows a second time, which the quote order has to
        // survive.
        rows(list);
        List<LineInfo> quote = first.getQuote();
        assertTrue(quote.get(0).getUpdate_time_x() < quote.get(quote.size() - 1).getUpdate_time_x());

        // With the login cleared, the same buy tap should lead to the login screen.
        CommonAppConfig.getInstance().clearLoginInfo();
        rows(list).get(0).findViewById(R.id.btn_buy).performClick();
        assertEquals(LoginActivity.class.getName(), MainScreen.next(activity));
    }
}
