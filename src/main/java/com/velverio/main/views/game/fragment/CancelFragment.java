/*
 * Lists the orders from getCancelOrderList for one hotNo, each row with a cancel button. getData
 * fills the adapter and runs again on pull-to-refresh, after every cancel request and on
 * REFRESH_GAME_DETAIL_LIST. A row button hands only the order number to CancellDialogFragment. The
 * number comes back as the data of CANCEL_ORDER_EVENT_CODE, which onReceiveEvent passes to
 * cancelOrder; that call reloads the list once it returns.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.velverio.main.bean.PendInfo;
import com.velverio.main.bean.PendList;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the orders returned by getCancelOrderList for one hotNo. The row button only opens a
 * confirmation dialog. The actual cancel request is sent when event CANCEL_ORDER_EVENT_CODE arrives.
 */
public class CancelFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView recyclerView_list;
    ListAdapter listAdapter;
    /**
     * Starts as the adapter's list and is later pointed at the parsed pend_list. getData clears
     * whatever list this field then holds, which is also the list the adapter shows.
     */
    List<PendInfo> pendLists;
    SmartRefreshLayout refreshLayout;
    String hotNo;

    public static CancelFragment newInstance(String hotNo) {
        CancelFragment fragment = new CancelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hotNo", hotNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // hotNo comes from the newInstance arguments and is the only input getData needs.
        hotNo = getArguments().getString("hotNo");
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        if (pendLists == null) {
            pendLists = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_cancel, pendLists);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // A pull reloads the list. The spinner stops after a fixed 2000 ms, whether or not the
        // request has finished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                refreshLayout.finishRefresh(2000);
            }
        });
        getData();
    }

    private void getData() {
        CommonHttpUtil.getCancelOrderList(hotNo, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("sdfs", code + "==getCancelOrderList==" + (info.length > 0 ? info[0] : ""));
                // After a good load, pendLists is the very list the adapter shows, so clear()
                // empties it in place. For example, five rows from the last load vanish before the
                // new response is read, and any failure path leaves the list empty.
                pendLists.clear();
                listAdapter.setNewData(pendLists);
                if (code == 0 && info.length > 0) {
                    PendList pendList = new Gson().fromJson(info[0], PendList.class);
                    // A null pend_list and an empty one both end at the no-record view with the
                    // no_data_2 image.
                    if (pendList.getPend_list() == null) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2, mContext.getResources().getString(R.string.game_cancel_no_record),
                                mContext.getResources().getString(R.string.game_cancel_no_record_tip)));
                        return;
                    }

                    if (pendList.getPend_list().size() <= 0) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2, mContext.getResources().getString(R.string.game_cancel_no_record),
                                mContext.getResources().getString(R.string.game_cancel_no_record_tip)));
                        return;
                    }
                    // The field now points at the server's list, so the next getData clears
                    // exactly this list.
                    pendLists = pendList.getPend_list();
                    listAdapter.setNewData(pendLists);
                } else {
                    listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2, mContext.getResources().getString(R.string.game_cancel_no_record),
                            mContext.getResources().getString(R.string.game_cancel_no_record_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Sends the cancel request for orderNo and reloads whatever the result. Both branches toast
     * the server message, so success and failure differ only in its text.
     */
    private void cancelOrder(String orderNo) {
        CommonHttpUtil.cancelOrder(orderNo, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

                Log.e("sdfsdfs", msg + "====cancelOrder===");
                getData();
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(msg);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_cancell;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Nothing is sent to the server yet. The dialog only gets order_no, and the cancel
                // is sent when its confirmation returns as CANCEL_ORDER_EVENT_CODE.
                PendInfo pendInfo = (PendInfo) adapter.getData().get(position);
                CancellDialogFragment dialogFragment = CancellDialogFragment.newInstance(pendInfo.getOrder_no());
                dialogFragment.showAllowingStateLoss(getChildFragmentManager(), dialogFragment.getTag());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This is an inner class so that convert can use the fragment's getResources() for the type
     * label.
     */
    public class ListAdapter extends BaseQuickAdapter<PendInfo, BaseViewHolder> {
        public ListAdapter(int layoutResId, List<PendInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PendInfo item) {
            helper.addOnClickListener(R.id.btn_cancel);
            // tv_id shows hot_no. total, deal_total and price are all formatted with formatNumer1,
            // and the row shows total beside deal_total.
            helper.setText(R.id.tv_id, item.getHot_no())
                    .setText(R.id.tv_total, NumberFormatUtils.formatNumer1(item.getTotal()))
                    .setText(R.id.tv_buyed_total, NumberFormatUtils.formatNumer1(item.getDeal_total()))
                    .setText(R.id.tv_buy_price, NumberFormatUtils.formatNumer1(item.getPrice()))
                    .setText(R.id.tv_name, item.getUser_nicename());
            // type 1 = sell order
            if (item.getType() == 1) {
                // Any type value other than 1 is labelled as a buy-in.
                helper.setText(R.id.tv_trade_type, getResources().getString(R.string.game_trade_trade_sell_out));
            } else {
                helper.setText(R.id.tv_trade_type, getResources().getString(R.string.game_trade_trade_buy_in));
            }

        }
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // CANCEL_ORDER_EVENT_CODE: cancel the order whose number is carried as data
            case EventCode.CANCEL_ORDER_EVENT_CODE:
                // The event data is read with toString and used as the order number for the cancel
                // request.
                cancelOrder(event.getData().toString());
                break;
            // BuyListFragment posts REFRESH_GAME_DETAIL_LIST after a buy or a new buy order, so this list picks up
            // the new order.
            case EventCode.REFRESH_GAME_DETAIL_LIST:
                getData();
                break;
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

}
