/*
 * Shows the price screen for one item identified by hotNo. It fetches quote data for the selected
 * period and fills the price, change, market value, best buy and sell prices, chart and axes, then
 * builds three record tabs. main binds the views, reads the extras and makes the first fetch; the
 * refresh gesture and the six period labels fetch again through getData, whose answer reaches
 * setData. setData stores the hot_top entry in hotTopInfo, which the buy and sell buttons need
 * before they can open GameDetailActivity. The timeStr field holds the selected period and is
 * checked when each answer arrives.
 */
package com.velverio.main.views.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.bean.HomeHotInfo;
import com.velverio.main.bean.HotTopInfo;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.ChartView;
import com.velverio.main.views.NoScrollViewPager;
import com.velverio.main.views.PriceAxisView;
import com.velverio.main.views.TimeAxisView;
import com.velverio.main.views.game.fragment.FilledRecordFragment;
import com.velverio.main.views.game.fragment.SellTradeRecordFragment;
import com.velverio.main.views.game.fragment.TradeRecordFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/main/views/game/activity/GameActivity")
public class GameActivity extends AbsActivity implements View.OnClickListener {
    XTabLayout tl_main;
    NoScrollViewPager viewpager;
    TextView tv_price;
    TextView tv_change;
    TextView tv_market_price;
    TextView tv_min_price;
    TextView tv_max_price;
    ImageView iv_header;
    TextView tv_name;

    TextView tv_1d;
    TextView tv_7d;
    TextView tv_1m;
    TextView tv_3m;
    TextView tv_6m;
    TextView tv_1y;

    ChartView chartView;
    PriceAxisView priceView;
    TimeAxisView timeView;

    /**
     * Read from the launch intent and never used here; the buy and sell buttons hand it on to
     * GameDetailActivity unchanged.
     */
    AccountInfo accountInfo;
    /**
     * Read once from the intent in main and reused for every fetch, including refreshes and period
     * changes.
     */
    String hotNo;
    /**
     * Selected chart period. It stays "1d" until a period label is tapped, and it is compared
     * against the period each answer was requested for.
     */
    String timeStr = "1d";
    SmartRefreshLayout refreshLayout;

    /**
     * The bundle keys must match what main reads back. hotNo goes in through putSerializable but,
     * being a String, is read with getStringExtra.
     */
    public static void forward(Context context,AccountInfo accountInfo, String hotNo) {
        Intent intent = new Intent(context, GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfo",accountInfo);
        bundle.putSerializable("hotNo",hotNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void main() {
        super.main();
        tl_main = findViewById(R.id.tl_main);
        viewpager = findViewById(R.id.viewpager);
        tv_price = findViewById(R.id.tv_price);
        tv_change = findViewById(R.id.tv_change);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_min_price = findViewById(R.id.tv_min_price);
        tv_max_price = findViewById(R.id.tv_max_price);

        tv_1d = findViewById(R.id.tv_1d);
        tv_1d.setOnClickListener(this);
        tv_7d = findViewById(R.id.tv_7d);
        tv_7d.setOnClickListener(this);
        tv_1m = findViewById(R.id.tv_1m);
        tv_1m.setOnClickListener(this);
        tv_3m = findViewById(R.id.tv_3m);
        tv_3m.setOnClickListener(this);
        tv_6m = findViewById(R.id.tv_6m);
        tv_6m.setOnClickListener(this);
        tv_1y = findViewById(R.id.tv_1y);
        tv_1y.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);


        iv_header = findViewById(R.id.iv_header);
        chartView = findViewById(R.id.chartView);
        priceView = findViewById(R.id.priceView);
        timeView = findViewById(R.id.timeView);
        accountInfo= (AccountInfo)getIntent().getSerializableExtra("accountInfo");
        hotNo=getIntent().getStringExtra("hotNo");

        findViewById(R.id.rel_buy).setOnClickListener(this);
        findViewById(R.id.rel_sell).setOnClickListener(this);
        findViewById(R.id.linear_back).setOnClickListener(this);

        //获取首页数据
        getData(hotNo,timeStr);
        // The listener is attached after the first fetch is already sent, so the initial load does
        // not depend on the refresh layout.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新首页数据
                getData(hotNo,timeStr);
                // finishRefresh(2000) closes the pull indicator after a 2000 ms delay, whether or
                // not the fetch has answered by then.
                refreshLayout.finishRefresh(2000);
            }
        });

        //设置状态栏字体颜色和背景颜色
        setAndroidNativeLightStatusBar(this, true);
        // Analytics payload of platform plus is_login "1" or "0". A JSON error is swallowed, and
        // the event is still sent with whatever was put before it.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("platform","android");
            if (CommonAppConfig.getInstance().isLogin()){
                jsonobj.put("is_login","1");
            }else {
                jsonobj.put("is_login","0");
            }
        } catch (Exception e) {
        }
        AppLog.onEventV3("view_hot", jsonobj);
    }

    /**
     * The timeStr parameter shadows the field. The period in force when the request was sent is
     * the one handed to setData, so the time axis matches the data it labels. An answer for a
     * period that is no longer the selected one is dropped, whenever it arrives.
     */
    private void getData(String hotNo, String timeStr){
        CommonHttpUtil.getHomeData(hotNo,timeStr,new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Logs the first raw info entry, or null when the array is empty; this runs before
                // the staleness check, so dropped answers are logged too.
                Log.e("bsInfo","=============="+"bsInfo="+new Gson().toJson(info.length > 0 ? info[0] : null));
                if (!timeStr.equals(GameActivity.this.timeStr)) {
                    return;
                }
                // Only code 0 with at least one entry counts as success; anything else shows the
                // server message as a toast.
                if (code == 0 && info.length > 0) {
                    HomeHotInfo bsInfo = null;
                    // A parse failure is printed and treated like a null result: nothing on screen
                    // changes and no toast is shown.
                    try {
                        bsInfo = new Gson().fromJson(info[0], HomeHotInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bsInfo == null){
                        return;
                    }
                    Log.e("sdfsdf","quote=========="+new Gson().toJson(bsInfo.getBuy()));
                    setData(bsInfo,timeStr);
                }else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 首页数据赋值
     * @param bsInfo
     */
    private void setData(HomeHotInfo bsInfo,String timeStr) {
        if (bsInfo == null) {
            return;
        }
        tv_price.setText(NumberFormatUtils.formatNumer1(bsInfo.getPrice().getMarket_price()));
        // The one-day offset goes through ArithUtils.mul with "100" before the percent sign is
        // appended.
        tv_change.setText(NumberFormatUtils.formatNumer1(ArithUtils.mul(bsInfo.getPrice().getOffset_1d(),"100"))+"%");

        // Market value is shortened by range. At 10,000,000 and up it is divided by 1,000,000 and
        // suffixed M, so 25,000,000 shows 25M. Above 10,000 and below 10,000,000 it is divided by
        // 1,000 and suffixed K, so 5,000,000 shows 5000K. 10,000 and below is printed as is.
        if (bsInfo.getPrice().getMarket_value()>=10000000){
            tv_market_price.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(bsInfo.getPrice().getMarket_value()+"","1000000"))+"M");
        }else if (bsInfo.getPrice().getMarket_value()>10000 && bsInfo.getPrice().getMarket_value()<10000000){
            tv_market_price.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(bsInfo.getPrice().getMarket_value()+"","1000"))+"K");
        }else {
            tv_market_price.setText(bsInfo.getPrice().getMarket_value()+"");
        }

        // hotTopInfo, the name and the avatar are updated only when hot_top is present. When it is
        // absent, the previous values stay.
        if (bsInfo.getHot_top()!=null){
            hotTopInfo=bsInfo.getHot_top();
            tv_name.setText(bsInfo.getHot_top().getUser_nicename());
            // The same icon is shown while loading, for a null URL (fallback) and after a failed
            // load. The loaded image is cropped to a circle.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.auth_icon)      //加载成功之前占位图
                    .fallback(R.mipmap.auth_icon)
                    .circleCrop() //圆形裁剪
                    .error(R.mipmap.auth_icon);       //加载错误之后的错误图
            Glide.with(mContext)
                    .load(bsInfo.getHot_top().getAvatar())
                    .apply(options)
                    .into(iv_header);
        }

        if (bsInfo.getQuote()!=null && bsInfo.getQuote().size()>0){
            // Reverses the quote list in place, so the chart and both axes receive the same
            // reversed list. The axes span indexes 0 to size-1. A missing or empty list leaves the
            // previous chart as it was.
            Collections.reverse(bsInfo.getQuote());
            chartView.setData(bsInfo.getQuote());
            chartView.setBlueStyle();
            chartView.setShowTip(true);
            priceView.setStart(bsInfo.getQuote(),0,bsInfo.getQuote().size()-1);
            timeView.setStart(bsInfo.getQuote(),0,bsInfo.getQuote().size()-1,timeStr);
        }


        if(bsInfo.getBuy()!=null && bsInfo.getBuy().size()>0){
            // Shows the price of the largest buy entry under the elements' own ordering. A null or
            // empty list shows "0".
            double max_price=Collections.max(bsInfo.getBuy()).getPrice();
            tv_max_price.setText(""+NumberFormatUtils.formatNumer1(max_price));
        }else {
            tv_max_price.setText("0");
        }

        if(bsInfo.getSell()!=null && bsInfo.getSell().size()>0){
            // Shows the price of the smallest sell entry under the elements' own ordering. A null
            // or empty list shows "0".
            double min_price=Collections.min(bsInfo.getSell()).getPrice();
            tv_min_price.setText(""+NumberFormatUtils.formatNumer1(min_price));
        }else {
            tv_min_price.setText("0");
        }

        // The tabs are rebuilt on every accepted answer, so their pages carry this answer's buy,
        // sell and filled lists.
        addTabToTabLayout(bsInfo);
    }

    /**
     * Pages are added as buy records, sell records, then filled records. The titles are added in
     * the same order because the adapter pairs the two lists by index.
     */
    private void addTabToTabLayout(HomeHotInfo bsInfo) {
        List<String> mTitles = null;
        List<Fragment> fragmentList = null;
        mTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        fragmentList.add(TradeRecordFragment.newInstance(bsInfo.getBuy(), 0));
        fragmentList.add(SellTradeRecordFragment.newInstance(bsInfo.getSell(), 1));
        fragmentList.add(FilledRecordFragment.newInstance(bsInfo.getFilled(), 1));


        mTitles.add(mContext.getResources().getString(R.string.game_trade_buy));
        mTitles.add(mContext.getResources().getString(R.string.game_trade_sell));
        mTitles.add(mContext.getResources().getString(R.string.game_trade_filled));
        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager(), mTitles, fragmentList);
        viewpager.setAdapter(adapter);
        tl_main.setupWithViewPager(viewpager);
    }

    /**
     * Set only in setData from hot_top. While it is null, the buy and sell buttons return without
     * doing anything.
     */
    HotTopInfo hotTopInfo=null;

    /**
     * Buy and sell open GameDetailActivity with type 2 and 1, which that screen maps to its buy
     * and sell tabs, then send an analytics event. Each period label turns itself black and the
     * other five grey, stores its period in timeStr, and fetches again. The field must change
     * before the fetch because the answer is checked against it, and an answer for the old period
     * is dropped.
     */
    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        int id = view.getId();
        if (id == R.id.rel_sell){//卖出
            if (hotTopInfo==null){
                return;
            }
            // type 1 marks the sell case. The id, avatar and name come from the last accepted
            // hot_top.
            GameDetailActivity.forward(GameActivity.this,accountInfo,hotTopInfo.getHot_no(),hotTopInfo.getAvatar(),hotTopInfo.getUser_nicename(),1);
            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put("platform","android");
                if (CommonAppConfig.getInstance().isLogin()){
                    jsonobj.put("is_login","1");
                }else {
                    jsonobj.put("is_login","0");
                }
            } catch (Exception e) {
            }
            AppLog.onEventV3("sell_candy", jsonobj);
        }else if (id == R.id.rel_buy){//买入
            if (hotTopInfo==null){
                return;
            }
            GameDetailActivity.forward(GameActivity.this,accountInfo,hotTopInfo.getHot_no(),hotTopInfo.getAvatar(),hotTopInfo.getUser_nicename(),2);
            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put("platform","android");
                if (CommonAppConfig.getInstance().isLogin()){
                    jsonobj.put("is_login","1");
                }else {
                    jsonobj.put("is_login","0");
                }
            } catch (Exception e) {
            }
            AppLog.onEventV3("buy_candy", jsonobj);
        }else if (id == R.id.linear_back){//返回
            // The back row behaves like the system back action.
            onBackPressed();
        }else if (id == R.id.tv_1d){//一天
            tv_1d.setTextColor(Color.parseColor("#ff000000"));
            tv_7d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_3m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_6m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1y.setTextColor(Color.parseColor("#ffa1a1a1"));
            timeStr="1d";
            getData(hotNo,timeStr);
        }
        else if (id == R.id.tv_7d){//七天
            tv_1d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_7d.setTextColor(Color.parseColor("#ff000000"));
            tv_1m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_3m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_6m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1y.setTextColor(Color.parseColor("#ffa1a1a1"));
            timeStr="7d";
            getData(hotNo,timeStr);
        }else if (id == R.id.tv_1m){//一月
            tv_1d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_7d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1m.setTextColor(Color.parseColor("#ff000000"));
            tv_3m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_6m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1y.setTextColor(Color.parseColor("#ffa1a1a1"));
            timeStr="1m";
            getData(hotNo,timeStr);
        }
        else if (id == R.id.tv_3m){//三月
            tv_1d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_7d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_3m.setTextColor(Color.parseColor("#ff000000"));
            tv_6m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1y.setTextColor(Color.parseColor("#ffa1a1a1"));
            timeStr="3m";
            getData(hotNo,timeStr);
        }else if (id == R.id.tv_6m){//六月
            tv_1d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_7d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_3m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_6m.setTextColor(Color.parseColor("#ff000000"));
            tv_1y.setTextColor(Color.parseColor("#ffa1a1a1"));
            timeStr="6m";
            getData(hotNo,timeStr);
        }else if (id == R.id.tv_1y){//一年
            tv_1d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_7d.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_3m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_6m.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_1y.setTextColor(Color.parseColor("#ff000000"));
            timeStr="1y";
            getData(hotNo,timeStr);
        }
    }

    /**
     * Both lists are indexed by the same position. getCount follows fragmentList, so mTitles needs
     * at least as many entries. A state adapter removes the pages of the adapter it replaces, so
     * the new fragments show the refreshed lists.
     */
    private class MPagerAdapter extends FragmentStatePagerAdapter {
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
}
