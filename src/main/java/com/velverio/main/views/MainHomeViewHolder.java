/*
 * Builds the home screen: balance tiles and a hot badge above a ViewPager of video tabs, with tab
 * titles in a MagicIndicator. init wires the views and fetches balances and the hot list. Once the
 * top bar has been laid out, it fetches video classes and builds the pager, with three fixed tabs
 * ahead of the server's class tabs. Each tab's page holder is created the first time the tab is
 * shown and is kept in lists indexed by tab position. EventBus delivers task rewards, login loss
 * and the current build id, and the build id together with the fetched hot list decides whether
 * the hot badge and its frame animation show.
 */
package com.velverio.main.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.Gson;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.adapter.ViewPagerAdapter;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.custom.ScaleTransitionPagerTitleView;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.event.TaskJiangLiEvent;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.DpUtil;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.UserLevelActivity;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.bean.HostList;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.HomeWangHongUtil;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.NewGameActivity;
import com.velverio.video.bean.ClassBean;
import com.velverio.video.http.VideoHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */

public class MainHomeViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    /**
     * Number of fixed tabs placed before the server classes; the class tab at pager position p
     * uses mClassViewHolder slot p minus this value.
     */
    private static final int DEFAULT_PAGE_COUNT = 3;//默认页面
    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    /**
     * Tab list, with ids -1, -2 and -3 for the fixed tabs at positions 0 to 2, then the server
     * classes; both the pager and the navigator adapter read it.
     */
    private List<ClassBean> mClassBeanList;
    /**
     * One container per tab, in tab order; each page holder inflates into the container at its own
     * position.
     */
    private List<FrameLayout> mViewList;
    /**
     * Parallel to mViewList; a slot stays null until that tab is first loaded, and onPageSelected
     * skips null slots.
     */
    private List<AbsMainViewHolder> mViewHolders;
    private List<MainHomeClassViewHolder> mClassViewHolder;
    private ViewPagerAdapter mViewPagerAdapter;
    private CommonNavigatorAdapter mNavigatorAdapter;
    /**
     * Page number sent to getClassLists; it stays 1 in this class.
     */
    private int mPage = 1;
    /**
     * Set by either initData callback once the pager exists; loadData does nothing before that.
     */
    private boolean mLoadSuc;
    private MainHomeRecommendViewHolder mRecommendViewHolder;
    private MainHomeHotViewHolder mHotViewHolder;
    private MainHomeFollowViewHolder mFollowViewHolder;
    private LinearLayout homeTopView;
    /**
     * Frames cycled by mWangHongAnim, rebuilt on each initWangHongAnimator call.
     */
    private Drawable[] mWangHong;//网红动画
    private ValueAnimator mWangHongAnim;
    private ImageView wangHong;//网红动画
    private RelativeLayout rel_top;
    /**
     * Measured height of rel_top, read in init after the first layout pass.
     */
    int topHeight;
    private TextView candyCount;
    private TextView huosan_count;
    private TextView usa_money_count;
    private LinearLayout linear_candy;
    private LinearLayout linear_usdt;
    private LinearLayout linear_hold;

    private FrameLayout fl_hot;
    private TextView tv_hot_id;
    private TextView levelText;

    public MainHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }


    @Override
    public void init() {
        // Paired with the unregister in onDestroy; without it none of the @Subscribe handlers
        // below would receive events.
        EventBus.getDefault().register(this);
        mViewList = new ArrayList<>();
        mViewHolders = new ArrayList<>();
        mClassViewHolder = new ArrayList<>();
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        homeTopView = (LinearLayout) findViewById(R.id.home_view_ll);
        candyCount = (TextView) findViewById(R.id.candy_count);
        huosan_count = (TextView) findViewById(R.id.huosan_count);
        usa_money_count = (TextView) findViewById(R.id.usa_money_count);

        linear_candy = (LinearLayout)findViewById(R.id.linear_candy);
        linear_candy.setOnClickListener(this);
        linear_usdt = (LinearLayout)findViewById(R.id.linear_usdt);
        linear_usdt.setOnClickListener(this);
        linear_hold = (LinearLayout)findViewById(R.id.linear_hold);
        linear_hold.setOnClickListener(this);
        wangHong = (ImageView) findViewById(R.id.wanghong);
        rel_top = (RelativeLayout) findViewById(R.id.rel_top);
        tv_hot_id = (TextView) findViewById(R.id.tv_hot_id);
        fl_hot = (FrameLayout) findViewById(R.id.fl_hot);
        fl_hot.setOnClickListener(this);

        levelText = (TextView) findViewById(R.id.level_text);
        levelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A logged-out tap opens login and logs a login_page_scan event tagged user_level
                // instead of opening the level screen.
                if (!CommonAppConfig.getInstance().isLogin()){//没登录
                    LoginActivity.forward(mContext);

                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("platform","android");
                        properties.put("motivation","user_level");
                    } catch (Exception e) {

                    }
                    AppLog.onEventV3("login_page_scan", properties);
                    return;
                }
                // Reaching this point means the user is logged in, so is_login below is put as
                // "1".
                UserLevelActivity.start(mContext);
                JSONObject properties = new JSONObject();
                try {
                    properties.put("platform","android");
                    if (CommonAppConfig.getInstance().isLogin()){//登录了
                        properties.put("is_login","1");
                    }else{
                        properties.put("is_login", "0");
                    }

                } catch (Exception e) {

                }
                AppLog.onEventV3("user_level", properties);
            }
        });
        // Balances are fetched here and again on every onStart, so returning to the screen
        // refreshes them.
        getBalanceInfo();

        // A posted runnable runs after the layout pass, so getHeight returns the measured height
        // rather than 0, and the class request waits for it.
        rel_top.post(new Runnable() {
            @Override
            public void run() {
                topHeight = rel_top.getHeight();
                Log.e("sdfssdfs", topHeight + "====topHeight=======");
                initData();//延迟初始化数据
            }
        });

        //热点视频id
        getHotList();

        // Tile visibility is set once here from the app config; it is not re-read later in this
        // class.
        updateTopUI();
    }

    /**
     * Shows or hides the candy, cash and hold tiles from flags in the app module config, which is
     * read by re-parsing its string form with fastjson.
     */
    private void updateTopUI(){

        ConfigBean config = CommonAppConfig.getInstance().getConfig();

        // Without a module config the tiles keep whatever visibility the layout gives them.
        if (config.getApp_module_config() == null){
            return;
        }
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(config.getApp_module_config().toString());

        String show_candy = null;
        String show_cash = null;
        String show_hold = null;
        try {
            show_candy = object.getString("show_candy");
            show_cash = object.getString("show_cash");
            show_hold = object.getString("show_hold");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the exact string "1" shows a tile; a missing key or any other value hides it with
        // GONE, which also frees its space.
        if (show_candy!=null && show_candy.equals("1")){
            linear_candy.setVisibility(View.VISIBLE);
        }else{
            linear_candy.setVisibility(View.GONE);
        }

        if (show_cash!=null && show_cash.equals("1")){
            linear_usdt.setVisibility(View.VISIBLE);
        }else{
            linear_usdt.setVisibility(View.GONE);
        }

        if (show_hold!=null && show_hold.equals("1")){
            linear_hold.setVisibility(View.VISIBLE);
        }else{
            linear_hold.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        getBalanceInfo();
    }

    /**
     * 获取用户信息
     */
    private void getBalanceInfo() {
        // Success needs code 0 and at least one info element; only the first element is parsed, as
        // an AccountInfo.
        CommonHttpUtil.getBalanceInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A code of 0 with an empty info array also takes the toast branch.
                if (code == 0 && info.length > 0) {
                    Log.e("bannerList","===============getBalanceInfo="+info[0]);
                    Gson gson = new Gson();
                    AccountInfo bean = gson.fromJson(info[0], AccountInfo.class);
                    setAccountData(bean);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Writes coin, cash and hold amounts into the three tiles; a null bean leaves the old text in
     * place.
     */
    private void setAccountData(AccountInfo info)
    {
        if (info == null)
        {
            return;
        }

        //糖果
        if (info.getCoin() >= 10000000){
            // From 10,000,000 upward the coin is divided by 1,000,000 with an M suffix, e.g.
            // 25,000,000 gives 25 then M; from 10,001 up to 9,999,999 it is divided by 1,000 with
            // K, e.g. 45,000 gives 45 then K; 10,000 or less is shown whole.
            candyCount.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getCoin()+"","1000000"))+"M");
        }else if (info.getCoin() > 10000 && info.getCoin() < 10000000){
            candyCount.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getCoin()+"","1000"))+"K");
        }else {
            candyCount.setText("" + NumberFormatUtils.formatNumer1(info.getCoin()));
        }
        //提现额度
        huosan_count.setText("$"+NumberFormatUtils.formatNumer1(info.getCash_amount()));
        //持金余额
        if (info.getHold_amount() >= 10000000){
            // Same thresholds as the coin: 12,000,000 shows 12 then M, 50,000 shows 50 then K, and
            // 10,000 or less is shown whole.
            usa_money_count.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getHold_amount()+"","1000000"))+"M");
        }else if(info.getHold_amount() > 10000 && info.getHold_amount() < 10000000){
            usa_money_count.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(info.getHold_amount()+"","1000"))+"K");
        }else {
            usa_money_count.setText("" +NumberFormatUtils.formatNumer1(info.getHold_amount()));
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Requests the class tabs for mPage; both the success and error paths end in loadView,
        // then mLoadSuc.
        VideoHttpUtil.getClassLists(mPage, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Arrays.toString joins the info strings inside brackets with commas, which
                    // forms one JSON array when each element is a JSON object.
                    mClassBeanList = JSON.parseArray(Arrays.toString(info), ClassBean.class);
                    // The fixed tabs are inserted at the front, so server classes start at
                    // position 3, which loadPageData depends on.
                    mClassBeanList.add(0, new ClassBean(-1, WordUtil.getString(R.string.recommend)));
                    mClassBeanList.add(1, new ClassBean(-2, WordUtil.getString(R.string.hot)));
                    mClassBeanList.add(2, new ClassBean(-3, WordUtil.getString(R.string.follow)));
                    loadView();
                    mLoadSuc = true;
                } else {
                    // A non-zero code goes to the overridden onError below, so a refused request
                    // also gets the three-tab pager.
                    onError();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // On a failed or refused request the pager is still built, but with only the three
                // fixed tabs, so the home screen is never left empty.
                mClassBeanList = new ArrayList<>();
                mClassBeanList.add(0, new ClassBean(-1, WordUtil.getString(R.string.recommend)));
                mClassBeanList.add(1, new ClassBean(-2, WordUtil.getString(R.string.hot)));
                mClassBeanList.add(2, new ClassBean(-3, WordUtil.getString(R.string.follow)));
                loadView();
                mLoadSuc = true;
            }
        });
    }

    /**
     * Loads the animation frames from HomeWangHongUtil and starts an endless loop that swaps them
     * into the wangHong image.
     */
    private void initWangHongAnimator() {
        // A running animator is stopped before its field is replaced, so release stops the only
        // one left.
        if (mWangHongAnim != null) {
            mWangHongAnim.cancel();
        }
        //网红动画帧
        List<Integer> animList = HomeWangHongUtil.getsWangHongAnim();
        // Each frame id is resolved to a Drawable once per call, not on every animation tick.
        mWangHong = new Drawable[animList.size()];
        int len = mWangHong.length;
        for (int i = 0; i < len; i++) {
            mWangHong[i] = ContextCompat.getDrawable(mContext, animList.get(i));
        }
        if (mWangHong != null && mWangHong.length > 0) {
            // The value runs from 0 to the frame count every 600 ms and is truncated to a frame
            // index; with 6 frames each index holds for about 100 ms, e.g. value 3.7 shows frame
            // 3.
            mWangHongAnim = ValueAnimator.ofFloat(0, mWangHong.length);
            mWangHongAnim.setDuration(600);
            mWangHongAnim.setRepeatMode(ValueAnimator.RESTART);
            mWangHongAnim.setRepeatCount(ValueAnimator.INFINITE);
            mWangHongAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int index = (int) value;
                    // The value can land exactly on the frame count at the end of a cycle, and
                    // this check skips that index.
                    if (wangHong != null && mWangHong != null && index < mWangHong.length) {
                        wangHong.setImageDrawable(mWangHong[index]);
                    }
                }
            });
            mWangHongAnim.start();
        }
    }

    /**
     * 加载ViewPager
     */
    private void loadView() {
        // Creates one empty container per tab and a null holder slot for it, then attaches the
        // adapter, page listener and title navigator and loads tab 0.
        int count = mClassBeanList.size();
        for (int i = 0; i < count; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
            mViewHolders.add(null);
            // This check always passes after initData, which adds three fixed tabs, so the class
            // holder list gets one null slot per tab.
            if (count >= DEFAULT_PAGE_COUNT) {
                mClassViewHolder.add(null);
            }
        }
        if (count > 1) {
            // With a limit of count minus one, the pager keeps every created page attached instead
            // of destroying pages far from the current one.
            mViewPager.setOffscreenPageLimit(count - 1);
        }
        // The adapter is created once over mViewList, so later changes to that list reach the same
        // adapter.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new ViewPagerAdapter(mViewList);
        }
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The selected page is created if needed and loaded, then only that page is marked
                // shown; tabs not yet created have null slots and are skipped.
                loadPageData(position);
                int count = mViewHolders.size();
                for (int i = 0; i < count; i++) {
                    AbsMainViewHolder vh = mViewHolders.get(i);
                    if (vh != null) {
                        vh.setShowed(position == i);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The navigator is built once; its title count and text are read from mClassBeanList each
        // time they are requested.
        if (mNavigatorAdapter == null) {
            mNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mClassBeanList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(0xccffffff);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
                    simplePagerTitleView.setText(mClassBeanList.get(index).getName());
                    simplePagerTitleView.setTextSize(17);
                    simplePagerTitleView.getPaint().setFakeBoldText(true);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            if (mViewPager != null) {
                                // Tapping a title jumps without animation; the page is loaded by
                                // onPageSelected, not here.
                                mViewPager.setCurrentItem(index, false);
                            }
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setXOffset(DpUtil.dp2px(5));
                    indicator.setRoundRadius(DpUtil.dp2px(2));
                    indicator.setColors(ContextCompat.getColor(mContext, R.color.white));
                    return indicator;
                }
            };
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(mNavigatorAdapter);
            commonNavigator.setAdjustMode(false);
            mIndicator.setNavigator(commonNavigator);
            // Binding keeps the indicator's selection and line in step with pager scrolling and
            // page changes.
            ViewPagerHelper.bind(mIndicator, mViewPager);
        }
        // Setting the adapter does not report position 0 as selected, so the first tab is loaded
        // directly.
        loadPageData(0);
    }

    /**
     * Creates the holder for a tab on its first visit, attaches it to its container and subscribes
     * it to the activity lifecycle, then calls loadData on every visit.
     */
    @SuppressLint("ResourceType")
    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder vh = mViewHolders.get(position);
        if (vh == null && mViewList != null) {
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }

            // Positions 0 to 2 get the recommend, hot and follow holders, which are also kept in
            // fields for the public refresh and delete methods.
            if (position == 0) {//推荐
                mRecommendViewHolder = new MainHomeRecommendViewHolder(mContext, frameLayout);
                vh = mRecommendViewHolder;
            } else if (position == 1) {//热门
                mHotViewHolder = new MainHomeHotViewHolder(mContext, frameLayout);
                vh = mHotViewHolder;
            } else if (position == 2) {//关注
                mFollowViewHolder = new MainHomeFollowViewHolder(mContext, frameLayout);
                vh = mFollowViewHolder;
            } else {
                // Class tabs map to mClassViewHolder by offset, e.g. position 5 uses slot 2 and
                // passes the id of mClassBeanList entry 5.
                int index = position - DEFAULT_PAGE_COUNT;
                vh = mClassViewHolder.get(index);
                if (vh == null) {
                    mClassViewHolder.add(index, new MainHomeClassViewHolder(mContext, frameLayout, mClassBeanList.get(position).getId()));
                    vh = mClassViewHolder.get(index);
                }
            }
            // Storing the holder means later visits skip creation and only reload.
            mViewHolders.set(position, vh);
            // addToParent and lifecycle subscription therefore happen once per holder.
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        if (vh != null) {
            // Data is reloaded on every selection, not just the first.
            vh.loadData();
        }
    }

    @Override
    public void loadData() {
        // Before the pager is built, or before the class request has finished, this does nothing.
        if (mViewPager != null && mLoadSuc) {
            loadPageData(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void setShowed(boolean showed) {
        super.setShowed(showed);
        // Visibility is forwarded only to the holder of the current tab; the other pages keep
        // their last state.
        if (mViewHolders != null && mViewPager != null) {
            mViewHolders.get(mViewPager.getCurrentItem()).setShowed(showed);
        }
    }

    /**
     * 刷新推荐
     */
    public void refreshRecommend() {
        // Does nothing until the recommend tab has been created.
        if (mRecommendViewHolder != null) {
            mRecommendViewHolder.refreshRecommend();
        }
    }

    /**
     * 刷新关注
     */
    public void refreshFollow() {
        // Refreshing the follow tab reloads it through loadData; it does nothing if that tab has
        // never been opened.
        if (mFollowViewHolder != null) {
            mFollowViewHolder.loadData();
        }
    }

    public void deleteVideoFromPlay(String videoUrl) {
        // Removal is forwarded only to the recommend tab, and only once that tab exists.
        if (mRecommendViewHolder != null) {
            mRecommendViewHolder.deleteVideoFromPlay(videoUrl);
        }
    }

    public void setCurrentItem(int position) {
        // Selecting the current position again is skipped; a real change jumps without animation
        // and fires onPageSelected, which loads the page.
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentItem() {
        // Returns 0 when the pager is absent, the same value as the first tab.
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    public boolean isVideoPub() {
        if (mRecommendViewHolder != null) {
            // Reports false until the recommend tab exists.
            return mRecommendViewHolder.isVideoPub();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

        // Stops the hot animation so its update listener no longer touches the image after
        // release.
        if (mWangHongAnim != null) {
            mWangHongAnim.cancel();
        }
        super.release();
    }

    /**
     * Type 1 updates the candy tile and type 3 replaces the level text; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskJiangLiEvent(TaskJiangLiEvent event) {
        if (event.getType() == 1){
            if (TextUtils.isEmpty(event.getCount())){
                return;
            }
            // Uses the same thresholds as setAccountData on the parsed count, e.g. "12500" falls
            // in the K range and shows 12.5 scaled; text that is not a number makes
            // Double.parseDouble throw.
            if (Double.parseDouble(event.getCount()) >= 10000000){
                candyCount.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(Double.parseDouble(event.getCount())+"","1000000"))+"M");
            }else if(Double.parseDouble(event.getCount()) > 10000 && Double.parseDouble(event.getCount()) < 10000000){
                candyCount.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div(event.getCount()+"","1000"))+"K");
            }else {
                candyCount.setText(""+NumberFormatUtils.formatNumerOne(event.getCount()));
            }
        }else if (event.getType() == 3){
            // The count string is shown as is, with no formatting.
            levelText.setText(event.getCount());
        }
    }

    //登录失效
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        // All three tiles become "0", so the cash tile loses its "$" prefix until the next balance
        // fetch.
        candyCount.setText("0");
        usa_money_count.setText("0");
        huosan_count.setText("0");
    }

    /**
     * Last String posted on EventBus; it is compared with each hot list entry's build.
     */
    String buildId;

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(String s) {
        // Any String posted on EventBus lands here and becomes the new build id, then the badge is
        // redrawn from it and the current hot list.
        buildId = s;
        if (!isHotVideo()){
            // The animator is cancelled and cleared so the next hot match builds a fresh one.
            if (mWangHongAnim != null) {
                mWangHongAnim.cancel();
                mWangHongAnim = null;
                wangHong.setImageDrawable(null);
            }
            wangHong.setImageResource(R.mipmap.wanghong_hui);//设置默认首页的值
            tv_hot_id.setVisibility(View.GONE);
            wangHong.setVisibility(View.GONE);
            // In this branch getHotNo returns an empty string, so the label is cleared as well as
            // hidden.
            tv_hot_id.setText(getHotNo());
        }else{
            // Rebuilding cancels any running animator first, so repeated hot events do not stack
            // animations.
            initWangHongAnimator();
            tv_hot_id.setText(getHotNo());
            tv_hot_id.setVisibility(View.VISIBLE);
            wangHong.setVisibility(View.VISIBLE);
        }
        Log.e("sdfs","接收到的视频id===视频发布者"+s);
    }

    /**
     * Replaced only by a hot list response with at least one entry; null until then.
     */
    List<HostList.HostInfo> hotLists = null;
    /**获取热点列表*/
    private void getHotList() {
        // Fetched once from init; it repeats the badge decision of onReceiveEvent, so whichever of
        // the hot list and the build id arrives second decides the badge.
        CommonHttpUtil.getHotList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    Log.e("bannerList","===============getBalanceInfo="+info[0]);
                    Gson gson = new Gson();
                    HostList bean = gson.fromJson(info[0], HostList.class);
                    // A null bean, a missing list or an empty list returns quietly, leaving any
                    // earlier hotLists in place.
                    if (bean == null)//没有数据
                    {
                        return;
                    }
                    if (bean.getHot_list() == null){
                        return;
                    }

                    if (bean.getHot_list().size() <= 0){
                        return;
                    }

                    hotLists = bean.getHot_list();

                    if (!isHotVideo()){
                        if (mWangHongAnim != null) {
                            mWangHongAnim.cancel();
                            mWangHongAnim = null;
                            wangHong.setImageDrawable(null);
                        }
                        wangHong.setImageResource(R.mipmap.wanghong_hui);//设置默认首页的值
                        tv_hot_id.setVisibility(View.GONE);
                        tv_hot_id.setText(getHotNo());
                        wangHong.setVisibility(View.GONE);
                    }else{
                        initWangHongAnimator();
                        tv_hot_id.setText(getHotNo());
                        tv_hot_id.setVisibility(View.VISIBLE);
                        wangHong.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Shared handler for the candy, cash, hot and hold tiles.
     */
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        ConfigBean config = CommonAppConfig.getInstance().getConfig();

        // With no module config the method returns before any branch, so the hot and hold tiles do
        // nothing either.
        if (config.getApp_module_config() == null){
            return;
        }
        JSONObject properties = null;
        // The config is re-parsed on each click, so it reflects the config current at tap time.
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(config.getApp_module_config().toString());
        if (v.getId() == R.id.linear_candy){//糖果

            // A logged-out tap opens login and logs a login_page_scan event tagged wallet instead
            // of opening the page.
            if (!CommonAppConfig.getInstance().isLogin()){//没登录
                LoginActivity.forward(mContext);

                properties = new JSONObject();
                try {
                    properties.put("platform","android");
                    properties.put("motivation","wallet");
                } catch (Exception e) {

                }
                AppLog.onEventV3("login_page_scan", properties);

                return;
            }

            String candy_url = null;
            String show_candy = null;
            try {
                candy_url = object.getString("candy_url");
                show_candy = object.getString("show_candy");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The candy page opens only when show_candy is exactly "1" and candy_url is present;
            // the selected language string is passed with it.
            if (show_candy == null){

                return;
            }
            if (!show_candy.equals("1")){//没开启
                return;
            }
            if (candy_url == null){
                return;
            }
            PayWebViewActivity.forward(mContext,candy_url, LanguageManager.getInstance(mContext).getSelectLanguageStr(),false);
        }else if (v.getId() == R.id.linear_usdt){

            if (!CommonAppConfig.getInstance().isLogin()){//没登录
                LoginActivity.forward(mContext);

                properties = new JSONObject();
                try {
                    properties.put("platform","android");
                    properties.put("motivation","wallet");
                } catch (Exception e) {

                }
                AppLog.onEventV3("login_page_scan", properties);
                return;
            }

            String cash_url = null;
            String show_cash = null;
            try {
                cash_url = object.getString("cash_url");
                show_cash = object.getString("show_cash");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same rules as the candy tile, with show_cash and cash_url.
            if (show_cash == null){

                    return;
                }
            if (!show_cash.equals("1")){//没开启
                return;
            }
            if (cash_url == null){
                return;
            }

            PayWebViewActivity.forward(mContext,cash_url, LanguageManager.getInstance(mContext).getSelectLanguageStr(),false);
        }else if (v.getId() == R.id.fl_hot){//热点
            Log.e("sdfsd","视频是否是网红=="+isHotVideo());
            // The hot tile responds only while the current build id matches an active hot list
            // entry; otherwise taps are ignored.
            if (isHotVideo()){
                if (!CommonAppConfig.getInstance().isLogin()){//没登录
                    LoginActivity.forward(mContext);
                    return;
                }
                getHotNo();
                NewGameActivity.forward(mContext);
            }
        }else if (v.getId() == R.id.linear_hold){//持金
            // The hold tile requires login but logs no analytics event.
            if (!CommonAppConfig.getInstance().isLogin()){//没登录
                LoginActivity.forward(mContext);
                return;
            }
            NewGameActivity.forward(mContext);
        }
    }

    /**
     * 是否是热点视频
     * */
    private boolean isHotVideo()
    {
        // True only when the build id is non-empty and some hot list entry has the same build and
        // status 1.
        if (TextUtils.isEmpty(buildId)){
            return false;
        }
        if (hotLists == null)
        {
            return false;
        }
        if (hotLists.size() <= 0){
            return false;
        }
            Log.e("sdd","hotLists============视频发布者=="+new Gson().toJson(hotLists));
            // The loop goes on past entries with the same build but another status, e.g. entries
            // (A, 0) then (A, 1) with build id A give true at the second entry.
            for (int i = 0;i<hotLists.size();i++)
            {
                if (buildId.equals(hotLists.get(i).getBuild())){//相同的主播id(视频id)
                    if (hotLists.get(i).getStatus() == 1){
                        return true;
                    }
                }
            }
            return false;
    }

    /***
     * 获取热点视频id
     */
    private String getHotNo()
    {
        // Returns an empty string whenever the build id or the hot list is missing.
        if (TextUtils.isEmpty(buildId)){
            return "";
        }
        if (hotLists == null)
        {
            return "";
        }
        if (hotLists.size() <= 0){
            return "";
        }
        for (int i = 0;i<hotLists.size();i++)
        {
            // Uses the same match as isHotVideo, so a non-empty number is returned exactly when
            // isHotVideo would return true.
            if (buildId.equals(hotLists.get(i).getBuild())){//相同的主播id(视频id)
                if (hotLists.get(i).getStatus() == 1){
                    // The first active match wins, so with two active entries for the same build,
                    // the earlier one's hot number is shown.
                    return hotLists.get(i).getHot_no();
                }
            }
        }
        return "";
    }
}
