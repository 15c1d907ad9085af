/*
 * Trading screen for a chosen hot. It shows the user's candy balance and holding, the hot's price
 * chart and market figures, and lets the user pick buy or sell and a quantity on a seek bar. main
 * binds the views and sends three requests. The hot list picks the first hot, and its quote fills
 * the market panel and chart and starts a countdown that reloads the quote and balance at zero.
 * hotInfo, accountInfo, currentPrice and the bar's progress are shared by the panel, the limit
 * maths and the trade path, and many actions return early until the data they need has arrived.
 * Tapping the trade area opens a confirmation dialog; the order is sent only when an EventBus
 * message with GAME_REAL_TRADE_BACK_CODE arrives, after which tradeHot refreshes the data and
 * shows a success toast.
 */
package com.velverio.main.views.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.CommonAppContext;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.bean.UserBean;
import com.velverio.common.glide.ImgLoader;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.BitmapUtil;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.bean.HotIndexList;
import com.velverio.main.bean.HotInfo;
import com.velverio.main.bean.LevelListInfo;
import com.velverio.main.bean.QuoteInfo;
import com.velverio.main.constant.EventCode;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.DimenUtil;
import com.velverio.main.utils.EventBusUtils;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.utils.TimeUtils;
import com.velverio.main.views.ChartView;
import com.velverio.main.views.PriceAxisView;
import com.velverio.main.views.TimeAxisView;
import com.velverio.main.views.game.fragment.ConfirmationDialogFragment;
import com.velverio.main.views.game.fragment.HotnessDialogFragment;
import com.velverio.main.views.game.fragment.MatchingDialogFragment;
import com.velverio.main.views.game.fragment.VipRuleDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every bound view and the item listener for the tab
 * row, so onClick and onItemClick both work through the shared fields below.
 */
public class NewGameActivity extends AbsActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView_tab;//热度列表
    TabAdapter tabAdapter;
    /**
     * Market price of the last quote, kept as the string the quote carried and passed straight
     * into ArithUtils; empty until setHotData sets it from the first chart reply.
     */
    String currentPrice = "";
    /**
     * Copied from the stored UserBean each time a balance reply is applied.
     */
    int level = 0;
    /**
     * After getHotIndex this holds the hot list, and the same list is handed to the adapter
     * through updateAdapterList, so tab clicks and selection marks work on one list.
     */
    List<HotIndexList.HostInfo> hotList;
    LinearLayout linear_candy_recharge;//糖果充值
    Button btn_buy;//买入
    Button btn_sell;//卖出
    ImageView iv_hotness;//热度
    LinearLayout linear_trade;//交易
    TextView tv_seek_value;//seekbar的行进过程中数字
    TextView tv_candy_amount;//糖果
    TextView tv_market_value;//市值
    ImageView iv_exit;//退出
    ImageView iv_sub;//减
    ImageView iv_add;//加
    ImageView iv_vip_rule;//vip规则
    ImageView iv_market;//用户糖果充值
    TextView tv_1d;
    /**
     * Range sent with countdown reloads, trade refreshes and tab switches; only the four range
     * taps change it.
     */
    String timeStr = "1d";
    TextView tv_7d;
    TextView tv_1m;
    TextView tv_3m;
    //热点信息
    TextView tv_update_time;//热点更新时间
    TextView tv_current_time;//市场当前时间
    TextView tv_like_desc;//多空
    TextView tv_hot_price;//当前价格
    TextView tv_change;//涨幅
    TextView tv_volume;//24小时交易量
    TextView tv_c_amount;//流通市值
    TextView tv_average_cost;//平均成本
    TextView tv_amount;//数量x/y
    TextView tv_trade_title;//交易标题
    //交易
    TextView tv_amount_detail;//买入订金额度
    LinearLayout linear_amount_detail;//买入订金额度
    //曲线
    ChartView chartView;//盘口
    PriceAxisView priceView;//刻度
    TimeAxisView timeView;//图表时间
    /**
     * Null until the first successful chart reply, so the trade area and My hot check it before
     * acting.
     */
    HotInfo hotInfo;//热点信息
    /**
     * Latest balance; initBuyAndSell and updateData do nothing until it is set.
     */
    AccountInfo accountInfo;//账号余额信息
    /**
     * Tab whose hot is charted; countdown reloads, range taps and the trade dialogs read its
     * hot_no and nicename.
     */
    HotIndexList.HostInfo currentHostInfo;
    /**
     * Set by getVipData and read here only for its fee scale when a sell's profit fee is worked
     * out.
     */
    LevelListInfo.UserLevel userLevel;
    /**
     * Its progress is the quantity for the next buy or sell, and its max is the most the current
     * side allows.
     */
    SeekBar seek_bar;

    public static void forward(Context context) {
        Intent intent = new Intent(context, NewGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_game;
    }

    @Override
    protected void main() {
        super.main();
        // Registered before any trade event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        init();
        // The balance and the quote may be applied in either order: setHotData's call to
        // initBuyAndSell waits on accountInfo, and setAccountData's waits on hotInfo, so whichever
        // comes second fills the amount panel.
        getBalanceInfo();
        getHotIndex();
        getVipData();
        //新游戏页面热度模块
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "android");
        } catch (Exception e) {
        }
        // A failing put is swallowed, so the analytics event still goes out with whatever fields
        // were set; the other analytics blocks below follow the same pattern.
        AppLog.onEventV3("view_hot", jsonObject);

    }

    /**
     * Loads the list of hots, selects the first one and charts its 1d range; a null, missing or
     * empty list stops here and leaves the tabs empty.
     */
    private void getHotIndex() {
        CommonHttpUtil.getHotIndex(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("HotIndexList", "HotIndexList--------------" + (info.length > 0 ? info[0] : ""));
                // info[0] holds the JSON body; a nonzero code or empty info is dropped without a
                // message.
                if (code == 0 && info.length > 0) {
                    HotIndexList hotIndexList = new Gson().fromJson(info[0], HotIndexList.class);
                    if (hotIndexList == null) {
                        return;
                    }
                    if (hotIndexList.getHot_list() == null) {
                        return;
                    }
                    if (hotIndexList.getHot_list().size() <= 0) {
                        return;
                    }
                    hotList = hotIndexList.getHot_list();
                    // The literal 1d matches timeStr here, because range taps are ignored until
                    // currentHostInfo is set on the next line.
                    getLineData(hotList.get(0).getHot_no(), "1d");
                    currentHostInfo = hotList.get(0);
                    // Marks the first hot as the shown tab so only its name appears.
                    updateAdapterList(hotList, hotList.get(0).getHot_no());
                    //新游戏页面热度title选择
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("platform", "android");
                        jsonObject.put("hot_id", currentHostInfo.getHot_no());
                    } catch (Exception e) {
                    }
                    AppLog.onEventV3("choose_hot", jsonObject);
                }
            }
        });
    }

    /**
     * Fills the market panel from a quote's common block and then resets the amount panel, since a
     * new price or holding changes the buy and sell limits.
     */
    private void setHotData(HotInfo hotInfo) {
        if (hotInfo == null) {
            return;
        }
        this.hotInfo = hotInfo;
        // The long literal makes the seconds-to-millis product long, so a seconds value near two
        // billion does not overflow int.
        long updateTime = hotInfo.getUpdate_time() * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        tv_current_time.setText(TimeUtils.millis2String(updateTime, formatter));
        currentPrice = hotInfo.getMarket_price();
        tv_hot_price.setText(NumberFormatUtils.formatNumerOne(currentPrice));
        // change_rate must parse as a double or this throws. A positive rate gets an explicit
        // plus, a negative one shows its own minus and zero shows no sign.
        if (Double.parseDouble(hotInfo.getChange_rate()) > 0) {
            tv_change.setText("+" + NumberFormatUtils.formatNumerOne(hotInfo.getChange_rate()) + "%");
        } else {
            tv_change.setText(NumberFormatUtils.formatNumerOne(hotInfo.getChange_rate()) + "%");
        }
        // Volumes of ten million and up are shown in millions with M, those above ten thousand in
        // thousands with K, and the rest unscaled. So 25,000,000 is divided to 25 before
        // formatting and gets M, 45,000 becomes 45 with K, and exactly 10,000 stays unscaled
        // because the K test is strict.
        if (hotInfo.getVolume() >= 10000000) {
            tv_volume.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div("" + hotInfo.getVolume(), "1000000")) + "M");
        } else {
            if (hotInfo.getVolume() > 10000 && hotInfo.getVolume() < 10000000) {
                tv_volume.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div("" + hotInfo.getVolume(), "1000")) + "K");
            } else {
                tv_volume.setText("" + NumberFormatUtils.formatNumerOne(hotInfo.getVolume()));
            }
        }
        // The circulating amount uses the same three bands as the volume.
        if (hotInfo.getAmount() >= 10000000) {
            tv_c_amount.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div("" + hotInfo.getAmount(), "1000000")) + "M");
        } else {
            if (hotInfo.getAmount() > 10000 && hotInfo.getAmount() < 10000000) {
                tv_c_amount.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div("" + hotInfo.getAmount(), "1000")) + "K");
            } else {
                tv_c_amount.setText("" + NumberFormatUtils.formatNumerOne(hotInfo.getAmount()));
            }
        }
        tv_average_cost.setText("" + NumberFormatUtils.formatNumerOne(hotInfo.getCost()));
        // Returns at once while no balance has arrived; setAccountData repeats the call later.
        initBuyAndSell();
    }

    /**
     * Resets the quantity to 1 and recomputes the limit for the selected side. Buying is capped by
     * the whole units the balance pays for, selling by the amount held in the quote. It runs on
     * every new quote, balance and side switch, so any quantity the user had chosen is discarded.
     */
    private void initBuyAndSell() {
        if (accountInfo == null) {
            return;
        }
        if (btn_buy.isSelected()) {
            tv_trade_title.setText("Buy");
            // Affordable whole units are the ArithUtils.div result of coin by price, parsed and
            // truncated toward zero. With 250 coins at price 30 the quotient 8.33 gives max 8,
            // shown as 1/8 with the bar running from 1 to 8.
            long max = (long) Double.parseDouble(ArithUtils.div("" + accountInfo.getCoin(), currentPrice));
            if (max >= 1) {
                tv_amount.setText("1/" + max);
                seek_bar.setMax((int) max);
                seek_bar.setProgress(1);
                tv_seek_value.setText("1");
            } else {
                // Less than one affordable unit puts the bar at 0/0; the listener's floor of 1
                // cannot lift progress above a max of 0.
                tv_amount.setText("0/0");
                seek_bar.setMax(0);
                seek_bar.setProgress(0);
            }
            // Cost of the chosen quantity over the balance, e.g. 1 × 30 = 30 over 250.
            tv_amount_detail.setText(NumberFormatUtils.formatNumer1(ArithUtils.mul("" + seek_bar.getProgress(), "" + currentPrice)) + "/" + NumberFormatUtils.formatNumer1(accountInfo.getCoin()));
        }
        if (btn_sell.isSelected()) {
            tv_trade_title.setText("Sell");
            if (hotInfo==null){
                return;
            }
            long max = (long) hotInfo.getAmount();
            if (max >= 1) {
                tv_amount.setText("1/" + max);
                seek_bar.setMax((int) max);
                seek_bar.setProgress(1);
                tv_seek_value.setText("1");
            } else {
                tv_amount.setText("0/0");
                seek_bar.setMax(0);
                seek_bar.setProgress(0);
            }
        }
    }

    /**
     * Fetches the balance and hands it to setAccountData; a nonzero code or empty info is dropped
     * silently.
     */
    private void getBalanceInfo() {
        CommonHttpUtil.getBalanceInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    AccountInfo accountInfo = new Gson().fromJson(info[0], AccountInfo.class);
                    setAccountData(accountInfo);
                }
            }
        });
    }

    /**
     * Stores the balance, refreshes the amount panel if a quote is present, and formats the
     * balance and holding for the header.
     */
    private void setAccountData(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        this.accountInfo = accountInfo;
        // The amount panel follows the new balance, whether the chart's answer came before or not.
        if (hotInfo != null) {
            initBuyAndSell();
        }
        // Same M / K / unscaled bands as the market panel: 12,500,000 coins are divided to 12.5
        // before formatNumer1 and shown with M.
        if (accountInfo.getCoin() >= 10000000) {
            tv_candy_amount.setText(NumberFormatUtils.formatNumer1(ArithUtils.div("" + accountInfo.getCoin(), "1000000")) + "M");
        } else {
            if (accountInfo.getCoin() > 10000 && accountInfo.getCoin() < 10000000) {
                tv_candy_amount.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div("" + accountInfo.getCoin(), "1000")) + "K");
            } else {
                tv_candy_amount.setText("" + NumberFormatUtils.formatNumerOne(accountInfo.getCoin()));
            }
        }
        // The holding value uses the same bands, all formatted with formatNumer1.
        if (accountInfo.getHold_amount() >= 10000000) {
            tv_market_value.setText(NumberFormatUtils.formatNumer1(ArithUtils.div("" + accountInfo.getHold_amount(), "1000000")) + "M");
        } else {
            if (accountInfo.getHold_amount() > 10000 && accountInfo.getHold_amount() < 10000000) {
                tv_market_value.setText(NumberFormatUtils.formatNumer1(ArithUtils.div("" + accountInfo.getHold_amount(), "1000")) + "K");
            } else {
                tv_market_value.setText("" + NumberFormatUtils.formatNumer1(accountInfo.getHold_amount()));
            }
        }
        // Level comes from the stored user, not from the balance reply; with no stored user the
        // previous level stays.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        level = userBean.getLevel();
    }


    /**
     * Loads a quote for a hot and range, then fills the market panel, the chart and the countdown
     * from it. A reply that fails to parse is printed and dropped; a nonzero code shows the
     * server's message.
     */
    private void getLineData(String hot_no, String timeStr) {
        CommonHttpUtil.getKlineData(hot_no, timeStr, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    QuoteInfo quoteInfo = null;
                    try {
                        quoteInfo = new Gson().fromJson(info[0], QuoteInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (quoteInfo == null) {
                        return;
                    }
                    HotInfo hotInfo = quoteInfo.getCommon();
                    setHotData(hotInfo);
                    // The server's count_down seeds totalTime before startTimer posts the first
                    // tick.
                    totalTime = quoteInfo.getCount_down();
                    // timeStr here is the parameter the request was made with, so the time axis
                    // matches the data even if the field has changed since.
                    setLineData(quoteInfo, timeStr);
                    startTimer();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Keeps the user's level block for the sell fee; a nonzero code or empty info leaves userLevel
     * as it was.
     */
    private void getVipData() {
        MainHttpUtil.getLevelList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LevelListInfo levelListInfo = new Gson().fromJson(info[0], LevelListInfo.class);
                    // Only a present user block replaces userLevel; a missing one keeps the old
                    // value.
                    if (levelListInfo.getUser() != null) {
                        userLevel = levelListInfo.getUser();
                    }
                }
            }
        });
    }

    /**
     * Missing or empty k-line data leaves the chart showing whatever it drew before.
     */
    private void setLineData(QuoteInfo quoteInfo, String timeStr) {
        if (quoteInfo.getK_line() == null || quoteInfo.getK_line().size() <= 0) {
            return;
        }
        // Reverses the server's list in place. The chart, the price axis and the time axis then
        // read that same reversed list over indices 0 to size − 1, so they stay aligned point for
        // point.
        Collections.reverse(quoteInfo.getK_line());
        chartView.setData(quoteInfo.getK_line());
        chartView.setYellowStyle();
        chartView.setShowTip(true);
        priceView.setStart(quoteInfo.getK_line(), 0, quoteInfo.getK_line().size() - 1);
        timeView.setStart(quoteInfo.getK_line(), 0, quoteInfo.getK_line().size() - 1, timeStr);
    }

    /**
     * Marks as shown every item whose hot_no equals the given one and clears the rest, then hands
     * the list to the adapter to redraw. hot_no must be non-null, since equals is called on it.
     */
    private void updateAdapterList(List<HotIndexList.HostInfo> hotList, String hot_no) {
        if (hotList == null) {
            return;
        }
        if (hotList.size() <= 0) {
            return;
        }
        for (int i = 0; i < hotList.size(); i++) {
            if (hot_no.equals(hotList.get(i).getHot_no())) {
                hotList.get(i).setShow(true);
            } else {
                hotList.get(i).setShow(false);
            }
        }
        tabAdapter.setNewData(hotList);
    }

    /**
     * Row of hot tabs: every item loads its avatar, and only items marked shown also show their
     * nicename.
     */
    public class TabAdapter extends BaseQuickAdapter<HotIndexList.HostInfo, BaseViewHolder> {

        public TabAdapter(int layoutResId, List<HotIndexList.HostInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotIndexList.HostInfo item) {
            if (item.isShow()) {
                helper.setVisible(R.id.tv_name, true);
                helper.setText(R.id.tv_name, item.getUser_nicename());
            } else {
                helper.setVisible(R.id.tv_name, false);
            }
            ImageView imageView = helper.getView(R.id.iv_header);
            ImgLoader.display(mContext, item.getAvatar_thumb(), imageView, 10);
        }
    }


    /**
     * Binds every view, sets the listeners, starts on the buy side and attaches the tab list. It
     * must run before any request callback touches a view.
     */
    public void init() {
        recyclerView_tab = findViewById(R.id.recyclerView_tab);
        linear_candy_recharge = findViewById(R.id.linear_candy_recharge);
        linear_candy_recharge.setOnClickListener(this);
        btn_buy = findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(this);
        btn_buy.setSelected(true);
        btn_sell = findViewById(R.id.btn_sell);
        btn_sell.setOnClickListener(this);
        btn_sell.setSelected(false);
        iv_hotness = findViewById(R.id.iv_hotness);
        linear_trade = findViewById(R.id.linear_trade);
        tv_seek_value = findViewById(R.id.tv_seek_value);
        tv_candy_amount = findViewById(R.id.tv_candy_amount);
        tv_market_value = findViewById(R.id.tv_market_value);
        iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        iv_sub = findViewById(R.id.iv_sub);
        iv_sub.setOnClickListener(this);
        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        iv_vip_rule = findViewById(R.id.iv_vip_rule);
        iv_vip_rule.setOnClickListener(this);
        iv_market = findViewById(R.id.iv_market);
        iv_market.setOnClickListener(this);
        tv_1d = findViewById(R.id.tv_1d);
        tv_1d.setOnClickListener(this);
        tv_7d = findViewById(R.id.tv_7d);
        tv_7d.setOnClickListener(this);
        tv_1m = findViewById(R.id.tv_1m);
        tv_1m.setOnClickListener(this);
        tv_3m = findViewById(R.id.tv_3m);
        tv_3m.setOnClickListener(this);
        //热点信息
        tv_update_time = findViewById(R.id.tv_update_time);
        tv_current_time = findViewById(R.id.tv_current_time);
        tv_like_desc = findViewById(R.id.tv_like_desc);
        tv_hot_price = findViewById(R.id.tv_hot_price);
        tv_change = findViewById(R.id.tv_change);
        tv_volume = findViewById(R.id.tv_volume);
        tv_c_amount = findViewById(R.id.tv_c_amount);
        tv_average_cost = findViewById(R.id.tv_average_cost);
        tv_amount = findViewById(R.id.tv_amount);
        tv_trade_title = findViewById(R.id.tv_trade_title);
        //交易
        tv_amount_detail = findViewById(R.id.tv_amount_detail);
        linear_amount_detail = findViewById(R.id.linear_amount_detail);
        chartView = findViewById(R.id.chartView);
        priceView = findViewById(R.id.priceView);
        timeView = findViewById(R.id.timeView);
        seek_bar = findViewById(R.id.seek_bar);
        tv_seek_value.setText("" + seek_bar.getProgress());
        //布局完成后按当前进度定位数字
        tv_seek_value.post(new Runnable() {
            @Override
            public void run() {
                initSeekBar(seek_bar.getProgress(), seek_bar);
            }
        });
        // Installs the listener that keeps the number label and the amount text in step with the
        // bar.
        updateSeekbar();
        linear_trade.setOnClickListener(this);
        iv_hotness.setOnClickListener(this);
        btn_buy.setSelected(true);
        // hotList is null on first start, so the adapter begins with an empty list that
        // getHotIndex later replaces.
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        tabAdapter = new TabAdapter(R.layout.item_tab_title, hotList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_tab.setLayoutManager(linearLayoutManager);
        recyclerView_tab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this);
    }

    /**
     * Seconds left before the quote and balance reload; each successful chart reply overwrites it
     * with count_down.
     */
    private long totalTime = 60;//倒计时秒数
    /**
     * Main-looper handler, so ticks can touch views; stopTimer nulls it, after which startTimer
     * posts nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second on the main looper, counting totalTime down to 0 and showing it as "Ns".
     * At 0 it reloads the chart and the balance and stops ticking. A successful reload sets a new
     * countdown and restarts the tick through startTimer.
     */
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            // With count_down 3 the ticks show 2s, 1s and 0s one second apart, and the next tick,
            // a second after 0s, reloads. A count_down of 0 reloads on the very first tick.
            if (totalTime <= 0) {
                // Removing the callbacks ends the chain; only a successful chart reply calling
                // startTimer resumes it, so a failed reload leaves the display at 0s.
                mHandler.removeCallbacks(mTimeCounterRunnable);
                getLineData(currentHostInfo.getHot_no(),timeStr);
                getBalanceInfo();
                return;
            } else {
                totalTime--;
            }
            tv_update_time.setText(totalTime + "s");
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Removing before posting keeps a single tick chain, so a reload from a tab, range or trade
     * restarts the count rather than adding a second chain. The first tick runs at once and
     * already decrements.
     */
    private void startTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeCounterRunnable);
            mHandler.post(mTimeCounterRunnable);
        }
    }

    /**
     * Nulling the handler after removing its callbacks makes later startTimer calls post nothing.
     */
    private void stopTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeCounterRunnable);
            mHandler = null;
        }
    }

    /**
     * Unregisters first so no trade event reaches a closing screen, then stops the timer so no
     * tick fires into destroyed views.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        stopTimer();
    }

    private void updateSeekbar() {
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Quantity floor: a progress of 0 is pushed back to 1, the re-entrant call with 1
                // updates the label, and the outer call then repeats the update with the corrected
                // value. When max is 0 the bar clamps the 1 back to 0, so the 0/0 state holds.
                if (progress <= 1) {
                    seekBar.setProgress(1);
                }
                initSeekBar(seekBar.getProgress(), seekBar);
                updateData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics hook for the end of a drag.
                Tracker.onStopTrackingTouch(seekBar);
            }
        });
    }


    /**
     * Moves the number label horizontally so it sits over the thumb for the given progress.
     */
    private void initSeekBar(int currentProgress, SeekBar seekBar) {
        tv_seek_value.setText(String.valueOf(currentProgress));
        float textWidth = tv_seek_value.getWidth();
        float left = seekBar.getLeft();
        float max = Math.abs(seekBar.getMax());
        float thumb = DimenUtil.dip2px(15, mContext);
        // Width of one step in pixels: the bar width less 15dp of thumb room at each end, divided
        // by max.
        float average = (seekBar.getWidth() - thumb * 2) / max;
        float mcurrentProgress = (float) currentProgress;
        // If the bar's left is 40px, its width 630px, dip2px gives 30px for 15dp and 24px for
        // 12dp, max is 10, progress is 3 and the label is 20px wide, then average = 570 / 10 = 57
        // and x = 40 − 10 + 30 + 171 + 24 = 255.
        float x = left - textWidth / 2 + thumb + average * mcurrentProgress + DimenUtil.dip2px(12, mContext);
        tv_seek_value.setX(x);
        // Debug log of the inputs used for the label position.
        Log.e("sdfs", left + "=thumb=" + thumb + "average=" + average + "currentProgress==" + mcurrentProgress + "textWidth=======" + textWidth);
    }


    /**
     * Runs on the main thread because it opens dialogs and reads the seek bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceMessage(EventMessage message) {
        if (message == null) {
            return;
        }
        if (message.getCode() == EventCode.HOT_TRADE_CODE) {
            // The payload's string form goes to MatchingDialogFragment unchanged.
            MatchingDialogFragment mDialogFragment = MatchingDialogFragment.newInstance(message.getData().toString());
            mDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), mDialogFragment.getTag());
        }
        if (message.getCode() == EventCode.GAME_REAL_TRADE_BACK_CODE) {
            // Event GAME_REAL_TRADE_BACK_CODE carries "1" for a buy and "2" for a sell. It maps them onto tradeHot's
            // codes, so "1" becomes type 2 and "2" becomes type 1.
            if (message.getData().toString().equals("1")) {//买
                // Quantity and price are read when the event arrives, from the bar and from the
                // last quote.
                tradeHot(hotInfo.getHot_no(), 2, "" + seek_bar.getProgress(), currentPrice);
            } else if (message.getData().toString().equals("2")) {//卖
                tradeHot(hotInfo.getHot_no(), 1, "" + seek_bar.getProgress(), currentPrice);
            }
        }
    }

    /**
     * Sends the order. On success it refreshes the balance and quote, shows the success toast and
     * logs the confirm event for the side; otherwise it shows the server's message.
     */
    private void tradeHot(String hot_no, int type, String amount, String currentPrice) {
        CommonHttpUtil.tradeHot(hot_no, type, amount, currentPrice, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("publishHotBuy", code + "===code==" + msg + "===msg");
                if (code == 0 && info.length > 0) {
                    getBalanceInfo();
                    // The toast below reads the bar as it stands when this reply is handled. Its
                    // price is the currentPrice parameter sent with the order, which shadows the
                    // field the refresh will replace.
                    getLineData(hotInfo.getHot_no(),timeStr);
                    //买入或卖出成功后的弹窗
                    show(ArithUtils.mul("" + seek_bar.getProgress(), "" + currentPrice), "" + seek_bar.getProgress(), type, currentHostInfo.getUser_nicename());
                    // Here 2 is a buy and 1 a sell, the reverse of the codes the confirmation
                    // dialog is given in onClick.
                    if (type == 2) {
                        //新游戏页面买入弹窗，确定
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("platform", "android");
                            jsonObject.put("hot_id", currentHostInfo.getHot_no());
                            jsonObject.put("type", "confirm");
                        } catch (Exception e) {
                        }
                        AppLog.onEventV3("buy_hot_confirm", jsonObject);
                    } else if (type == 1) {
                        //新游戏页面卖出弹窗，确定
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("platform", "android");
                            jsonObject.put("hot_id", currentHostInfo.getHot_no());
                            jsonObject.put("type", "confirm");
                        } catch (Exception e) {
                        }
                        AppLog.onEventV3("sell_hot_confirm", jsonObject);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }


    /**
     * Builds a short, centered toast from the shared success layout, inflated with the application
     * context rather than the activity.
     */
    public void show(String candy, String num, int type, String name) {
        Toast toast = new Toast(CommonAppContext.sInstance);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(CommonAppContext.sInstance);
        View view = inflater.inflate(com.velverio.common.R.layout.view_success_toast, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        setTextContent(candy, num, type, name, tv_message);
        toast.setView(view);
        toast.show();
    }


    /**
     * Formats the success message and styles it: the candy total and the name-and-count text get a
     * highlight color, and a candy icon replaces one character just before the total.
     */
    private void setTextContent(String candy, String num, int type, String name, TextView tv_message) {
        String content = "";
        // e.g. name Luna and num 3 give Luna x3.
        String hotGirlVal = name + " x" + num;
        if (type == 2) {
            // A buy puts the total first and the name text second, and a sell the reverse; any
            // other type leaves content empty.
            content = String.format(getResources().getString(R.string.game_new_success_buy), candy, hotGirlVal);
        } else if (type == 1) {
            content = String.format(getResources().getString(R.string.game_new_success_sell), hotGirlVal, candy);
        }
        SpannableString spannableString = new SpannableString(content);

        Bitmap bigBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.candy_icon);
        ImageSpan span = new ImageSpan(mContext, BitmapUtil.imageScale(bigBitmap, DimenUtil.dip2px(18, mContext), DimenUtil.dip2px(18, mContext)));
        // The first pass spans the candy total and the second the name-and-count text, each
        // located by its first occurrence in content.
        for (int i = 0; i < 3; i++) {
            int start = 0;
            int end = 0;
            if (i == 0) {
                start = content.indexOf(candy);
                end = start + candy.length();
            } else if (i == 1) {
                start = content.indexOf(hotGirlVal);
                end = start + hotGirlVal.length();
            }
            // The empty onClick means the span is used only for how it draws: a fixed color and no
            // underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FFFED048"));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        int spanStart = 0;
        if (type == 1) {
            spanStart = content.indexOf(candy);
        } else if (type == 2) {
            spanStart = content.indexOf(candy);
        }
        // The icon covers the single character two places before the total. If the total starts at
        // index 12, character 10 becomes the 18dp icon and character 11 stays between the icon and
        // the number. Both type branches compute the same index.
        spannableString.setSpan(span, spanStart - 2, spanStart - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_message.setText(spannableString);
    }


    @Override
    public void onBackPressed() {
        // Other screens learn through event GAME_TRADE_BACK_CODE that the game page is closing.
        EventBusUtils.post(new EventMessage(EventCode.GAME_TRADE_BACK_CODE));
        finish();
        super.onBackPressed();
    }

    /**
     * Opens the candy top-up page when the app config enables it, or the login page for a guest.
     */
    private void goCandyMarket() {
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        if (configBean.getApp_module_config() == null) {
            return;
        }
        // The module config is parsed again from its string form with fastjson on each call.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configBean.getApp_module_config().toString());
        // A guest goes to login, and an analytics event records the wallet as the reason; nothing
        // else happens.
        if (!CommonAppConfig.getInstance().isLogin()) {//未登录
            LoginActivity.forward(mContext);
            //新游戏页面vip背包打开登录页面
            JSONObject eventParam = new JSONObject();
            try {
                eventParam.put("platform", "android");
                eventParam.put("motivation", "wallet");
            } catch (Exception e) {
            }
            AppLog.onEventV3("login_page_scan", eventParam);
            return;
        }
        String candy_url = null;
        String show_candy = null;
        try {
            // fastjson's getString gives null for a missing key, and a thrown exception is printed
            // and leaves the values null. In either case the checks below stop before anything
            // opens.
            candy_url = jsonObject.getString("candy_url");
            show_candy = jsonObject.getString("show_candy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (show_candy == null) {
            return;
        }
        // Only a show_candy of exactly 1 opens the page.
        if (!show_candy.equals("1")) {
            return;
        }
        if (candy_url == null) {
            return;
        }
        PayWebViewActivity.forward(mContext, candy_url, LanguageManager.getInstance(mContext).getSelectLanguageStr(), false);
    }

    /**
     * Dispatches on the view id through one else-if chain. The order matters, because the
     * currentHostInfo check near the end guards only the branches after it.
     */
    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        if (view.getId() == R.id.linear_candy_recharge || view.getId() == R.id.iv_market) {//糖果充值
            goCandyMarket();
        } else if (view.getId() == R.id.iv_vip_rule) {//vip规则
            VipRuleDialogFragment mDialogFragment = VipRuleDialogFragment.newInstance();
            mDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), mDialogFragment.getTag());
            //新游戏页面查看规则弹窗
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("platform", "android");
            } catch (Exception e) {
            }
            AppLog.onEventV3("view_hot_rules", jsonObject);
        } else if (view.getId() == R.id.iv_exit) {//退出
            onBackPressed();
        } else if (view.getId() == R.id.iv_hotness) {//热度
            // My hot opens once the chart's answer has named the hot.
            if (hotInfo == null) {
                return;
            }
            HotnessDialogFragment mDialogFragment = HotnessDialogFragment.newInstance(hotInfo.getHot_no());
            mDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), mDialogFragment.getTag());
            //新游戏页面Myhot弹窗
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("platform", "android");
            } catch (Exception e) {
            }
            AppLog.onEventV3("view_my_hot", jsonObject);
        } else if (view.getId() == R.id.linear_trade) {//交易
            // Nothing is traded before the chart's answer brings the price and the holding.
            if (hotInfo == null) {
                return;
            }
            if (btn_buy.isSelected()) {
                if (accountInfo != null && hotInfo != null) {
                    // shortfall is quantity × price minus coins. At price 30 with 250 coins, 9
                    // units give 270 − 250 = 20 and are refused with a tip and the top-up page,
                    // while 8 units give −10 and go on.
                    String shortfall = ArithUtils.sub(ArithUtils.mul("" + seek_bar.getProgress(), "" + currentPrice), "" + accountInfo.getCoin());
                    long max = (long) Double.parseDouble(ArithUtils.div("" + accountInfo.getCoin(), currentPrice));
                    // max <= 0 also stops a buy when not even one unit is affordable, which is
                    // when the bar sits at 0.
                    if (Double.parseDouble(shortfall) > 0 || max <= 0) {
                        ToastUtil.show(getResources().getString(R.string.game_new_buy_sell_confirm_tip));
                        goCandyMarket();
                        return;
                    }
                }
                // Code 1 marks a buy for the dialog, which gets the total, the quantity, the
                // nicename, a profit of 0 and the hot id. The order itself is placed only when a
                // GAME_REAL_TRADE_BACK_CODE event reaches onReceviceMessage.
                ConfirmationDialogFragment mDialogFragment = ConfirmationDialogFragment.newInstance(ArithUtils.mul("" + seek_bar.getProgress(), "" + currentPrice), "" + seek_bar.getProgress(), 1, currentHostInfo.getUser_nicename(), "0", currentHostInfo.getHot_no(), null);
                mDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), mDialogFragment.getTag());
                //新游戏页面产生买入弹窗
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("platform", "android");
                    jsonObject.put("type", "create");
                    jsonObject.put("hot_id", hotInfo.getHot_no());
                } catch (Exception e) {
                }
                AppLog.onEventV3("buy_hot", jsonObject);
            } else if (btn_sell.isSelected()) {
                // Selling needs a positive holding in the quote.
                if (hotInfo.getAmount() <= 0) {
                    ToastUtil.show(getResources().getString(R.string.game_new_buy_sell_confirm_tip));
                    return;
                }
                // With price 12, cost 10 and quantity 5, the profit is 2 × 5 = 10, which is
                // multiplied by the value getPercentToDouble returns for fee_scale. At or below
                // cost, or without a level or fee scale, profitValue stays 0.
                String profitValue = "0";
                if (userLevel != null) {
                    if (userLevel.getFee_scale() != null) {
                        if (hotInfo != null) {
                            String result = ArithUtils.sub(currentPrice, "" + hotInfo.getCost());
                            if (Double.parseDouble(result) > 0) {
                                String unitProfit = ArithUtils.sub(currentPrice, "" + hotInfo.getCost());
                                String profit = ArithUtils.mul(unitProfit, "" + seek_bar.getProgress());
                                profitValue = ArithUtils.mul(profit, "" + NumberFormatUtils.getPercentToDouble(userLevel.getFee_scale(), 4));
                            }
                        }
                    }
                }
                // Code 2 marks a sell; unlike a buy, it also passes the fee and the whole hotInfo.
                ConfirmationDialogFragment mDialogFragment = ConfirmationDialogFragment.newInstance(ArithUtils.mul("" + seek_bar.getProgress(), "" + currentPrice), "" + seek_bar.getProgress(), 2, currentHostInfo.getUser_nicename(), profitValue, currentHostInfo.getHot_no(), hotInfo);
                mDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), mDialogFragment.getTag());
                //新游戏页面产生卖出组件信息
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("platform", "android");
                    jsonObject.put("type", "create");
                    jsonObject.put("hot_id", hotInfo.getHot_no());
                } catch (Exception e) {
                }
                AppLog.onEventV3("sell_hot", jsonObject);
            }
        } else if (view.getId() == R.id.btn_sell) {//买入与卖出
            // Switching side resets the quantity to 1 through initBuyAndSell and hides the cost
            // line, which only applies to buying; tapping the side already selected does nothing.
            if (!btn_sell.isSelected()) {
                btn_sell.setSelected(true);
                btn_buy.setSelected(false);
                initBuyAndSell();
                linear_amount_detail.setVisibility(View.GONE);
                tv_trade_title.setText("Sell");
            }
        } else if (view.getId() == R.id.btn_buy) {//买入
            if (!btn_buy.isSelected()) {
                btn_buy.setSelected(true);
                btn_sell.setSelected(false);
                initBuyAndSell();
                linear_amount_detail.setVisibility(View.VISIBLE);
                tv_trade_title.setText("Buy");
            }
        } else if (view.getId() == R.id.iv_sub) {//加减
            // Minus stops at 1 and plus at max. setProgress fires the bar listener, which moves
            // the label and refreshes the amount text.
            if (seek_bar.getProgress() > 1) {
                seek_bar.setProgress(seek_bar.getProgress() - 1);
            }
        } else if (view.getId() == R.id.iv_add) {//加减
            if (seek_bar.getProgress() < seek_bar.getMax()) {
                seek_bar.setProgress(seek_bar.getProgress() + 1);
            }
        } else if (currentHostInfo == null) {
            // The time-range tabs below wait for the hot list, which names the hot to chart.
            return;
        } else if (view.getId() == R.id.tv_1d) {//1d
            // Each range tap gives its own tab the first color and the other three the second,
            // stores the range in timeStr and reloads the quote, which restarts the countdown.
            tv_1d.setTextColor(Color.parseColor("#FF333333"));
            tv_7d.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_1m.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_3m.setTextColor(Color.parseColor("#FFB9AA9C"));
            timeStr = "1d";
            getLineData(currentHostInfo.getHot_no(), timeStr);
        } else if (view.getId() == R.id.tv_7d) {//7d
            tv_1d.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_7d.setTextColor(Color.parseColor("#FF333333"));
            tv_1m.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_3m.setTextColor(Color.parseColor("#FFB9AA9C"));
            timeStr = "7d";
            getLineData(currentHostInfo.getHot_no(), timeStr);
        } else if (view.getId() == R.id.tv_1m) {//1m
            tv_1d.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_7d.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_1m.setTextColor(Color.parseColor("#FF333333"));
            tv_3m.setTextColor(Color.parseColor("#FFB9AA9C"));
            timeStr = "1m";
            getLineData(currentHostInfo.getHot_no(), timeStr);
        } else if (view.getId() == R.id.tv_3m) {//3m
            tv_1d.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_7d.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_1m.setTextColor(Color.parseColor("#FFB9AA9C"));
            tv_3m.setTextColor(Color.parseColor("#FF333333"));
            timeStr = "3m";
            getLineData(currentHostInfo.getHot_no(), timeStr);
        }
    }

    /**
     * Refreshes the amount text for the current progress without moving the bar, unlike
     * initBuyAndSell. For example, progress 5 with 250 coins at price 30 shows 5/8 and a cost of
     * 150 over 250.
     */
    private void updateData() {
        if (accountInfo == null) {
            return;
        }
        if (btn_buy.isSelected()) {
            long max = (long) Double.parseDouble(ArithUtils.div("" + accountInfo.getCoin(), currentPrice));
            if (max >= 1) {
                tv_amount.setText(seek_bar.getProgress() + "/" + max);
            } else {
                tv_amount.setText("0/0");
            }
            tv_amount_detail.setText(NumberFormatUtils.formatNumer1(ArithUtils.mul("" + seek_bar.getProgress(), "" + currentPrice)) + "/" + NumberFormatUtils.formatNumer1(accountInfo.getCoin()));
        } else if (btn_sell.isSelected()) {
            // On the sell side the quantity is shown over the amount held in the quote.
            long max = (long) hotInfo.getAmount();
            if (max >= 1) {
                tv_amount.setText(seek_bar.getProgress() + "/" + max);
            } else {
                tv_amount.setText("0/0");
            }
        }
    }

    /**
     * Selecting a tab marks it, reloads its quote in the current range and logs the choice; the
     * countdown restarts when that quote arrives.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HotIndexList.HostInfo hostInfo = (HotIndexList.HostInfo) adapter.getData().get(position);
        currentHostInfo = hostInfo;
        if (currentHostInfo == null) {
            return;
        }
        updateAdapterList(hotList, hostInfo.getHot_no());
        getLineData(hostInfo.getHot_no(), timeStr);
        //新游戏页面热度title选择
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "android");
            jsonObject.put("hot_id", currentHostInfo.getHot_no());
        } catch (Exception e) {
        }
        AppLog.onEventV3("choose_hot", jsonObject);
    }
}
