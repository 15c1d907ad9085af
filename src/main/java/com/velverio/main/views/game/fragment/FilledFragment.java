/*
 * Loads the trade list for the game detail screen through CommonHttpUtil and shows it in a
 * RecyclerView. A load starts in init, on pull-to-refresh, and whenever the event
 * REFRESH_GAME_DETAIL_LIST arrives. Each response first clears the adapter, then either sets the
 * parsed rows or shows the no-order empty view. Each row shows nickname, price, deal amount,
 * number and a buy or sell label, and taps on its buy button reach onItemChildClick.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.velverio.main.bean.FilledInfo;
import com.velverio.main.bean.TradeList;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the trade list from the server. It reloads on pull-to-refresh and when event REFRESH_GAME_DETAIL_LIST
 * arrives.
 */
public class FilledFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView_list;
    SmartRefreshLayout refreshLayout;

    ListAdapter listAdapter;
    List<FilledInfo> filledInfos;

    String hotNo;

    /**
     * hotNo is passed as an argument and read in init. getData does not send it with the request.
     */
    public static FilledFragment newInstance(String hotNo) {
        FilledFragment fragment = new FilledFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hotNo", hotNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);

        hotNo = getArguments().getString("hotNo");
        if (filledInfos != null) {
            filledInfos = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_filled, filledInfos);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView_list.setAdapter(listAdapter);
        //item点击

        listAdapter.setOnItemChildClickListener(this);
        // The refresh layout is looked up after the adapter is attached, so a pull can only start
        // a load once the list is set up.
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                // The spinner is closed after a fixed 2000 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(2000);
            }
        });

        // This first call loads the list as soon as the view is set up, without waiting for a
        // pull.
        getData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_filled;
    }


    /**
     * The callback is the only place that changes the adapter's data. Each response replaces the
     * whole list, because the data is never appended to.
     */
    private void getData() {
        CommonHttpUtil.getOrderTradeList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("sdfs", "orderList======" + (info.length > 0 ? info[0] : ""));
                // The adapter is emptied before the response is checked, so rows from an earlier
                // load never remain alongside an empty view or an error.
                listAdapter.setNewData(null);
                if (code == 0 && info.length > 0) {
                    Gson gson = new Gson();
                    // Only info[0] is parsed, as a TradeList JSON object. Any further entries in
                    // info are ignored.
                    TradeList tradeList = gson.fromJson(info[0], TradeList.class);

                    // A missing trade_list and an empty one both end in the same empty view.
                    if (tradeList.getTrade_list() == null) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2,
                                mContext.getResources().getString(R.string.game_filled_no_order),
                                mContext.getResources().getString(R.string.game_filled_no_order_tip)));return;
                    }
                    if (tradeList.getTrade_list().size() <= 0) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2,
                                mContext.getResources().getString(R.string.game_filled_no_order),
                                mContext.getResources().getString(R.string.game_filled_no_order_tip)));
                        return;
                    } else {

                        listAdapter.setNewData(tradeList.getTrade_list());
                    }
                } else {
                    // A non-zero code, or a response with no info, shows the empty view and also
                    // toasts the server's msg.
                    listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2,
                            mContext.getResources().getString(R.string.game_filled_no_order),
                            mContext.getResources().getString(R.string.game_filled_no_order_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        // Null events are ignored. Only code REFRESH_GAME_DETAIL_LIST triggers a reload.
        if (eventMessage == null) {
            return;
        }
        int code = eventMessage.getCode();
        switch (code) {
            case EventCode.REFRESH_GAME_DETAIL_LIST:
                //刷新
                getData();
                break;
        }
    }

    /**
     * Returning true opts this fragment into event delivery, which is how the
     * REFRESH_GAME_DETAIL_LIST code reaches onReceiveEvent.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public class ListAdapter extends BaseQuickAdapter<FilledInfo, BaseViewHolder> {
        public ListAdapter(int layoutResId, @Nullable List<FilledInfo> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FilledInfo item) {
            // Registering btn_buy makes a tap on it call onItemChildClick with the row position.
            // That handler currently does nothing.
            baseViewHolder.addOnClickListener(R.id.btn_buy);
            baseViewHolder.setText(R.id.tv_name, item.getUser_nicename())
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(item.getPrice()))
                    .setText(R.id.tv_total, NumberFormatUtils.formatNumer1(item.getDeal_amount()))
                    .setText(R.id.tv_no, item.getHot_no());
            // Type 1 shows the sell-out label, and every other type shows the buy-in label.
            if (item.getType() == 1) {
                baseViewHolder.setText(R.id.tv_buy_or_sell, mContext.getResources().getString(R.string.game_trade_trade_sell_out));
            } else {
                baseViewHolder.setText(R.id.tv_buy_or_sell, mContext.getResources().getString(R.string.game_trade_trade_buy_in));

            }

        }
    }


}
