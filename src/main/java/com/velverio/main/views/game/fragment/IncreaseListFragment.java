/*
 * Lists the entries returned by CommonHttpUtil.increaseList, each with avatar, nickname, change
 * rate and a quote chart. init attaches ListAdapter and makes a single request. Its callback
 * parses info[0] into IncreaseList, reverses every non-null quote in place and hands hot_list to
 * the adapter. Tapping a row opens the user home for its build value. The buy button either sends
 * a signed-out user to login with an analytics event, or opens GameActivity for that row's hot_no.
 */
package com.velverio.main.views.game.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.RouteUtil;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.bean.IncreaseInfo;
import com.velverio.main.bean.IncreaseList;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.ChartView;
import com.velverio.main.views.MainGameViewHolder1;
import com.velverio.main.views.game.activity.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class IncreaseListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView_list;
    ListAdapter listAdapter;
    List<IncreaseInfo> increaseInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void init() {
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        if (increaseInfoList == null) {
            increaseInfoList = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_main_game_increase_list, increaseInfoList);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        // Data is loaded once here; nothing in this class fetches it again.
        getListData();
    }

    private void getListData() {
        CommonHttpUtil.increaseList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code, no info, a null parse, or a null or empty hot_list all return
                // silently: the list keeps its current rows and no empty view or toast is shown.
                if (code == 0) {
                    if (info.length > 0) {
                        // Logs the raw payload at error level before parsing.
                        Log.e("increaseList", "increaseList--------------" + info[0]);
                        IncreaseList increaseList = new Gson().fromJson(info[0], IncreaseList.class);
                        if (increaseList == null) {
                            return;
                        }
                        if (increaseList.getHot_list() == null) {
                            return;
                        }
                        if (increaseList.getHot_list().size() <= 0) {
                            return;
                        }
                        // Each quote is reversed once here, oldest first for the chart, not on
                        // every bind.
                        for (IncreaseInfo increaseInfo : increaseList.getHot_list()) {
                            if (increaseInfo.getQuote() != null) {
                                Collections.reverse(increaseInfo.getQuote());
                            }
                        }
                        listAdapter.setNewData(increaseList.getHot_list());
                    }
                }
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        // Only btn_buy taps do anything. convert registers that child view on every bind, which is
        // what routes its taps here.
        if (view.getId() == R.id.btn_buy) {
            // A signed-out user is sent to the login screen, and a login_page_scan event is
            // recorded with platform and motivation properties.
            if (!CommonAppConfig.getInstance().isLogin()) {
                LoginActivity.forward(mContext);
                JSONObject properties = new JSONObject();
                try {
                    properties.put("platform", "android");
                    properties.put("motivation", "buy_hot");
                } catch (Exception ignored) {

                }
                // The event is sent even if a put failed above, since the exception is swallowed
                // and the object keeps whatever was already added.
                AppLog.onEventV3("login_page_scan", properties);
            } else {
                // position indexes the adapter's current data, the list last given to setNewData.
                IncreaseInfo increaseInfo = (IncreaseInfo) baseQuickAdapter.getData().get(position);
                // A signed-in user goes straight to the game screen for this row's hot_no, with
                // the balance the game tab keeps.
                GameActivity.forward(mContext, MainGameViewHolder1.accountInfo, increaseInfo.getHot_no());
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        // Taps on the row open the user home for the item's build value; taps on btn_buy go to
        // onItemChildClick instead.
        IncreaseInfo increaseInfo = (IncreaseInfo) baseQuickAdapter.getData().get(i);
        RouteUtil.forwardUserHome(increaseInfo.getBuild(), true);
    }

    public class ListAdapter extends BaseQuickAdapter<IncreaseInfo, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<IncreaseInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, IncreaseInfo increaseInfo) {
            helper.addOnClickListener(R.id.btn_buy);
            helper.setText(R.id.tv_name, increaseInfo.getUser_nicename())
                    .setText(R.id.tv_rate, NumberFormatUtils.formatNumer1(increaseInfo.getChange_rate()) + "%");
            ChartView chartView = helper.getView(R.id.chartView);
            // Serialises the quote and logs it on every bind.
            Log.e("chartView", "行情数据===" + new Gson().toJson(increaseInfo.getQuote()));
            // The chart gets data only when the quote has points, and setBlueStyle is applied
            // after setData.
            if (increaseInfo.getQuote() != null && increaseInfo.getQuote().size() > 0) {
                chartView.setData(increaseInfo.getQuote());
                chartView.setBlueStyle();
            }
            ImageView ivHead = helper.getView(R.id.iv_header);
            // One icon serves as the loading placeholder, the fallback for a null avatar and the
            // error image; circleCrop makes the head round.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.auth_icon).fallback(R.mipmap.auth_icon).circleCrop().error(R.mipmap.auth_icon);
            // Glide.with(mContext) ties the load to that context's lifecycle.
            Glide.with(mContext).load(increaseInfo.getAvatar()).apply(options).into(ivHead);
        }
    }
}
