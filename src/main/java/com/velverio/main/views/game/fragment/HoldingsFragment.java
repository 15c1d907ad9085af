/*
 * Shows the holding order list in a RecyclerView. init attaches the adapter and the
 * pull-to-refresh listener, then makes the first fetch. getData is the single path that calls
 * CommonHttpUtil.getHoldingOrderList, parses the first info string with Gson into HoldingList, and
 * either hands its rows to the adapter or shows a no-order empty view. Pull-to-refresh and the
 * REFRESH_GAME_DETAIL_LIST event both reuse getData. ListAdapter formats each HoldingInfo row and
 * turns profit value and rate into signed, coloured text.
 */
package com.velverio.main.views.game.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.bean.HoldingInfo;
import com.velverio.main.bean.HoldingList;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's holdings. The list is re-fetched on pull-to-refresh and whenever
 * event code REFRESH_GAME_DETAIL_LIST arrives.
 */
public class HoldingsFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in init; getData's callback writes to it, so getData must not run before init.
     */
    ListAdapter listAdapter;
    SmartRefreshLayout refreshLayout;
    List<HoldingInfo> holdingInfoList;
    RecyclerView recyclerView_list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_holding;
    }

    @Override
    public void init() {
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        // The backing list is only created when absent, so a repeated init hands the new adapter
        // the same list object.
        if (holdingInfoList == null) {
            holdingInfoList = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_holding, holdingInfoList);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // The refresh spinner is closed after a fixed 2000 ms delay, whenever the request returns;
        // the rows update on their own when the callback arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                refreshLayout.finishRefresh(2000);
            }
        });
        // Initial load, made after the adapter is attached so the callback has somewhere to put
        // rows.
        getData();
    }

    private void getData() {
        //持仓订单列表
        CommonHttpUtil.getHoldingOrderList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Rows are cleared before the outcome is checked, so an empty or failed response
                // leaves the empty view rather than rows from a previous fetch.
                listAdapter.setNewData(null);
                // Only code 0 with at least one info string counts as success, and only info[0] is
                // parsed.
                if (code == 0 && info.length > 0) {
                    HoldingList holdingList = new Gson().fromJson(info[0], HoldingList.class);
                    // A missing list and an empty one end the same way: the empty view with the
                    // no-order title and tip, and no call to setNewData.
                    if (holdingList.getHolding_list() == null) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,R.mipmap.no_data_2,mContext.getResources().getString(R.string.game_hold_no_order),mContext.getResources().getString(R.string.game_hold_no_order_tip)));
                        return;
                    }
                    if (holdingList.getHolding_list().size() <= 0) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,R.mipmap.no_data_2,mContext.getResources().getString(R.string.game_hold_no_order),mContext.getResources().getString(R.string.game_hold_no_order_tip)));
                        return;
                    }
                    listAdapter.setNewData(holdingList.getHolding_list());
                } else {
                    // On failure the empty view is shown and the server's msg is toasted.
                    listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,R.mipmap.no_data_2,mContext.getResources().getString(R.string.game_hold_no_order),mContext.getResources().getString(R.string.game_hold_no_order_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        // The superclass sees every event first; null events and every other code stop here
        // without a refetch.
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.getCode() == EventCode.REFRESH_GAME_DETAIL_LIST) {
            //更新持仓订单
            getData();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        // the buy button has no action here
        view.getId();
    }

    public class ListAdapter extends BaseQuickAdapter<HoldingInfo, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<HoldingInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HoldingInfo item) {
            // Six fields go through NumberFormatUtils.formatNumer1. The profit rate is passed with
            // "100" to ArithUtils.mul and suffixed with "%". This text has no sign yet and stays
            // as is for zero and negative rates.
            helper.setText(R.id.tv_name, item.getUser_nicename())
                    .setText(R.id.tv_id, item.getHot_no())
                    .setText(R.id.tv_market_value, NumberFormatUtils.formatNumer1(item.getMarket_value()))
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(item.getMarket_price()))
                    .setText(R.id.tv_cost, NumberFormatUtils.formatNumer1(item.getCost()))
                    .setText(R.id.tv_hold_value, NumberFormatUtils.formatNumer1(item.getHolding()))
                    .setText(R.id.tv_profit_rate, NumberFormatUtils.formatNumer1(ArithUtils.mul(item.getProfit_rate() + "", "100")) + "%");
            // A non-empty value gets its text, a "+" when above zero; an empty one clears the
            // reused row's text. Only above zero is it green; zero, negative and empty are red.
            if (!TextUtils.isEmpty(item.getProfit_value())) {
                // parseDouble reads the raw string, so a non-empty value that is not a number
                // throws during binding.
                String sign = Double.parseDouble(item.getProfit_value()) > 0 ? "+" : "";
                // Values beyond 10000 either way are divided by 1000 and suffixed with K, so 25000
                // becomes "+25K" and -25000 "-25K". Others are shown in full.
                if (Math.abs(Double.parseDouble(item.getProfit_value())) > 10000) {
                    helper.setText(R.id.tv_profit_value, sign + NumberFormatUtils.formatNumer1(ArithUtils.div(item.getProfit_value(), "1000")) + "K");
                } else {
                    helper.setText(R.id.tv_profit_value, sign + NumberFormatUtils.formatNumer1(item.getProfit_value()));
                }
            } else {
                helper.setText(R.id.tv_profit_value, "");
            }
            // Colour is set in both branches because rows are reused and must not keep a previous
            // item's colour.
            if (!TextUtils.isEmpty(item.getProfit_value()) && Double.parseDouble(item.getProfit_value()) > 0) {
                helper.setTextColor(R.id.tv_profit_value, Color.parseColor("#FF08A072"));
            }else{
                helper.setTextColor(R.id.tv_profit_value, Color.parseColor("#FFF84E3D"));
            }
            // A positive rate rewrites the text set above with a leading "+"; zero and negative
            // rates keep the unsigned text from the chained call and are coloured red.
            if (item.getProfit_rate() > 0) {
                helper.setText(R.id.tv_profit_rate, "+" + NumberFormatUtils.formatNumer1(ArithUtils.mul(item.getProfit_rate() + "", "100")) + "%");
                helper.setTextColor(R.id.tv_profit_rate, Color.parseColor("#FF08A072"));
            }else {
                helper.setTextColor(R.id.tv_profit_rate, Color.parseColor("#FFF84E3D"));
            }
        }
    }
}
