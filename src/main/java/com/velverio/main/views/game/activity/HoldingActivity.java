/*
 * Shows a list of holdings and the account's coin balance on one screen. main() finds the views,
 * wires the header and back taps, binds a ListAdapter to an empty list, then starts two
 * independent requests. The holdings callback either hands the parsed list to the adapter or
 * installs a NoDataView empty state, and the balance callback writes a scaled figure into
 * tv_amount. ListAdapter formats each HoldingInfo row and colours its profit figures green or red
 * by sign.
 */
package com.velverio.main.views.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.velverio.main.bean.HoldingInfo;
import com.velverio.main.bean.HoldingList;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HoldingActivity extends AbsActivity implements BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView_list;
    ListAdapter listAdapter;
    /**
     * Backing list the adapter is first built over. It stays empty until a successful response
     * replaces the adapter's data.
     */
    List<HoldingInfo> holdingInfoList;
    LinearLayout linear_back;
    TextView tv_amount;
    ImageView iv_header;

    /**
     * Needs no extras, because the screen loads everything it shows from its own requests.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, HoldingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_hold;
    }

    @Override
    protected void main() {
        super.main();
        setAndroidNativeLightStatusBar(this, true);
        linear_back = findViewById(R.id.linear_back);
        tv_amount = findViewById(R.id.tv_amount);
        iv_header = findViewById(R.id.iv_header);
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);

                // A logged-out tap opens login and logs a "login_page_scan" event with motivation
                // "user_level". A logged-in tap goes straight to the user level screen.
                if(!CommonAppConfig.getInstance().isLogin()){
                    //没有登录
                    LoginActivity.forward(mContext);

                    JSONObject eventParam = new JSONObject();
                    // JSONObject.put declares the checked JSONException. It is swallowed here, so
                    // the event is still sent with whatever keys were added.
                    try {
                        eventParam.put("platform", "android");
                        eventParam.put("motivation", "user_level");
                    } catch (Exception e) {
                    }
                    AppLog.onEventV3("login_page_scan", eventParam);

                }else{
                    UserLevelActivity.start(mContext);
                }

            }
        });
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onBackPressed();
            }
        });
        recyclerView_list = findViewById(R.id.recyclerView_list);
        // Creates the list only when it is null, so the adapter never receives a null list.
        if (holdingInfoList == null) {
            holdingInfoList = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_game_holding, holdingInfoList);
        recyclerView_list.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_list.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);
        // The two requests do not depend on each other and may complete in either order. Each
        // callback touches only its own views: the adapter or tv_amount.
        getData();
        getBalanceInfo();
    }

    private void getBalanceInfo() {
        CommonHttpUtil.getBalanceInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success means code 0 with at least one info entry, where info[0] holds the JSON.
                // Any other reply only toasts msg, and tv_amount keeps its layout text.
                if (code == 0 && info.length > 0) {
                    AccountInfo accountInfo = new Gson().fromJson(info[0], AccountInfo.class);
                    if (accountInfo != null) {
                        // Three display tiers. From 10,000,000 up the value is shown in millions:
                        // 12,500,000 / 1,000,000 = 12.5, then formatted, then "M". Above 10,000
                        // and below that it is shown in thousands: 25,000 gives 25, then "K".
                        // Everything else, including exactly 10,000 and any negative value, is
                        // shown unscaled.
                        if (accountInfo.getCoin() >= (10 * 1000 * 1000)) {
                            String result = ArithUtils.div("" + (accountInfo.getCoin()), "1000000");
                            tv_amount.setText(NumberFormatUtils.formatNumer1(result) + "M");
                        } else if (accountInfo.getCoin() > 10000 && accountInfo.getCoin() < (10 * 1000 * 1000)) {
                            String result = ArithUtils.div("" + (accountInfo.getCoin()), "1000");
                            tv_amount.setText(NumberFormatUtils.formatNumerOne(result) + "K");
                        } else {
                            tv_amount.setText("" + NumberFormatUtils.formatNumerOne(accountInfo.getCoin()));
                        }
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void getData() {
        CommonHttpUtil.getHoldingOrderList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // Only the holding_list field is read. Gson leaves it null when the JSON lacks
                    // it, and that case is checked next.
                    HoldingList holdingList = new Gson().fromJson(info[0], HoldingList.class);
                    // A null list and an empty list get the same empty view. The early return
                    // keeps setNewData from being called with nothing to show.
                    if (holdingList.getHolding_list() == null) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(HoldingActivity.this,
                                R.mipmap.no_data_2, getResources().getString(R.string.game_hold_no_order),
                                getResources().getString(R.string.game_hold_no_order_tip)));
                        return;
                    }

                    if (holdingList.getHolding_list().size() <= 0) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(HoldingActivity.this,
                                R.mipmap.no_data_2, getResources().getString(R.string.game_hold_no_order),
                                getResources().getString(R.string.game_hold_no_order_tip)));
                        return;
                    }

                    // Replaces the adapter's rows with the server list and redraws them. Any empty
                    // view set earlier then gives way to the rows.
                    listAdapter.setNewData(holdingList.getHolding_list());
                } else {
                    // A failed request shows the same empty state as an empty list and also toasts
                    // the server message.
                    listAdapter.setEmptyView(NoDataView.getNoDataView(HoldingActivity.this,
                            R.mipmap.no_data_2, getResources().getString(R.string.game_hold_no_order),
                            getResources().getString(R.string.game_hold_no_order_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_buy) {
        }
    }

    /**
     * Binds each HoldingInfo to one item_game_holding row. Every text and colour is set on every
     * bind, so a recycled row never keeps values from the item it showed before.
     */
    public class ListAdapter extends BaseQuickAdapter<HoldingInfo, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<HoldingInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HoldingInfo item) {

            // The profit rate is multiplied by 100 before formatting and gets a "%" suffix. For
            // example, 0.125 becomes 12.5, then "12.5%" after formatting.
            helper.setText(R.id.tv_name, item.getUser_nicename())
                    .setText(R.id.tv_id, item.getHot_no())
                    .setText(R.id.tv_market_value, NumberFormatUtils.formatNumer1(item.getMarket_value()))
                    .setText(R.id.tv_price, NumberFormatUtils.formatNumer1(item.getMarket_price()))
                    .setText(R.id.tv_cost, NumberFormatUtils.formatNumer1(item.getCost()))
                    .setText(R.id.tv_hold_value, NumberFormatUtils.formatNumer1(item.getHolding()))
                    .setText(R.id.tv_profit_rate, NumberFormatUtils.formatNumer1(ArithUtils.mul("" + item.getProfit_rate(), "100")) + "%");

            // profit_value arrives as a string. A non-empty value is written whatever its sign, and
            // beyond 10,000 either way it is shown in thousands: 15,000 is divided by 1,000 to give
            // 15, then "K" is added; an empty one clears the reused row's text. A value above zero
            // is green, any other red. A non-numeric string makes parseDouble throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(item.getProfit_value())) {
                if((Math.abs(Double.parseDouble(item.getProfit_value())) > 10000)){
                    String result = ArithUtils.div(item.getProfit_value(), "1000");
                    helper.setText(R.id.tv_profit_value, NumberFormatUtils.formatNumer1(result) + "K");
                }else{
                    helper.setText(R.id.tv_profit_value, NumberFormatUtils.formatNumer1(item.getProfit_value()));
                }
            } else {
                helper.setText(R.id.tv_profit_value, "");
            }
            if (!TextUtils.isEmpty(item.getProfit_value()) && (Double.parseDouble(item.getProfit_value()) > 0)) {
                helper.setTextColor(R.id.tv_profit_value, Color.parseColor("#FF08A072"));
            } else {
                helper.setTextColor(R.id.tv_profit_value, Color.parseColor("#FFF84E3D"));
            }

            // The rate is numeric, so no parsing is needed. Above zero is green, while zero and
            // below are red, the same rule as the profit value.
            if (item.getProfit_rate() > 0) {
                helper.setTextColor(R.id.tv_profit_rate, Color.parseColor("#FF08A072"));
            } else {
                helper.setTextColor(R.id.tv_profit_rate, Color.parseColor("#FFF84E3D"));
            }
        }
    }


}
