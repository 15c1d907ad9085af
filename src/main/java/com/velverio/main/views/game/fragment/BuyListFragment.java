/*
 * Builds the buy side of one hotNo's trading screen: a header with the item's image and name, a
 * pull-to-refresh list of sell listings, and a trade button. Listings come from getHotPendList
 * into ListAdapter. A row's buy button or the header's trade area opens BuySellDialogFragment. The
 * dialog's answer returns as an event, and onReceiveEvent turns it into a server call. When a call
 * returns, getData reloads the list, and a successful call also posts REFRESH_GAME_DETAIL_LIST so
 * CancelFragment reloads as well.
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

/**
 * Shows the sell listings for one hotNo, each with a buy button. Buying from a listing (event
 * HOT_BUY_EVENT_CODE) and publishing a new buy order (RELEASE_BUY_EVENT_CODE) are both sent to
 * the server from here. Event REFRESH_GAME_DETAIL_LIST reloads the list.
 */
public class BuyListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    RecyclerView recyclerView_list;
    ListAdapter listAdapter;
    /**
     * This list is only the adapter's starting data. Once setNewData runs, the adapter holds a
     * different list, and this field is never updated.
     */
    List<PendInfo> pendLists;
    SmartRefreshLayout refreshLayout;
    /**
     * hotNo, imgUrl and name are read from the newInstance arguments in init. hotNo is passed to
     * every server call made here.
     */
    String hotNo;
    String imgUrl;
    String name;
    ImageView iv_header;
    TextView tv_name;
    TextView btn_trade;
    TextView tv_user;
    LinearLayout linear_trade;


    /**
     * The values go into the argument Bundle rather than straight into fields, so a fragment the
     * system recreates can still read them in init.
     */
    public static BuyListFragment newInstance(String hotNo, String imgUrl, String name) {
        BuyListFragment fragment = new BuyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("hotNo", hotNo);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // getArguments() is only filled when the fragment was built through newInstance, so init
        // relies on that factory having been used.
        imgUrl = getArguments().getString("imgUrl");
        name = getArguments().getString("name");
        hotNo = getArguments().getString("hotNo");
        recyclerView_list = mRootView.findViewById(R.id.recyclerView_list);
        // The null check keeps a list that survived an earlier init instead of replacing it with a
        // new empty one.
        if (pendLists == null) {
            pendLists = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_buy_sell_list, pendLists);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // A pull reloads the list. finishRefresh(2000) stops the spinner after a fixed 2000 ms,
        // however long the request takes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                refreshLayout.finishRefresh(2000);
            }
        });
        // setTopUI and the first getData both depend on the argument values read at the top of
        // init.
        setTopUI();
        getData();
    }

    private void setTopUI() {
        iv_header = mRootView.findViewById(R.id.iv_header);
        tv_name = mRootView.findViewById(R.id.tv_name);
        btn_trade = mRootView.findViewById(R.id.btn_trade);
        linear_trade = mRootView.findViewById(R.id.linear_trade);
        tv_user = mRootView.findViewById(R.id.tv_user);
        linear_trade.setOnClickListener(this);
        // An empty or null name shows "--", so the header is never blank.
        if (TextUtils.isEmpty(name)) {
            tv_name.setText("--");
        } else {
            tv_name.setText(name);
        }
        // auth_icon is shown while the image loads, when imgUrl is null (the fallback case) and
        // when loading fails. The loaded image is cropped to a circle.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.auth_icon)
                .fallback(R.mipmap.auth_icon)
                .circleCrop()
                .error(R.mipmap.auth_icon);
        Glide.with(mContext).load(imgUrl).apply(requestOptions).into(iv_header);
        btn_trade.setText(getResources().getString(R.string.game_trade_buy));
        tv_user.setText( mContext.getResources().getString(R.string.game_trade_user));
    }

    private void getData() {
        CommonHttpUtil.getHotPendList(hotNo, "1", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("sdfsdf", "买列表====" + (info.length > 0 ? info[0] : ""));
                // Clearing first means an empty, missing or failed response leaves no rows from an
                // earlier load, so the empty view set below is what appears.
                listAdapter.setNewData(null);
                if (code == 0 && info.length > 0) {
                    // info[0] holds the JSON body. A null pend_list and an empty one both end at
                    // the same "no seller found" view.
                    PendList pendList = new Gson().fromJson(info[0], PendList.class);
                    if (pendList.getPend_list() == null) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data, mContext.getResources().getString(R.string.game_no_seller_found),
                                mContext.getResources().getString(R.string.game_no_seller_found_tip)));
                        return;
                    }
                    if (pendList.getPend_list().size() <= 0) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data, mContext.getResources().getString(R.string.game_no_seller_found),
                                mContext.getResources().getString(R.string.game_no_seller_found_tip)));
                        return;
                    }
                    listAdapter.setNewData(pendList.getPend_list());

                } else {
                    listAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data, mContext.getResources().getString(R.string.game_no_seller_found),
                            mContext.getResources().getString(R.string.game_no_seller_found_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Buys from an existing listing. orderNo identifies the listing, and total is the amount the
     * user typed into the dialog.
     */
    private void publishHotBuy(String hotNo, String orderNo, String total) {
        CommonHttpUtil.publishHotBuy(hotNo, orderNo, total, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("publishHotBuy", code + "===code==" + msg + "===msg");
                // Reloading before the code is checked means the list is fetched again after
                // success and failure alike.
                getData();
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(mContext.getResources().getString(R.string.game_publish_buy_success));
                    // REFRESH_GAME_DETAIL_LIST: refresh the order lists
                    EventBusUtils.post(new EventMessage(EventCode.REFRESH_GAME_DETAIL_LIST));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });

    }

    /**
     * Its only caller passes the hotNo field, so this.hotNo and the hotNo parameter hold the same
     * value when they reach releaseBuyOrder.
     */
    private void releaseBuyOrder(String hotNo, String price, String total) {
        CommonHttpUtil.releaseBuyOrder(this.hotNo, hotNo, price, total, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("releaseBuyOrder", code + "===code==" + msg + "===msg");
                getData();
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(mContext.getResources().getString(R.string.game_release_success));
                    // This fragment also listens for REFRESH_GAME_DETAIL_LIST, so it fetches its list a second time
                    // when this is posted.
                    EventBusUtils.post(new EventMessage(EventCode.REFRESH_GAME_DETAIL_LIST));
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Handles the two codes the dialog posts for buying, plus the shared refresh code. Any other
     * code matches no case and is ignored.
     */
    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // HOT_BUY_EVENT_CODE: buy from an existing listing
            case EventCode.HOT_BUY_EVENT_CODE:
                // The data is the dialog's PendInfo, whose total the dialog replaced with the
                // typed amount. For example, typing 5 against a listing with 20 remaining sends
                // total "5".
                PendInfo pendInfo = (PendInfo) event.getData();
                publishHotBuy(hotNo, pendInfo.getOrder_no(), pendInfo.getTotal());
                break;
            // RELEASE_BUY_EVENT_CODE: publish a new buy order
            case EventCode.RELEASE_BUY_EVENT_CODE:
                PublishInfo publishInfo = (PublishInfo) event.getData();
                releaseBuyOrder(hotNo, publishInfo.getPrice(), publishInfo.getTotal());
                // The buy_hot analytics event is sent as soon as the request starts, not when it
                // succeeds. It carries platform android and is_login 1 or 0, taken from
                // CommonAppConfig.
                JSONObject jsonObjectbuy = new JSONObject();
                // JSONObject.put declares JSONException, which is why the puts sit inside a try.
                // If a put fails, the event is sent with fewer fields.
                try {
                    jsonObjectbuy.put("platform","android");
                    if (CommonAppConfig.getInstance().isLogin()){
                        jsonObjectbuy.put("is_login","1");
                    }else{
                        jsonObjectbuy.put("is_login","0");
                    }
                }
                catch (Exception e){

                }
                AppLog.onEventV3("buy_hot", jsonObjectbuy);
                break;
            // publishHotBuy and releaseBuyOrder post this code on success, so each success reloads
            // the listings here too.
            case EventCode.REFRESH_GAME_DETAIL_LIST:
                getData();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_sell;
    }

    /**
     * Only btn_buy is registered for child clicks in convert, so it is the only id handled.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                PendInfo pendInfo = (PendInfo) adapter.getData().get(position);
                // type 2 = buy
                BuySellDialogFragment dialogFragment = BuySellDialogFragment.newInstance(pendInfo, 2);
                dialogFragment.showAllowingStateLoss(getChildFragmentManager(), dialogFragment.getTag());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Tracker.onClick reports the click to the AppLog tracker before the view id is checked.
        Tracker.onClick(view);
        switch (view.getId()){
            case R.id.linear_trade:
                // With no listing, the dialog publishes a new buy order at a user-chosen price,
                // which comes back as event RELEASE_BUY_EVENT_CODE.
                BuySellDialogFragment dialogFragment = BuySellDialogFragment.newInstance(2);
                dialogFragment.showAllowingStateLoss(getChildFragmentManager(), dialogFragment.getTag());
                break;
        }

    }

    /**
     * This is an inner class so that convert can use the fragment's getResources() for the button
     * label.
     */
    public class ListAdapter extends BaseQuickAdapter<PendInfo, BaseViewHolder> {
        public ListAdapter(int layoutResId, List<PendInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PendInfo item) {
            // addOnClickListener sends taps on btn_buy to onItemChildClick, together with this
            // row's position.
            helper.addOnClickListener(R.id.btn_buy);
            // The row shows remain_total rather than total. Both numbers pass through
            // formatNumer1.
            helper.setText(R.id.tv_name, item.getUser_nicename())
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(item.getPrice()))
                    .setText(R.id.tv_amount, NumberFormatUtils.formatNumer1(item.getRemain_total()));

            helper.setText(R.id.btn_buy, getResources().getString(R.string.game_trade_buy));

        }
    }

    /**
     * Returning true asks BaseFragment to register this fragment for EventMessage delivery, which
     * onReceiveEvent depends on.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

}
