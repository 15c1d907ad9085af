/*
 * Shows the pending orders for one hotNo, with a header of avatar and name, pull-to-refresh, and
 * entry points into BuySellDialogFragment. init reads the arguments set by newInstance, builds the
 * adapter, wires refresh, fills the header and loads the list. Tapping a row's button or the trade
 * bar opens the dialog in mode 1. onReceiveEvent then turns bus events into a release request, a
 * publish request or a reload. After a successful order the fragment posts
 * REFRESH_GAME_DETAIL_LIST itself, and it handles that code too.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.bean.PendInfo;
import com.velverio.main.bean.PendList;
import com.velverio.main.bean.PublishInfo;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.EventBusUtils;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BuyAndSellFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    RecyclerView recyclerView_list;
    String imgUrl;
    ImageView iv_header;
    TextView tv_name;
    TextView btn_trade;
    LinearLayout linear_trade;
    TextView tv_user;
    ListAdapter listAdapter;
    List<PendInfo> pendLists;
    String name;
    String hotNo;
    SmartRefreshLayout refreshLayout;

    /**
     * The three values go into the arguments Bundle, so they survive the system recreating the
     * fragment. init reads them back with the same keys, so the key strings must match on both
     * sides.
     */
    public static BuyAndSellFragment newInstance(String hotNo, String avatar, String name) {
        BuyAndSellFragment buyAndSellFragment = new BuyAndSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", avatar);
        bundle.putString("hotNo", hotNo);
        bundle.putString("name", name);
        buyAndSellFragment.setArguments(bundle);
        return buyAndSellFragment;
    }

    @Override
    public void init() {

        // getArguments() is only set when the fragment comes from newInstance. Built any other
        // way, this line throws NullPointerException.
        imgUrl = getArguments().getString("imgUrl");
        name = getArguments().getString("name");
        hotNo = getArguments().getString("hotNo");
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        // tv_user must be found here, before setTopUI runs, because setTopUI writes its text
        // without looking it up.
        tv_user = mRootView.findViewById(R.id.tv_user);

        if (pendLists == null) {
            pendLists = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_buy_sell_list, pendLists);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // finishRefresh(2000) ends the pull animation after a 2,000 ms delay. That timing is fixed
        // and does not wait for the request started just before it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                refreshLayout.finishRefresh(2000);
            }
        });
        setTopUI();
        getData();
    }

    private void setTopUI() {
        iv_header = mRootView.findViewById(R.id.iv_header);
        tv_name = mRootView.findViewById(R.id.tv_name);
        btn_trade = mRootView.findViewById(R.id.btn_trade);
        linear_trade = mRootView.findViewById(R.id.linear_trade);
        linear_trade.setOnClickListener(this);

        // A null or empty name shows as "--".
        if (TextUtils.isEmpty(name)) {
            tv_name.setText("--");
        } else {
            tv_name.setText(name);
        }

        // The placeholder shows while loading, the fallback when imgUrl is null, and the error
        // image when loading fails. All three use the same icon, and circleCrop makes the result
        // round.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.auth_icon)
                .fallback(R.mipmap.auth_icon)
                .circleCrop()
                .error(R.mipmap.auth_icon);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(mRequestOptions)
                .into(iv_header);

        btn_trade.setText(mContext.getResources().getString(R.string.game_trade_sell));
        tv_user.setText(getResources().getString(R.string.game_trade_buyer));

    }

    private void getData() {
        // Requests the pending list for this fragment's hotNo, passing the literal "2" as the
        // second argument.
        CommonHttpUtil.getHotPendList(hotNo, "2", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("sdfsdf", "卖列表====" + (info.length > 0 ? info[0] : ""));
                // Clearing first means rows from the previous load disappear even when this reply
                // fails. In that case the empty view takes their place.
                listAdapter.setNewData(null);
                if (code == 0 && info.length > 0) {
                    PendList pendList = new Gson().fromJson(info[0], PendList.class);
                    // Rows are shown only when the list is both present and non-empty. Otherwise
                    // the adapter stays cleared and the "no buyer" empty view is set.
                    if (pendList.getPend_list() != null && pendList.getPend_list().size() > 0) {
                        listAdapter.setNewData(pendList.getPend_list());
                    } else {
                        listAdapter.setNewData(null);
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,
                                R.mipmap.no_data, mContext.getResources().getString(R.string.game_no_buyer_found),
                                mContext.getResources().getString(R.string.game_no_buyer_found_tip)));
                    }
                } else {
                    listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,
                            R.mipmap.no_data, mContext.getResources().getString(R.string.game_no_buyer_found),
                            mContext.getResources().getString(R.string.game_no_buyer_found_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Sends both the field this.hotNo and the hotNo parameter. The only caller passes the field,
     * so both carry the same value.
     */
    private void releaseSellOrder(String hotNo, String price, String total) {
        CommonHttpUtil.releaseSellOrder(this.hotNo, hotNo, price, total, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("releaseSellOrder", code + "===code==" + msg + "===msg");
                // The list reloads whether or not the request succeeded. On success, event
                // REFRESH_GAME_DETAIL_LIST is posted, and this fragment's own REFRESH_GAME_DETAIL_LIST
                // case reloads again if the event reaches it.
                getData();
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(mContext.getResources().getString(R.string.game_release_success));
                    EventBusUtils.post(new EventMessage(EventCode.REFRESH_GAME_DETAIL_LIST));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * The caller passes the selected PendInfo's order number as the second argument and its total
     * as the third. As with releaseSellOrder, the list reloads whatever the result.
     */
    private void publishHotSell(String hotNo, String price, String total) {
        CommonHttpUtil.publishHotSell(hotNo, price, total, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("publishHotSell", code + "===code==" + msg + "===msg");
                getData();
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(mContext.getResources().getString(R.string.game_publish_sell_success));
                    EventBusUtils.post(new EventMessage(EventCode.REFRESH_GAME_DETAIL_LIST));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });

    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // Runs after super so the base class sees every event, null included. Only the three codes
        // below are acted on, and any other code is ignored.
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case EventCode.RELEASE_SELL_EVENT_CODE:
                //卖币
                PublishInfo publishInfo = (PublishInfo) event.getData();
                releaseSellOrder(hotNo, publishInfo.getPrice(), publishInfo.getTotal());

                // The "sell_hot" analytics event is sent right after the request starts, without
                // waiting for its result. is_login is "1" or "0" from the current login state.
                JSONObject eventParam = new JSONObject();
                try {
                    eventParam.put("platform", "android");
                    if(CommonAppConfig.getInstance().isLogin()){
                        eventParam.put("is_login", "1");
                    }else{
                        eventParam.put("is_login", "0");
                    }
                } catch (Exception e) {
                }
                AppLog.onEventV3("sell_hot", eventParam);

                break;
            case EventCode.HOT_SELL_EVENT_CODE:
                PendInfo pendInfo = (PendInfo) event.getData();
                publishHotSell(hotNo, pendInfo.getOrder_no(), pendInfo.getTotal());
                break;
            case EventCode.REFRESH_GAME_DETAIL_LIST:
                getData();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_sell;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_buy) {
            // Passes the tapped row's PendInfo with mode 1. position comes from the adapter, so it
            // indexes the adapter's current data.
            BuySellDialogFragment buySellDialogFragment = BuySellDialogFragment.newInstance((PendInfo) adapter.getData().get(position), 1);
            buySellDialogFragment.showAllowingStateLoss(getChildFragmentManager(), buySellDialogFragment.getTag());
        }
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        if (view.getId() == R.id.linear_trade) {
            // Opens the same dialog in mode 1 but without a pending order, unlike the row button.
            BuySellDialogFragment buySellDialogFragment = BuySellDialogFragment.newInstance(1);
            buySellDialogFragment.showAllowingStateLoss(getChildFragmentManager(), buySellDialogFragment.getTag());
        }

    }

    public class ListAdapter extends BaseQuickAdapter<PendInfo, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<PendInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PendInfo item) {
            // Registering btn_buy here is what routes its taps to onItemChildClick. Without this
            // call the row button would do nothing.
            helper.addOnClickListener(R.id.btn_buy);
            helper.setText(R.id.tv_name, item.getUser_nicename())
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(item.getPrice()))
                    .setText(R.id.tv_amount, NumberFormatUtils.formatNumer1(item.getRemain_total()));
            // The row button always shows the sell string, whatever its id says.
            helper.setText(R.id.btn_buy, getResources().getString(R.string.game_trade_sell));

        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
