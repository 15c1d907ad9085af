/*
 * Drives the trading screen for one hot through Robolectric. It covers publishing, buying, selling
 * and cancelling orders, the holdings tab, a refused order, leaving early and the balance header.
 * Each test sets up orders, holdings and the session through OrderBook's helpers, opens the screen
 * with open, moves between tabs with page and fills the trade dialog with trade. Results are read
 * from toasts, the balance header tv_amount and the lists' rows, mostly after awaiting the
 * expected state. mController keeps the running screen so tearDown closes it, and tests that close
 * it themselves set it back to null.
 */
package com.velverio.main.views.game;

import static com.velverio.main.views.game.OrderBook.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverio.main.R;
import com.velverio.main.activity.MainScreen;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.views.game.activity.GameDetailActivity;
import com.velverio.main.views.game.fragment.BuyAndSellFragment;
import com.velverio.main.views.game.fragment.BuyListFragment;
import com.velverio.main.views.game.fragment.BuySellDialogFragment;
import com.velverio.main.views.game.fragment.CancelFragment;
import com.velverio.main.views.game.fragment.CancellDialogFragment;
import com.velverio.main.views.game.fragment.FilledFragment;
import com.velverio.main.views.game.fragment.HoldingsFragment;
import com.velverio.standin.Market;
import com.velverio.testing.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {
    /**
     * Null when no screen is open or the test has already closed it.
     */
    private ActivityController<GameDetailActivity> mController;

    @After
    public void tearDown() {
        if (mController != null) {
            close(mController);
        }
    }

    /** Opens the trading hub for the hot on the tab of type (1 sell, 2 buy). */
    private GameDetailActivity open(String hotNo, int type) {
        // Passes an empty AccountInfo and "Hot " plus the number as the name; startNext builds the
        // screen from the intent the host was asked to start.
        Activity host = host();
        GameDetailActivity.forward(host, new AccountInfo(), hotNo, "", "Hot " + hotNo, type);
        mController = startNext(host, GameDetailActivity.class);
        return mController.get();
    }

    /** Shows the tab at the position, as a tap on its title does. */
    private static void page(GameDetailActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        StandIn.await(() -> true);
    }

    /** Fills the trade dialog that the fragment opened and confirms it. */
    private static void trade(Fragment tab, String price, String amount) {
        // The dialog is a child fragment of the tab, added after the tap, so the helper waits for
        // it before filling it.
        StandIn.await(() -> fragment(tab.getChildFragmentManager(), BuySellDialogFragment.class) != null);
        BuySellDialogFragment dialog = fragment(tab.getChildFragmentManager(), BuySellDialogFragment.class);
        // A null price leaves the price field as the dialog filled it, which the tests use when
        // trading against a listed order at that order's own price.
        if (price != null) {
            ((TextView) dialog.getDialog().findViewById(R.id.edt_price)).setText(price);
        }
        ((TextView) dialog.getDialog().findViewById(R.id.edt_amount)).setText(amount);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void aPublishedSellOrderShowsInTheBuyTab() {
        StandIn.server();
        // The seller holds 20 of H1003 before publishing, and type 1 opens the screen on the sell
        // tab.
        String seller = login("ob-seller2@example.com");
        hold(seller, "H1003", 20, 12);
        GameDetailActivity activity = open("H1003", 1);
        BuyAndSellFragment sellTab = fragment(activity.getSupportFragmentManager(), BuyAndSellFragment.class);
        // linear_trade opens a blank dialog for a new order, and selling 8 at 12.5 then lists the
        // order in the buy tab.
        sellTab.getView().findViewById(R.id.linear_trade).performClick();
        trade(sellTab, "12.5", "8");

        RecyclerView buyList = list(fragment(activity.getSupportFragmentManager(), BuyListFragment.class));
        StandIn.await(() -> count(buyList) == 1);
        View row = rows(buyList).get(0);
        // The row names the seller as "User" followed by its uid.
        assertEquals("User" + seller, text(row, R.id.tv_name));
        assertEquals("12.5", text(row, R.id.tv_price));
        assertEquals("8", text(row, R.id.tv_amount));
        assertEquals("Order published", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingPartOfASellOrderMovesCandyAndRecordsTheTrade() {
        StandIn.server();
        // The seller holds 20 at cost 15 and lists 10 at 15; the buyer then logs in, so the screen
        // acts for the buyer.
        String seller = login("ob-seller1@example.com");
        hold(seller, "H1002", 20, 15);
        order("ob-seller1@example.com", "Order.releaseSellOrder", "H1002", "15", "10");
        login("ob-buyer1@example.com");
        GameDetailActivity activity = open("H1002", 2);
        BuyListFragment buyTab = fragment(activity.getSupportFragmentManager(), BuyListFragment.class);
        RecyclerView list = list(buyTab);
        StandIn.await(() -> count(list) == 1);
        // Buying 3 from the row at its price of 15 costs 3 x 15 = 45, which takes the balance from
        // 10000 to 9955 and leaves 7 in the order.
        rows(list).get(0).findViewById(R.id.btn_buy).performClick();
        trade(buyTab, null, "3");

        TextView balance = activity.findViewById(R.id.tv_amount);
        StandIn.await(() -> balance.getText().toString().equals("9955"));
        StandIn.await(() -> count(list) == 1 && text(rows(list).get(0), R.id.tv_amount).equals("7"));
        assertEquals("Bought", ShadowToast.getTextOfLatestToast());

        // Page 4 is the filled tab, which records the trade as a purchase with price 15 and total
        // 45.
        page(activity, 4);
        RecyclerView filled = list(fragment(activity.getSupportFragmentManager(), FilledFragment.class));
        StandIn.await(() -> count(filled) == 1);
        View trade = rows(filled).get(0);
        assertEquals("Kai", text(trade, R.id.tv_name));
        assertEquals("15", text(trade, R.id.tv_price));
        assertEquals("45", text(trade, R.id.tv_total));
        assertEquals("Buy in", text(trade, R.id.tv_buy_or_sell));
    }

    @Test
    public void theHoldingsTabShowsProfitWithItsSign() {
        StandIn.server();
        String uid = login("ob-holder1@example.com");
        // Market.of reads each hot's market price from the store, so the holding costs below are
        // set relative to it.
        double price = Market.of(StandIn.server().store()).hot("H1001").price;
        // 2000 held at 10 below the price gains 2000 x 10 = 20000, shown as "+20K"; 10 held at 5
        // above the price loses 10 x 5 = 50, shown as "-50".
        hold(uid, "H1001", 2000, price - 10);
        hold(uid, "H1002", 10, Market.of(StandIn.server().store()).hot("H1002").price + 5);
        GameDetailActivity activity = open("H1001", 2);
        // Page 3 is the holdings tab; row 0 is the H1001 gain and row 1 the H1002 loss.
        page(activity, 3);
        RecyclerView list = list(fragment(activity.getSupportFragmentManager(), HoldingsFragment.class));
        StandIn.await(() -> count(list) == 2);
        View gain = rows(list).get(0);
        View loss = rows(list).get(1);
        assertEquals("+20K", text(gain, R.id.tv_profit_value));
        assertTrue(text(gain, R.id.tv_profit_rate).startsWith("+"));
        // The gain's rate takes one color and the loss's rate and value take another, each
        // compared as an exact ARGB value.
        assertEquals(0xFF08A072, ((TextView) gain.findViewById(R.id.tv_profit_rate)).getCurrentTextColor());
        assertTrue(text(loss, R.id.tv_profit_rate).startsWith("-"));
        assertEquals(0xFFF84E3D, ((TextView) loss.findViewById(R.id.tv_profit_rate)).getCurrentTextColor());
        assertEquals("-50", text(loss, R.id.tv_profit_value));
        assertEquals(0xFFF84E3D, ((TextView) loss.findViewById(R.id.tv_profit_value)).getCurrentTextColor());
    }

    @Test
    public void aCancelledOrderLeavesTheCancelList() {
        StandIn.server();
        // A buy order of 10 at 5 is placed, and page 2, the cancel tab, lists it as "Buy in".
        order("ob-cancel1@example.com", "Order.releaseBuyOrder", "H1002", "5", "10");
        GameDetailActivity activity = open("H1002", 2);
        page(activity, 2);
        CancelFragment cancelTab = fragment(activity.getSupportFragmentManager(), CancelFragment.class);
        RecyclerView list = list(cancelTab);
        StandIn.await(() -> count(list) == 1);
        View row = rows(list).get(0);
        assertEquals("Buy in", text(row, R.id.tv_trade_type));
        // Cancelling asks for confirmation in a dialog that is a child of the tab, and btn_sure
        // confirms it.
        row.findViewById(R.id.btn_cancel).performClick();
        StandIn.await(() -> fragment(cancelTab.getChildFragmentManager(), CancellDialogFragment.class) != null);
        fragment(cancelTab.getChildFragmentManager(), CancellDialogFragment.class).getDialog().findViewById(R.id.btn_sure).performClick();

        StandIn.await(() -> "Order cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // Once the list is empty, count is 0 but the list still shows one row: the empty state
        // with "No open orders".
        StandIn.await(() -> count(list) == 0);
        assertEquals("No open orders", text(rows(list).get(0), R.id.tv_data_title));
    }

    @Test
    public void sellingIntoABuyOrderPaysTheSellerLessTheServiceCharge() {
        StandIn.server();
        // A buy order wants 10 at 20; the seller holds 10 bought at 10 and sells 5 into it from
        // the sell tab.
        order("ob-buyer2@example.com", "Order.releaseBuyOrder", "H1006", "20", "10");
        hold(login("ob-seller3@example.com"), "H1006", 10, 10);
        GameDetailActivity activity = open("H1006", 1);
        BuyAndSellFragment sellTab = fragment(activity.getSupportFragmentManager(), BuyAndSellFragment.class);
        RecyclerView list = list(sellTab);
        StandIn.await(() -> count(list) == 1);
        View row = rows(list).get(0);
        // On the sell tab, the row's button reads "Sell".
        assertEquals("Sell", text(row, R.id.btn_buy));
        row.findViewById(R.id.btn_buy).performClick();
        trade(sellTab, null, "5");

        // 5 x 20 candy, less 20% of the profit over the cost of 10: (20 - 10) x 5 x 0.2 = 10.
        TextView balance = activity.findViewById(R.id.tv_amount);
        // Starting from 10000, the seller ends at 10000 + 100 - 10 = 10090, and 5 remain in the
        // buy order.
        StandIn.await(() -> balance.getText().toString().equals("10090"));
        StandIn.await(() -> count(list) == 1 && text(rows(list).get(0), R.id.tv_amount).equals("5"));
        assertEquals("Sold", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewBuyOrderFreezesItsCandyAndWaitsInTheCancelList() {
        StandIn.server();
        login("ob-bidder1@example.com");
        GameDetailActivity activity = open("H1003", 2);
        BuyListFragment buyTab = fragment(activity.getSupportFragmentManager(), BuyListFragment.class);
        buyTab.getView().findViewById(R.id.linear_trade).performClick();
        StandIn.await(() -> fragment(buyTab.getChildFragmentManager(), BuySellDialogFragment.class) != null);
        BuySellDialogFragment dialog = fragment(buyTab.getChildFragmentManager(), BuySellDialogFragment.class);
        TextView toPay = dialog.getDialog().findViewById(R.id.tv_income);
        ((TextView) dialog.getDialog().findViewById(R.id.edt_price)).setText("2.5");
        ((TextView) dialog.getDialog().findViewById(R.id.edt_amount)).setText("0");
        // The amount to pay follows price times amount: 2.5 x 0 shows 0, and 2.5 x 4 shows 10.
        assertEquals("0", text(toPay));
        // An amount of 0 is not sent.
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        // The dialog is still added, so confirming with 0 did not close it.
        assertTrue(dialog.isAdded());
        ((TextView) dialog.getDialog().findViewById(R.id.edt_amount)).setText("4");
        assertEquals("10", text(toPay));
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();

        TextView balance = activity.findViewById(R.id.tv_amount);
        // The 10 to pay is taken when the order is made, leaving 9990; the order then waits on the
        // cancel tab with price 2.5 and amount 4.
        StandIn.await(() -> balance.getText().toString().equals("9990"));
        page(activity, 2);
        RecyclerView list = list(fragment(activity.getSupportFragmentManager(), CancelFragment.class));
        StandIn.await(() -> count(list) == 1);
        assertEquals("2.5", text(rows(list).get(0), R.id.tv_buy_price));
        assertEquals("4", text(rows(list).get(0), R.id.tv_total));
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessageAndListsNothing() {
        StandIn.server();
        // The account holds no H1005, so selling 2 at 3 is refused with "Not enough hotness" and
        // the buy list stays on its empty state, "No seller yet".
        login("ob-nohot1@example.com");
        GameDetailActivity activity = open("H1005", 1);
        BuyAndSellFragment sellTab = fragment(activity.getSupportFragmentManager(), BuyAndSellFragment.class);
        sellTab.getView().findViewById(R.id.linear_trade).performClick();
        trade(sellTab, "3", "2");

        StandIn.await(() -> "Not enough hotness".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView buyList = list(fragment(activity.getSupportFragmentManager(), BuyListFragment.class));
        assertEquals(0, count(buyList));
        assertEquals("No seller yet", text(rows(buyList).get(0), R.id.tv_data_title));
    }

    @Test
    public void leavingBeforeTheListsAnswerClosesQuietly() {
        StandIn.server();
        login("ob-leaver1@example.com");
        GameDetailActivity activity = open("H1005", 2);
        // settle lets the first loads finish before the new requests are started.
        MainScreen.settle();
        // The buy list reloads and the filled and holdings tabs ask for theirs, then the user leaves.
        BuyListFragment buyTab = fragment(activity.getSupportFragmentManager(), BuyListFragment.class);
        ((SmartRefreshLayout) buyTab.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(4, false);
        // The screen is destroyed while those requests are in flight, and the test passes if the
        // settle afterwards runs their answers without throwing.
        mController.pause().stop().destroy();
        // Cleared so tearDown does not close the destroyed screen again.
        mController = null;
        MainScreen.settle();
    }

    @Test
    public void theBalanceHeaderShortensLargeAmounts() {
        StandIn.server();
        // Each pass opens the screen with one account and reads its balance header: 25000000 shows
        // as "25M" and 12345 as "12.3K", the same bands as the home screen.
        AccountInfo millions = new AccountInfo();
        millions.setCoin(25000000);
        AccountInfo thousands = new AccountInfo();
        thousands.setCoin(12345);
        String[] shown = new String[2];
        AccountInfo[] accounts = {millions, thousands};
        for (int i = 0; i < 2; i++) {
            Activity host = host();
            GameDetailActivity.forward(host, accounts[i], "H1001", "", "Luna", 2);
            mController = startNext(host, GameDetailActivity.class);
            shown[i] = text(mController.get().findViewById(R.id.tv_amount));
            // Closed and cleared inside the loop, so the second pass starts a fresh screen and
            // tearDown has nothing left to close.
            close(mController);
            mController = null;
        }
        assertEquals("25M", shown[0]);
        assertEquals("12.3K", shown[1]);
    }
}
