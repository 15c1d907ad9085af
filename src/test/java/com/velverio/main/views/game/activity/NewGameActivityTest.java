package com.velverio.main.views.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.MainScreen;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.bean.HotInfo;
import com.velverio.main.bean.LineInfo;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.ChartView;
import com.velverio.main.views.game.fragment.ConfirmationDialogFragment;
import com.velverio.main.views.game.fragment.HotnessDialogFragment;
import com.velverio.main.views.game.fragment.VipRuleDialogFragment;
import com.velverio.standin.Market;
import com.velverio.standin.User;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {
    /**
     * Filled by onEvent only while a test has registered this object with EventBus.
     */
    private final List<EventMessage> events = new ArrayList<>();
    /**
     * Stays null when a test never builds the screen; close checks for that.
     */
    private ActivityController<NewGameActivity> controller;
    private NewGameActivity activity;

    /** Unregisters the hall from EventBus, so it does not take the next test's trades. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * EventBus finds subscriber methods only when they are public and annotated, so this one stays
     * public.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Test
    public void opensOnTheFirstHotsPriceAndChartAndSwitchesHots() throws Exception {
        StandIn.login("hall1@example.com");
        // The screen opens on the market's first hot, so that hot's price is the one expected.
        Market.Hot first = market().hots.get(0);
        open();
        assertEquals(NumberFormatUtils.formatNumerOne(Market.plain(first.price)), text(R.id.tv_hot_price));
        assertEquals("10000", text(R.id.tv_candy_amount));
        // The countdown to the next reload shows whole seconds followed by s.
        assertTrue(text(R.id.tv_update_time).matches("\\d+s"));
        // The chart runs from the oldest point to the current price.
        List<LineInfo> line = chartData();
        assertTrue(line.size() > 1);
        // The chart's last point is the hot's current price.
        assertEquals(first.price, line.get(line.size() - 1).getPrice(), 0);
        assertTrue(line.get(0).getUpdate_time_x() < line.get(line.size() - 1).getUpdate_time_x());

        RecyclerView tabs = activity.findViewById(R.id.recyclerView_tab);
        assertEquals(market().hots.size(), tabs.getAdapter().getItemCount());
        // Layout creates the tab views, so they can be clicked.
        layout(tabs);
        Market.Hot second = market().hots.get(1);
        tabs.getChildAt(1).performClick();
        // Switching asks the server for the second hot, so the test waits until the screen's
        // hotInfo names it.
        StandIn.await(() -> activity.hotInfo.getHot_no().equals(second.hotNo));
        assertEquals(NumberFormatUtils.formatNumerOne(Market.plain(second.price)), text(R.id.tv_hot_price));
        // Only the selected tab shows its name; INVISIBLE hides the others while keeping their
        // space.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.tv_name).getVisibility());

        // A longer period reaches further back.
        long oneDay = chartData().get(0).getUpdate_time_x();
        activity.findViewById(R.id.tv_7d).performClick();
        // Subtracting 86400 treats update_time_x as seconds, so the 7-day chart must start more
        // than a day before the 1-day chart did.
        StandIn.await(() -> chartData().get(0).getUpdate_time_x() < oneDay - 86400);
    }

    @Test
    public void buysAtMarketLowersTheBalanceAndShowsInMyHot() throws Exception {
        String uid = StandIn.login("hall2@example.com");
        open();
        // The quantity starts at 1, so two taps on plus give 3.
        activity.findViewById(R.id.iv_add).performClick();
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals("3", text(R.id.tv_seek_value));
        // Read before the trade, so the expected balance uses the price the screen bought at.
        double price = Double.parseDouble(activity.currentPrice);
        activity.findViewById(R.id.linear_trade).performClick();
        // Before anything is sent, the confirmation names the creator and the quantity.
        ConfirmationDialogFragment confirm = dialog(ConfirmationDialogFragment.class);
        assertTrue(((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString()
                .contains(activity.currentHostInfo.getUser_nicename() + " x3"));
        tradeAfterMatching(confirm);
        // The toast shows that the trade has been answered.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);

        // 10000 less 3 x price, rounded the way the market rounds, is the new balance.
        assertEquals(Market.round(10000 - 3 * price), user(uid).coin, 0);
        assertEquals(3, market().holding(uid, activity.hotInfo.getHot_no()).amount, 0);
        assertTrue(String.valueOf(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_message)).getText()).startsWith("Paid"));
        // The screen reloads the hot after the trade and shows the new holding.
        StandIn.await(() -> activity.hotInfo.getAmount() == 3);

        activity.findViewById(R.id.iv_hotness).performClick();
        HotnessDialogFragment myHot = dialog(HotnessDialogFragment.class);
        RecyclerView profit = myHot.getDialog().findViewById(R.id.recyclerView_profit);
        // My hot loads its profit list from the server, so the test waits for the one holding.
        StandIn.await(() -> profit.getAdapter().getItemCount() == 1);
        layout(profit);
        assertEquals("3", ((TextView) profit.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        myHot.getDialog().findViewById(R.id.btn_history).performClick();
        RecyclerView history = myHot.getDialog().findViewById(R.id.recyclerView_history);
        // The history tab loads separately and holds one line, for the buy of 3.
        StandIn.await(() -> history.getAdapter().getItemCount() == 1);
        layout(history);
        assertTrue(((TextView) history.getChildAt(0).findViewById(R.id.tv_content)).getText().toString()
                .startsWith(activity.currentHostInfo.getUser_nicename() + " x3 bought at"));
    }

    @Test
    public void sellsWithTheLevelsFeeOnlyAboveTheAverageCost() throws Exception {
        String uid = StandIn.login("hall3@example.com");
        Market.Hot hot = market().hots.get(0);
        // Trades 5 at the current price through the server before the screen opens, so the screen
        // starts with 5 held.
        StandIn.call("Game.tradeHot", "uid", uid, "token", CommonAppConfig.getInstance().getToken(),
                "hot_no", hot.hotNo, "type", "2", "amount", "5", "price", Market.plain(hot.price));
        open();
        activity.findViewById(R.id.btn_sell).performClick();
        // On the sell side, the bar's maximum is the holding.
        assertEquals(5, activity.<android.widget.SeekBar>findViewById(R.id.seek_bar).getMax());
        // The fee depends on the user's level, which arrives in its own answer, so the trade waits
        // for it.
        StandIn.await(() -> activity.userLevel != null);
        activity.findViewById(R.id.linear_trade).performClick();
        ConfirmationDialogFragment confirm = dialog(ConfirmationDialogFragment.class);
        // Selling 1 at the price it was bought at makes no profit, so the fee is 0.
        assertEquals("0", confirm.getArguments().getString("fee"));
        confirm.getDialog().findViewById(R.id.btn_cancel).performClick();
        // Idling lets the cancelled dialog close before the next one opens.
        shadowOf(Looper.getMainLooper()).idle();

        // Another trade lifts the price by half; Bronze pays 20% of the profit.
        double cost = market().holding(uid, hot.hotNo).cost;
        market().fill(hot, null, null, 1, Market.round(cost * 1.5), 0, 2);
        // Tapping 1d reloads the chart, which brings the new price into currentPrice.
        activity.findViewById(R.id.tv_1d).performClick();
        StandIn.await(() -> Double.parseDouble(activity.currentPrice) == hot.price);
        // The quantity goes from 1 to 2.
        activity.findViewById(R.id.iv_add).performClick();
        activity.findViewById(R.id.linear_trade).performClick();
        confirm = dialog(ConfirmationDialogFragment.class);
        // The fee is 20% of the profit on 2 units. For example, a cost of 10 and a price of 15
        // give (15 - 10) x 2 x 0.2 = 2.
        double fee = (hot.price - cost) * 2 * 0.2;
        assertEquals(fee, Double.parseDouble(confirm.getArguments().getString("fee")), 1e-9);
        String content = ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString();
        // The text shows the fee cut to a whole number by the int cast.
        assertTrue(content.endsWith("service charge " + (int) fee + "?"));
        // Back from the background, the proceeds are those shown before.
        controller.pause().stop().restart().resume();
        assertEquals(content, ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString());
        // The balance before the sell, for comparing the proceeds.
        double coin = user(uid).coin;
        tradeAfterMatching(confirm);
        StandIn.await(() -> user(uid).coin > coin);
        // Proceeds are 2 x price less the rounded fee, added to the earlier balance.
        assertEquals(Market.round(coin + 2 * hot.price - Market.round(fee)), user(uid).coin, 0.001);
        // 5 held less 2 sold leaves 3.
        assertEquals(3, market().holding(uid, hot.hotNo).amount, 0);
    }

    @Test
    public void refusesABuyAboveTheBalanceWithTheTipAndOffersRecharge() {
        String uid = StandIn.login("hall4@example.com");
        loadConfig();
        // Another client spends the balance down to less than one unit.
        Market.Hot hot = market().hots.get(0);
        // Buys as many whole units as 10000 pays for. For example, a price of 30 buys 333 units
        // for 9990 and leaves 10.
        StandIn.call("Game.tradeHot", "uid", uid, "token", CommonAppConfig.getInstance().getToken(),
                "hot_no", hot.hotNo, "type", "2", "amount", String.valueOf((long) (10000 / hot.price)),
                "price", Market.plain(hot.price));
        double coin = user(uid).coin;
        open();
        // Nothing is affordable, so the amount reads 0 of 0.
        assertEquals("0/0", text(R.id.tv_amount));
        activity.findViewById(R.id.linear_trade).performClick();
        assertEquals("Not enough candy or hotness", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(ConfirmationDialogFragment.class));
        // The refusal opens no confirmation and sends the user to the recharge page, leaving the
        // balance unchanged.
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getStringExtra("url").startsWith(StandIn.server().getBaseUrl() + "/h5/candy"));
        assertEquals(coin, user(uid).coin, 0);

        // Logged out, the recharge entry leads to the login page.
        CommonAppConfig.getInstance().clearLoginInfo();
        // The recharge entry checks the login before it opens anything.
        activity.findViewById(R.id.iv_market).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipRulesShowTheServersLevels() {
        StandIn.login("hall5@example.com");
        open();
        activity.findViewById(R.id.iv_vip_rule).performClick();
        VipRuleDialogFragment rules = dialog(VipRuleDialogFragment.class);
        RecyclerView list = rules.getDialog().findViewById(R.id.recyclerView_rule);
        // The rules come from the server as four levels.
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        layout(list);
        View second = list.getChildAt(1);
        assertEquals("Silver", ((TextView) second.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("Invite 5 user", ((TextView) second.findViewById(R.id.tv_invite_user)).getText().toString());
        assertEquals("15%", ((TextView) second.findViewById(R.id.tv_profit_fee)).getText().toString());
    }

    @Test
    public void countdownReloadsTheMarketAtZero() {
        StandIn.login("hall6@example.com");
        open();
        Market.Hot hot = market().hot(activity.hotInfo.getHot_no());
        // Moves the hot's price by 2 after the screen has loaded, so only a reload can show the
        // new price.
        market().fill(hot, null, null, 1, Market.round(hot.price + 2), 0, 2);
        // The server's count_down is 60 seconds; the reload at 0 brings the new price.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        StandIn.await(() -> Double.parseDouble(activity.currentPrice) == hot.price);
        // After the reload, the countdown starts again from a positive number.
        assertTrue(text(R.id.tv_update_time).matches("[1-9]\\d*s"));
    }

    @Test
    public void aCountdownAtZeroAsksOnceWhileNoAnswerComes() {
        StandIn.login("hall10@example.com");
        open();
        // From here on no server answers: the reload at zero fails, and is not asked again.
        CommonAppConfig.HOST = "http://localhost:1";
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            MainScreen.settle();
            // Counts the toasts after the first failed reload. Five more seconds add none, which
            // shows the reload is not repeated while the countdown stays at 0s.
            int failures = ShadowToast.shownToastCount();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            MainScreen.settle();
            assertEquals(failures, ShadowToast.shownToastCount());
            assertEquals("0s", text(R.id.tv_update_time));
        } finally {
            StandIn.server();
        }
    }

    @Test
    public void tapsBeforeTheMarketHasAnsweredDoNothing() {
        StandIn.login("hall11@example.com");
        // No server answers, so neither the hot list nor the chart comes.
        CommonAppConfig.HOST = "http://localhost:1";
        try {
            // Built directly rather than through open, because open would wait for answers that
            // never come.
            controller = Robolectric.buildActivity(NewGameActivity.class).setup();
            activity = controller.get();
            MainScreen.settle();
            // Taps period, my hot, sell, trade, buy and trade again, all of which need the hot or
            // the chart.
            activity.findViewById(R.id.tv_7d).performClick();
            activity.findViewById(R.id.iv_hotness).performClick();
            activity.findViewById(R.id.btn_sell).performClick();
            activity.findViewById(R.id.linear_trade).performClick();
            activity.findViewById(R.id.btn_buy).performClick();
            activity.findViewById(R.id.linear_trade).performClick();
            assertNull(dialog(HotnessDialogFragment.class));
            assertNull(dialog(ConfirmationDialogFragment.class));
        } finally {
            StandIn.server();
        }
    }

    @Test
    public void aTradeMatchingWhenTheAppGoesToTheBackgroundGoesThroughOnReturn() {
        String uid = StandIn.login("hall12@example.com");
        open();
        activity.findViewById(R.id.linear_trade).performClick();
        // Confirms a buy of the default quantity of 1.
        dialog(ConfirmationDialogFragment.class).getDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Matching waits while the app is in the background, and trades on its return.
        controller.pause().stop();
        // Four seconds is what tradeAfterMatching gives matching in front; in the background, the
        // balance still stays at 10000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(10000, user(uid).coin, 0);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After resuming, the trade goes through and the balance drops.
        StandIn.await(() -> user(uid).coin < 10000);
    }

    @Test
    public void myHotClosedBeforeItsListsAnswerClosesQuietly() {
        StandIn.login("hall13@example.com");
        open();
        activity.findViewById(R.id.iv_hotness).performClick();
        // Runs the show transaction, so the dialog exists to close.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment myHot : activity.getSupportFragmentManager().getFragments()) {
            if (myHot instanceof HotnessDialogFragment) {
                ((HotnessDialogFragment) myHot).getDialog().findViewById(R.id.iv_delete).performClick();
            }
        }
        // The dialog is closed before its lists answer; settle then lets those answers arrive
        // without failing.
        activity.getSupportFragmentManager().executePendingTransactions();
        MainScreen.settle();
        assertNull(dialog(HotnessDialogFragment.class));
    }

    @Test
    public void exitTellsTheMainScreenAndCloses() {
        StandIn.login("hall7@example.com");
        open();
        // Registered only around the tap, so only the exit's post is collected.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.iv_exit).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(10013, events.get(0).getCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsCountsAndBalancesInPlainKAndMBands() throws Exception {
        StandIn.login("hall8@example.com");
        open();
        // Pairs of raw value and expected text. Values up to 10000 show plain, larger ones show K
        // with at most one decimal, and from 10,000,000 on they show M. For example, 10001 reads
        // 10K, and 9999999 / 1000 = 9999.999 rounds to 10000K.
        String[][] bands = {{"10000", "10000"}, {"10001", "10K"}, {"12500", "12.5K"}, {"9999999", "10000K"},
                {"10000000", "10M"}, {"25000000", "25M"}};
        for (String[] band : bands) {
            HotInfo info = new HotInfo();
            info.setMarket_price("12");
            // Bands starting with 1 get a rise of 2.25, shown rounded as +2.3%; the others get
            // -1.5.
            info.setChange_rate(band[0].startsWith("1") ? "2.25" : "-1.5");
            info.setVolume(Double.parseDouble(band[0]));
            info.setAmount(Double.parseDouble(band[0]));
            // setHotData and setAccountData are private, so reflection feeds each value straight
            // into the screen.
            invoke("setHotData", HotInfo.class, info);
            assertEquals(band[1], text(R.id.tv_volume));
            assertEquals(band[1], text(R.id.tv_c_amount));
            assertEquals(band[0].startsWith("1") ? "+2.3%" : "-1.5%", text(R.id.tv_change));
            AccountInfo account = new AccountInfo();
            account.setCoin(Double.parseDouble(band[0]));
            account.setHold_amount(Double.parseDouble(band[0]));
            invoke("setAccountData", AccountInfo.class, account);
            assertEquals(band[1], text(R.id.tv_candy_amount));
            assertEquals(band[1], text(R.id.tv_market_value));
        }
    }

    @Test
    public void seekBarRunsFromOneToWhatTheBalanceBuysOrTheHoldingSells() throws Exception {
        StandIn.login("hall9@example.com");
        open();
        android.widget.SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // The whole units the starting 10000 buys at the current price.
        long max = (long) (10000 / Double.parseDouble(activity.currentPrice));
        assertEquals(max, seekBar.getMax());
        assertEquals("1/" + max, text(R.id.tv_amount));
        // The bar cannot go below 1: minus at 1 and a progress of 0 both leave it at 1.
        activity.findViewById(R.id.iv_sub).performClick();
        seekBar.setProgress(0);
        assertEquals(1, seekBar.getProgress());
        seekBar.setProgress((int) max);
        // Plus at the maximum stays at the maximum.
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(max, seekBar.getProgress());

        // A balance that answers after the chart moves the maximum and the spend line.
        AccountInfo account = new AccountInfo();
        account.setCoin(5000);
        invoke("setAccountData", AccountInfo.class, account);
        assertEquals("1/" + (long) (5000 / Double.parseDouble(activity.currentPrice)), text(R.id.tv_amount));
        // The spend line reads price / balance.
        assertEquals(NumberFormatUtils.formatNumer1(activity.currentPrice) + "/5000", text(R.id.tv_amount_detail));

        // Nothing held: nothing to sell, and a sell is refused with the tip.
        activity.findViewById(R.id.btn_sell).performClick();
        assertEquals("0/0", text(R.id.tv_amount));
        // On the sell side, the spend line is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_amount_detail).getVisibility());
        activity.findViewById(R.id.linear_trade).performClick();
        assertEquals("Not enough candy or hotness", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(ConfirmationDialogFragment.class));
    }

    /**
     * Waits for the hot, the account and the amount line, all filled from server answers, before a
     * test reads the screen.
     */
    private void open() {
        StandIn.server();
        controller = Robolectric.buildActivity(NewGameActivity.class).setup();
        activity = controller.get();
        StandIn.await(() -> activity.hotInfo != null && activity.accountInfo != null
                && !text(R.id.tv_amount).isEmpty());
    }

    /** Confirms, lets the matching dialog fill its bar, and so sends the trade. */
    private void tradeAfterMatching(ConfirmationDialogFragment confirm) {
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        // Four seconds of main-looper time let the matching bar finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * Idles the main looper first so pending fragment transactions run. Returns null when no added
     * dialog of the type exists, which the refusal tests rely on.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The chart keeps its points in the private dataList field, which is read by reflection.
     */
    @SuppressWarnings("unchecked")
    private List<LineInfo> chartData() {
        try {
            Field data = ChartView.class.getDeclaredField("dataList");
            data.setAccessible(true);
            return (List<LineInfo>) data.get(activity.findViewById(R.id.chartView));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void invoke(String method, Class<?> type, Object arg) throws Exception {
        Method m = NewGameActivity.class.getDeclaredMethod(method, type);
        m.setAccessible(true);
        m.invoke(activity, arg);
    }

    /**
     * Measure and layout give the list its child rows, within a height of 2000.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Starts a config request and waits until its callback sets the flag; the one-element array
     * lets the anonymous callback write to it.
     */
    private static void loadConfig() {
        StandIn.server();
        boolean[] done = {false};
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean result) {
                done[0] = true;
            }
        });
        StandIn.await(() -> done[0]);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Market market() {
        return Market.of(StandIn.server().store());
    }

    private static User user(String uid) {
        return StandIn.server().store().user(uid);
    }
}
