/*
 * Drives the game tab of the main screen: init binds the views and builds a four-page tab pager,
 * then fires three requests whose callbacks fill the banner carousel, the scrolling winners ticker
 * and the balance row. Balances are fetched again on onStart and on a TaskJiangLiEvent of type 1,
 * and reset to "0" on LoginInvalidEvent; both events arrive through EventBus on the main thread.
 * The app_module_config held by CommonAppConfig decides which balance panels show and which web
 * page each opens, and login state gates the panel clicks. Analytics events go through AppLog for
 * the screen view, banner taps, login prompts and the level page.
 */
package com.velverio.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.Gson;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.BannerWebViewActivity;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.event.TaskJiangLiEvent;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.MainActivity;
import com.velverio.main.activity.UserLevelActivity;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.bean.BannerList;
import com.velverio.main.bean.WinList;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.HoldingActivity;
import com.velverio.main.views.game.fragment.IncreaseListFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Stays registered with EventBus from init until onDestroy. Its context must be a MainActivity,
 * because the tab pager and the ticker both cast mContext to that type.
 */
public class MainGameViewHolder1 extends AbsVideoMainViewHolder
        implements View.OnClickListener, OnBannerListener {

    /**
     * Banner entries from the last successful banner request, kept so OnBannerClick can map a
     * carousel position back to its entry; it stays null until that response arrives.
     */
    List<BannerList.BannerInfo> bannerLists = null;

    Banner banner;
    XTabLayout tl_main;
    ViewFlipper view_flipper_main;
    TextView tv_candy;
    TextView tv_usdt;
    TextView tv_market_value;
    ImageView iv_level;
    NoScrollViewPager viewpager;
    LinearLayout linear_hold;
    LinearLayout linear_usdt;
    LinearLayout linear_candy;
    /**
     * Static, so it is shared by every instance of this holder and outlives it. Only
     * setAccountData sets it, and onLoginInvalidEvent does not clear it.
     */
    public static AccountInfo accountInfo;
    public MainGameViewHolder1(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_game;
    }

    /**
     * Runs on the main thread because it writes to views. Only the displayed text is reset; the
     * static accountInfo still holds the previous balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        tv_candy.setText("0");
        tv_usdt.setText("0");
        tv_market_value.setText("0");
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy. Running init a second time without that
        // unregister would register the same subscriber again, which EventBus rejects with an
        // exception.
        EventBus.getDefault().register(this);
        tl_main = (XTabLayout) findViewById(R.id.tl_main);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        view_flipper_main = (ViewFlipper) findViewById(R.id.view_flipper_main);
        tv_candy = (TextView) findViewById(R.id.tv_candy_amount);
        tv_usdt = (TextView) findViewById(R.id.tv_usdt);
        tv_market_value = (TextView) findViewById(R.id.tv_market_value);
        iv_level = (ImageView) findViewById(R.id.iv_level);
        iv_level.setOnClickListener(this);
        linear_candy = (LinearLayout) findViewById(R.id.linear_candy);
        linear_candy.setOnClickListener(this);
        linear_usdt = (LinearLayout) findViewById(R.id.linear_usdt);
        linear_usdt.setOnClickListener(this);
        linear_hold = (LinearLayout) findViewById(R.id.linear_hold);
        linear_hold.setOnClickListener(this);
        // Every view lookup above finishes before the requests below are fired, because their
        // callbacks write into tv_candy, tv_usdt, tv_market_value and view_flipper_main.
        addTabToTabLayout();
        getBannerList();
        radioMsg();
        getBalanceInfo();

        // Panel visibility is taken from the cached config only here, at init. A config that
        // changes later is not applied again by this holder.
        updateTopUI();

        // JSONObject.put declares JSONException, which is why the catch is empty. The event is
        // still sent with whatever properties were set before a failure.
        JSONObject properties = new JSONObject();
        try {
            properties.put("platform", "android");
            if (CommonAppConfig.getInstance().isLogin()) {
                properties.put("is_login", "1");
            } else {
                properties.put("is_login", "0");
            }
        } catch (Exception e) {

        }
        AppLog.onEventV3("view_game", properties);
    }

    /**
     * Shows each of the candy, cash and holding panels only when its show_* flag is the string
     * "1". A missing key makes fastjson's getString return null, which hides the panel. For
     * example, {"show_candy":"1","show_cash":"0"} shows candy and hides both cash and holding.
     * When app_module_config is null the method returns early and the visibility set in the layout
     * stays as it is.
     */
    private void updateTopUI() {
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        if (configBean.getApp_module_config() == null) {
            return;
        }

        // The config object is turned into text with toString and parsed again, so whatever
        // toString produces has to be valid JSON.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configBean.getApp_module_config().toString());
        String show_cash = null;
        String show_candy = null;
        String show_hold = null;
        try {
            show_candy = jsonObject.getString("show_candy");
            show_cash = jsonObject.getString("show_cash");
            show_hold = jsonObject.getString("show_hold");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (show_candy != null && show_candy.equals("1")){
            linear_candy.setVisibility(View.VISIBLE);
        } else {
            linear_candy.setVisibility(View.GONE);
        }

        if (show_cash != null && show_cash.equals("1")){
            linear_usdt.setVisibility(View.VISIBLE);
        } else {
            linear_usdt.setVisibility(View.GONE);
        }

        if (show_hold != null && show_hold.equals("1")){
            linear_hold.setVisibility(View.VISIBLE);
        } else {
            linear_hold.setVisibility(View.GONE);
        }
    }

    /**
     * The Banner view is looked up on every call. With a null or empty list nothing is configured
     * and the carousel is never started.
     */
    private void initBanner(List<BannerList.BannerInfo> mBanners) {
        banner = (Banner) findViewById(R.id.banner);

        if(mBanners == null) {
            return;
        }
        if(mBanners.size() <= 0) {
            return;
        }
        // The images are the BannerInfo objects themselves, so MyLoader receives each entry as its
        // path argument. Slides change every 3000 ms and play automatically.
        banner.setImageLoader(new MyLoader());
        banner.setImages(mBanners);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskJiangLiEvent(TaskJiangLiEvent e) {
        // Only type 1 triggers a balance reload; this handler ignores every other type.
        if(e.getType() == 1){
            getBalanceInfo();
        }
    }

    /**
     * Casts each path back to BannerInfo, which works because initBanner passes the BannerInfo
     * list to setImages. The same icon is shown while loading, for a null URL and on a load error.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerList.BannerInfo bannerInfo = (BannerList.BannerInfo) path;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.auth_icon)
                    .fallback(R.mipmap.auth_icon)
                    .error(R.mipmap.auth_icon);
            Glide.with(context).load(bannerInfo.getUrl()).apply(options).into(imageView);
        }
    }

    private void getBannerList() {

        // A result counts as success only when code is 0 and info is non-empty; then info[0] is
        // parsed as a BannerList. The list is stored for click handling before the carousel is
        // built from it, and any other result shows the server message as a toast.
        CommonHttpUtil.getBannerList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    Log.e("bannerList", "===============getBannerList=" + info[0]);
                    Gson gson = new Gson();
                    BannerList bannerList = gson.fromJson(info[0], BannerList.class);
                    bannerLists = bannerList.getDataList();
                    initBanner(bannerList.getDataList());
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void getBalanceInfo() {


        // Follows the same response contract as the banner request, with info[0] holding the
        // AccountInfo JSON. The local variable hides the static field, so setAccountData is where
        // the static is actually stored.
        CommonHttpUtil.getBalanceInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    Log.e("bannerList", "===============getBalanceInfo=" + info[0]);
                    Gson gson = new Gson();
                    AccountInfo accountInfo = gson.fromJson(info[0], AccountInfo.class);
                    setAccountData(accountInfo);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void radioMsg() {
        // Unlike the other two requests, a failed or empty response here is dropped silently and
        // the ticker stays empty.
        CommonHttpUtil.radioMsg(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    Gson gson = new Gson();
                    WinList winList = gson.fromJson(info[0], WinList.class);
                    setFlipperData(winList);
                }
            }
        });
    }

    // 设置账户余额
    private void setAccountData(AccountInfo info){
        // Coin and holding values are abbreviated by range. At or above 10,000,000 the value goes
        // through ArithUtils.div with "1000000" and gets an M suffix. Strictly between 10,000 and
        // 10,000,000 it goes through div with "1000" and gets a K suffix. Anything else, including
        // exactly 10,000, is formatted as is. So a coin of 10,000 shows unscaled, 10,001 takes the
        // K branch and 10,000,000 takes the M branch.
        if(info == null){
            return;
        }
        accountInfo = info;

        if (info.getCoin() >= 10000000) {
            tv_candy.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getCoin() + "", "1000000")) + "M");
        } else if (info.getCoin() > 10000 && info.getCoin() < 10000000) {
            tv_candy.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div(info.getCoin() + "", "1000")) + "K");
        } else {
            tv_candy.setText("" + NumberFormatUtils.formatNumerOne(info.getCoin()));
        }

        // Cash is never abbreviated; it is formatted in full and prefixed with a dollar sign.
        tv_usdt.setText("$" + NumberFormatUtils.formatNumer1(info.getCash_amount()));

        if (info.getHold_amount() >= 10000000) {
            tv_market_value.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getHold_amount()+"", "1000000")) + "M");
        } else if (info.getHold_amount() > 10000 && info.getHold_amount() < 10000000) {
            tv_market_value.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getHold_amount()+"", "1000")) + "K");
        } else {
            tv_market_value.setText("" + NumberFormatUtils.formatNumer1(info.getHold_amount()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the balance every time the holder starts, so amounts changed on other screens
        // show on return. The first start follows the request already made in init.
        getBalanceInfo();
    }

    /**
     * Fills the ticker with one inflated row per winner, each reading "<seller nickname> won"
     * above "<income> from <hot_info nickname>". A null or empty list returns before the flipper
     * is started. Rows are added to whatever the flipper already holds; here the method is reached
     * once per init, through radioMsg.
     */
    private void setFlipperData(WinList list){

        if(list == null){
            return;
        }
        if(list.getWin_list() == null){
            return;
        }
        if(list.getWin_list().size() <= 0){
            return;
        }

        if(list.getWin_list().size() > 1){
            for(int i=0; i<list.getWin_list().size(); i++){
                // This cast requires mContext to be a MainActivity. Inflating with a null parent
                // leaves the row's layout params to the defaults applied by addView.
                View view = ((MainActivity) mContext).getLayoutInflater().inflate(R.layout.flipper_main_game, null);
                TextView tv_result_desc = (TextView) view.findViewById(R.id.tv_result_desc);
                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                // getSeller and getHot_info are dereferenced directly, so every entry needs both
                // of them set.
                tv_nickname.setText(list.getWin_list().get(i).getSeller().getUser_nicename() + " won");
                tv_result_desc.setText(NumberFormatUtils.formatNumer1(list.getWin_list().get(i).getIncome()) +
                        " from " + list.getWin_list().get(i).getHot_info().getUser_nicename());
                view_flipper_main.addView(view);
            }
        } else {
            // a single entry is repeated so the flipper still has views to cycle through
            for(int i=0; i<3; i++){
                View view = ((MainActivity) mContext).getLayoutInflater().inflate(R.layout.flipper_main_game, null);
                TextView tv_result_desc = (TextView) view.findViewById(R.id.tv_result_desc);
                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                tv_nickname.setText(list.getWin_list().get(0).getSeller().getUser_nicename() + " won");
                tv_result_desc.setText(NumberFormatUtils.formatNumer1(list.getWin_list().get(0).getIncome()) +
                        " from " + list.getWin_list().get(0).getHot_info().getUser_nicename());
                view_flipper_main.addView(view);
            }
        }

        // Each row stays on screen for 2000 ms before the flipper moves to the next one.
        view_flipper_main.setFlipInterval(2000);
        view_flipper_main.startFlipping();
    }
    @Override
    public void loadData() {

    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes bannerLists, the same list handed to setImages, so positions line up
        // with the entries on screen. An entry with an empty jump link opens nothing and sends no
        // view_banner event. Otherwise the link opens in BannerWebViewActivity with the selected
        // language, and the event records the title when one is present.
        if (bannerLists != null && bannerLists.size() >= 0) {
            BannerList.BannerInfo bannerInfo = bannerLists.get(position);
            if (TextUtils.isEmpty(bannerInfo.getJump())) {
                return;
            }
            BannerWebViewActivity.forward(mContext, bannerInfo.getJump(), LanguageManager.getInstance(mContext).getSelectLanguageStr(), true);


            JSONObject properties = new JSONObject();

            try {
                properties.put("platform", "android");
                if (!TextUtils.isEmpty(bannerInfo.getTitle())) {
                    properties.put("name", bannerInfo.getTitle());
                }
                if (CommonAppConfig.getInstance().isLogin()) {
                    properties.put("is_login", "1");
                } else {
                    properties.put("is_login", "0");
                }
            } catch (Exception e) {

            }
            AppLog.onEventV3("view_banner", properties);
        }
    }

    /**
     * Pages and titles are parallel lists matched by index. getCount follows fragmentList, so
     * mTitles needs at least as many entries, otherwise getPageTitle fails with an index error.
     */
    private class MPagerAdapter extends FragmentPagerAdapter {

        List<String> mTitles = null;
        List<Fragment> fragmentList = null;

        public MPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> fragmentList) {
            super(fm);
            this.mTitles = mTitles;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * Builds four pages, each a fresh IncreaseListFragment created without arguments. They are
     * titled from game_up_list, game_transaction_list, game_market_value_list and
     * game_popularity_list, in that order.
     */
    private void addTabToTabLayout() {
        List<String> list = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        IncreaseListFragment fragment = new IncreaseListFragment();
        fragmentList.add(fragment);

        IncreaseListFragment fragment1 = new IncreaseListFragment();
        fragmentList.add(fragment1);

        IncreaseListFragment fragment2 = new IncreaseListFragment();
        fragmentList.add(fragment2);

        IncreaseListFragment fragment3 = new IncreaseListFragment();
        fragmentList.add(fragment3);

        list.add(mContext.getResources().getString(R.string.game_up_list));
        list.add(mContext.getResources().getString(R.string.game_transaction_list));
        list.add(mContext.getResources().getString(R.string.game_market_value_list));
        list.add(mContext.getResources().getString(R.string.game_popularity_list));

        // Uses the activity's support fragment manager, which again requires mContext to be a
        // MainActivity. setupWithViewPager then creates one tab per page from getPageTitle.
        MPagerAdapter adapter = new MPagerAdapter(((MainActivity) mContext).getSupportFragmentManager(), list, fragmentList);
        viewpager.setAdapter(adapter);
        tl_main.setupWithViewPager(viewpager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in init, after the base class has torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Tracker.onClick reports every tap before any branch runs. Candy and cash follow the same
        // order. A null app_module_config ends the tap before any login check. A logged-out user
        // is sent to login, with a login_page_scan event tagged wallet. Only after that must
        // show_* be "1" and the matching *_url be present for PayWebViewActivity to open. The
        // holding panel checks login only, and the level icon logs its own motivation.
        Tracker.onClick(v);
        if(v.getId() == R.id.linear_candy){
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            if (configBean.getApp_module_config() == null){
                return;
            }

            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configBean.getApp_module_config().toString());

            if(!CommonAppConfig.getInstance().isLogin()){
                LoginActivity.forward(mContext);

                JSONObject properties = new JSONObject();
                try {
                    properties.put("platform", "android");
                    properties.put("motivation", "wallet");
                }catch (Exception e){
                }
                AppLog.onEventV3("login_page_scan", properties);
                return;
            }
            // A missing key yields null. A null value, or a show_candy other than "1", ends the
            // tap quietly without a message.
            String candy_url = null;
            String show_candy = null;
            try {
                candy_url = jsonObject.getString("candy_url");
                show_candy = jsonObject.getString("show_candy");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (show_candy == null){
                return;
            }
            if (!show_candy.equals("1")){
                return;
            }

            if (candy_url == null){
                return;
            }
            PayWebViewActivity.forward(mContext, candy_url, LanguageManager.getInstance(mContext).getSelectLanguageStr(), false);
        } else if(v.getId() == R.id.linear_usdt){
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            if (configBean.getApp_module_config() == null){
                return;
            }

            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configBean.getApp_module_config().toString());
            if(!CommonAppConfig.getInstance().isLogin()){
                LoginActivity.forward(mContext);

                JSONObject properties = new JSONObject();
                try {
                    properties.put("platform", "android");
                    properties.put("motivation", "wallet");
                }catch (Exception e){
                }
                AppLog.onEventV3("login_page_scan", properties);
                return;
            }
            // Same rule as for candy: cash_url and show_cash come from the same config object, and
            // only show_cash equal to "1" with a non-null URL opens the page.
            String cash_url = null;
            String show_cash = null;
            try {
                cash_url = jsonObject.getString("cash_url");
                show_cash = jsonObject.getString("show_cash");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (show_cash == null){
                return;
            }
            if (!show_cash.equals("1")){
                return;
            }

            if (cash_url == null){
                return;
            }
            PayWebViewActivity.forward(mContext, cash_url, LanguageManager.getInstance(mContext).getSelectLanguageStr(), false);
        } else if(v.getId() == R.id.linear_hold){
            // Holding needs no config entry. A logged-out tap goes to login without sending an
            // analytics event.
            if(!CommonAppConfig.getInstance().isLogin()){
                LoginActivity.forward(mContext);
                return;
            }
            HoldingActivity.forward(mContext);
        } else if (v.getId() == R.id.iv_level){
            if(!CommonAppConfig.getInstance().isLogin()){
                LoginActivity.forward(mContext);
                JSONObject properties = new JSONObject();
                try {
                    properties.put("platform", "android");
                    properties.put("motivation", "user_level");
                }catch (Exception e){
                }
                AppLog.onEventV3("login_page_scan", properties);
                return;
            }
            // The level page opens first, then the user_level event is sent.
            UserLevelActivity.start(mContext);

            JSONObject properties = new JSONObject();
            try {
                properties.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    properties.put("is_login", "1");
                } else {
                    properties.put("is_login", "0");
                }
            } catch (Exception e) {

            }
            AppLog.onEventV3("user_level", properties);
        }

    }


}
