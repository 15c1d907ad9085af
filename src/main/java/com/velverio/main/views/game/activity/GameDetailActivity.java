/*
 * Shows the trading screen for one item, with the account balance at the top and five tabs (buy,
 * sell, cancel, holdings, filled) built once in main. The launch extras supply hotNo, the avatar
 * URL, the name, the account and a type that picks the opening tab. The activity stays registered
 * with EventBus from main until onDestroy. A REFRESH_GAME_DETAIL_LIST event makes it fetch the
 * balance again and rewrite tv_amount.
 */
package com.velverio.main.views.game.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.Gson;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.UserLevelActivity;
import com.velverio.main.bean.AccountInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.NoScrollViewPager;
import com.velverio.main.views.game.fragment.BuyAndSellFragment;
import com.velverio.main.views.game.fragment.BuyListFragment;
import com.velverio.main.views.game.fragment.CancelFragment;
import com.velverio.main.views.game.fragment.FilledFragment;
import com.velverio.main.views.game.fragment.HoldingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/main/views/game/activity/GameDetailActivity")
public class GameDetailActivity extends AbsActivity {
    XTabLayout tl_main;
    NoScrollViewPager viewpager;
    TextView tv_amount;
    ImageView iv_header;
    LinearLayout linear_back;

    String imgUrl;
    String name;
    String amount;
    String hotNo;
    AccountInfo accountInfo;
    int type;//用于他人跳转进来指定买入卖出

    /**
     * These keys must match the ones main reads back.
     */
    public static void forward(Context context, AccountInfo accountInfo, String hotNo, String imgUrl,
                               String userName, int type) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("hotNo",hotNo);
        intent.putExtra("name",userName);
        intent.putExtra("type",type);
        intent.putExtra("accountInfo",accountInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void main() {
        super.main();
        // Paired with the unregister in onDestroy. Without it, refresh events would not reach
        // onReceiveEvent.
        EventBus.getDefault().register(this);
        imgUrl = getIntent().getStringExtra("imgUrl");
        name = getIntent().getStringExtra("name");
        hotNo = getIntent().getStringExtra("hotNo");
        // A missing type defaults to 1, which opens the sell tab.
        type=getIntent().getIntExtra("type",1);
        accountInfo= (AccountInfo)getIntent().getSerializableExtra("accountInfo");

        linear_back = findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onBackPressed();
            }
        });
        // setTopUI reads accountInfo, so the launch must supply it. It also assigns tv_amount,
        // which getBalanceInfo writes later.
        setTopUI();

        tl_main = findViewById(R.id.tl_main);
        viewpager = findViewById(R.id.viewpager);
        addTabToTabLayout();

        //用于他人跳转进来指定买入卖出
        if (type==1){
            // Indexes follow the page order in addTabToTabLayout: 1 is sell and 0 is buy. Any
            // other type leaves the pager on its first page. false skips the scroll animation.
            viewpager.setCurrentItem(1,false);
        }else if (type==2){
            viewpager.setCurrentItem(0,false);
        }

        //设置状态栏字体颜色和背景颜色
        setAndroidNativeLightStatusBar(this, true);
        // Sends view_order with platform and is_login "1" or "0". A JSON error is swallowed and
        // the event is still sent.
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
        AppLog.onEventV3("view_order", jsonobj);
    }

    /**
     * 获取余额信息
     */
    private void getBalanceInfo() {
        // On success, the coin value is written with formatNumer1 alone, without the M or K
        // shortening that setTopUI applies. A non-zero code or empty info shows the server
        // message.
        CommonHttpUtil.getBalanceInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    AccountInfo balanceInfo = new Gson().fromJson(info[0], AccountInfo.class);
                    if (balanceInfo != null) {
                        tv_amount.setText(NumberFormatUtils.formatNumer1(balanceInfo.getCoin()));
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void setTopUI() {
        iv_header = findViewById(R.id.iv_header);
        // A logged-out user is sent to login; a logged-in user goes to the user level screen.
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if(!CommonAppConfig.getInstance().isLogin()) {
                    LoginActivity.forward(mContext);
                    return;
                }
                UserLevelActivity.start(mContext);
            }
        });
        tv_amount = findViewById(R.id.tv_amount);

        // The launch balance is shortened by range. At 10,000,000 and up it is divided by
        // 1,000,000 and suffixed M. Above 10,000 and below 10,000,000 it is divided by 1,000 and
        // suffixed K, so 12,500 becomes 12.5 before formatting. 10,000 or less is printed as is.
        // The M branch formats with formatNumer1 and the other two with formatNumerOne.
        if (accountInfo.getCoin()>=10000000){
            tv_amount.setText(NumberFormatUtils.formatNumer1(ArithUtils.div(accountInfo.getCoin()+"","1000000"))+"M");
        }else if (accountInfo.getCoin()>10000 &&accountInfo.getCoin()<10000000){
            tv_amount.setText(NumberFormatUtils.formatNumerOne(ArithUtils.div(accountInfo.getCoin()+"","1000"))+"K");
        }else {
            tv_amount.setText(""+NumberFormatUtils.formatNumerOne(accountInfo.getCoin()));
        }
    }

    /**
     * 添加tab
     */
    private void addTabToTabLayout() {
        List<String> mTitles = null;
        List<Fragment> fragmentList = null;
        mTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Five pages in index order: buy, sell, cancel, holdings, filled. The titles below must
        // follow the same order, since they are paired by index.
        fragmentList.add(BuyListFragment.newInstance(hotNo,imgUrl,name));//买入
        fragmentList.add(BuyAndSellFragment.newInstance(hotNo,imgUrl,name));//卖出
        fragmentList.add(CancelFragment.newInstance(hotNo));//取消
        fragmentList.add(new HoldingsFragment());//持仓
        fragmentList.add(FilledFragment.newInstance(hotNo));//完成

        mTitles.add(mContext.getResources().getString(R.string.game_trade_buy));
        mTitles.add(mContext.getResources().getString(R.string.game_trade_sell));
        mTitles.add(mContext.getResources().getString(R.string.game_trade_cancel));
        mTitles.add(mContext.getResources().getString(R.string.game_trade_holdings));
        mTitles.add(mContext.getResources().getString(R.string.game_trade_filled));
        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager(), mTitles, fragmentList);
        viewpager.setAdapter(adapter);
        tl_main.setupWithViewPager(viewpager);
    }

    /**
     * Serves pages by index from the given list. getCount follows fragmentList, so mTitles needs
     * at least as many entries.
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

    @Override
    protected void onDestroy() {
        // Undoes the registration made in main before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the balance request starts from there.
     * Null events are ignored, and REFRESH_GAME_DETAIL_LIST is the only code acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        if (event == null) {
            return;
        }
        // REFRESH_GAME_DETAIL_LIST: 刷新余额
        if (event.getCode() == EventCode.REFRESH_GAME_DETAIL_LIST) {
            getBalanceInfo();
        }
    }
}
