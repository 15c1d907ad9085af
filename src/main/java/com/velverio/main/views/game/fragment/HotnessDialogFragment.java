/*
 * Shows a centred dialog with two tabs over two lists: holdings with a total profit, and filled
 * trades. newInstance stores hotNo in the arguments and init reads it back. onStart sets the
 * width, then runs initData, which finds every view through getDialog(), attaches ProfitAdapter
 * and ListAdapter, and fires both requests. Each request callback fills only its own list, and
 * setTextContent turns each trade row into a coloured sentence. onClick either dismisses the
 * dialog or swaps which tab button is selected and which panel is visible.
 */
package com.velverio.main.views.game.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.bean.FilledInfo;
import com.velverio.main.bean.HoldingInfo;
import com.velverio.main.bean.HoldingList;
import com.velverio.main.bean.TradeList;
import com.velverio.main.utils.NumberFormatUtils;
import com.velverio.main.views.game.activity.NoDataView;
import com.velverio.main.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotnessDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    Button btn_history;
    Button btn_profit;
    /**
     * Set in init from the "hotNo" argument and passed to getHistoryData on each initData run.
     */
    String hotNo;

    LinearLayout linear_history;
    LinearLayout linear_profit;
    ImageView iv_delete;

    TextView tv_total_profit;//总收益

    MaxHeightRecyclerView recyclerView_profit;
    MaxHeightRecyclerView recyclerView_history;

    ListAdapter listAdapter;
    List<FilledInfo> filledInfos;

    ProfitAdapter profitAdapter;
    List<HoldingInfo> holdingInfoList;

    /**
     * hotNo goes in the argument bundle rather than a field, so it comes back when the system
     * recreates the fragment, since arguments are kept with it.
     */
    public static HotnessDialogFragment newInstance(String hotNo) {
        HotnessDialogFragment fragment = new HotnessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hotNo", hotNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_profit;
    }

    @Override
    public void init() {
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        hotNo = getArguments().getString("hotNo");
    }

    //初始化界面控件
    public void initData() {
        // Views are looked up through getDialog(), so this must run once the dialog exists, which
        // is why onStart calls it and init does not.
        linear_history = getDialog().findViewById(R.id.linear_history);
        linear_profit = getDialog().findViewById(R.id.linear_profit);
        iv_delete = getDialog().findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        btn_profit = getDialog().findViewById(R.id.btn_profit);
        btn_profit.setOnClickListener(this);
        btn_history = getDialog().findViewById(R.id.btn_history);
        btn_history.setOnClickListener(this);

        // The holdings tab opens first. Button selection and panel visibility are set as a pair,
        // the same rule onClick keeps.
        btn_profit.setSelected(true);
        linear_profit.setVisibility(View.VISIBLE);
        btn_history.setSelected(false);
        linear_history.setVisibility(View.GONE);

        //持仓
        tv_total_profit = getDialog().findViewById(R.id.tv_total_profit);
        recyclerView_profit = getDialog().findViewById(R.id.recyclerView_profit);
        if (holdingInfoList == null) {
            holdingInfoList = new ArrayList<>();
        }
        // A new adapter is created on every initData call, replacing the one from an earlier
        // onStart.
        profitAdapter = new ProfitAdapter(R.layout.item_profit_new, holdingInfoList);
        recyclerView_profit.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_profit.setAdapter(profitAdapter);

        //历史
        recyclerView_history = getDialog().findViewById(R.id.recyclerView_history);
        if (filledInfos == null) {
            filledInfos = new ArrayList<>();
        }
        listAdapter = new ListAdapter(R.layout.item_history_new, filledInfos);
        recyclerView_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_history.setAdapter(listAdapter);

        // Both requests are sent together and may return in either order. Each callback touches
        // only its own adapter, and the holdings one also touches the total text.
        getHistoryData(hotNo);
        getProfitData();
    }

    /**
     * Builds one trade sentence from a string template chosen by type, then colours its parts.
     * Type 1 with a fee above zero uses the four-argument sell template. Type 1 with a zero or
     * negative fee, and type 2, use three-argument templates. A sell with fee 0, for example,
     * colours only the username, price and amount.
     */
    private void setTextContent(String username, String price, String amount, String fee, TextView mTvContent, int type) {
        String str = "";
        // size is how many parts get coloured: 4 by default, lowered to 3 for each three-argument
        // template.
        int size = 4;
        if (type == 1) {
            // fee arrives already formatted by formatNumer1, and parseDouble must be able to read
            // that text.
            if (Double.parseDouble(fee) > 0) {
                str = String.format(mContext.getResources().getString(R.string.game_new_history_content_sell), username, price, amount, fee);
            } else {
                str = String.format(mContext.getResources().getString(R.string.game_new_history_content_sell1), username, price, amount);
                size = 3;
            }
        } else if (type == 2) {
            str = String.format(mContext.getResources().getString(R.string.game_new_history_content_buy), username, price, amount);
            size = 3;
        }
        SpannableString spannableString = new SpannableString(str);
        int start = 0;
        int end = 0;
        // Each part is looked for after the end of the one before, in the order the templates
        // hold them, so a number that also appears earlier (inside the username part, or an
        // amount equal to the price) is not coloured in place of the part itself.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                start = str.indexOf(username);
                end = start + username.length();
            } else if (i == 1) {
                start = str.indexOf(price, end);
                end = start + price.length();
            } else if (i == 2) {
                start = str.indexOf(amount, end);
                end = start + amount.length();
            } else if (i == 3) {
                start = str.indexOf(fee, end);
                end = start + fee.length();
            }
            // A fresh span is made for each part, because attaching the same span object again
            // would move it instead of adding a second range. The empty onClick leaves it as
            // styling only: updateDrawState sets red and removes the underline a ClickableSpan
            // would otherwise draw.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FFF84E3D"));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvContent.setText(spannableString);
    }


    //收益列表
    private void getProfitData() {
        // This callback does not clear the adapter first, but the adapter was just created in
        // initData and starts empty. The total is written only when the list has rows, so empty or
        // failed responses leave tv_total_profit with its layout text.
        CommonHttpUtil.getHoldingOrderList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    HoldingList holdingList = new Gson().fromJson(info[0], HoldingList.class);
                    if (holdingList.getHolding_list() == null) {
                        profitAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2, mContext.getResources().getString(R.string.game_hold_no_order), mContext.getResources().getString(R.string.game_hold_no_order_tip)));
                        return;
                    }
                    if (holdingList.getHolding_list().size() <= 0) {
                        profitAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2, mContext.getResources().getString(R.string.game_hold_no_order), mContext.getResources().getString(R.string.game_hold_no_order_tip)));
                        return;
                    }
                    tv_total_profit.setText(NumberFormatUtils.formatNumer1(holdingList.getAll_profit()));
                    profitAdapter.setNewData(holdingList.getHolding_list());
                } else {
                    profitAdapter.setEmptyView(NoDataView.getNoDataView(mContext, R.mipmap.no_data_2, mContext.getResources().getString(R.string.game_hold_no_order), mContext.getResources().getString(R.string.game_hold_no_order_tip)));
                    ToastUtil.show(msg);
                }
            }
        });
    }

    //历史列表
    private void getHistoryData(String hotNo) {
        //成交订单列表
        CommonHttpUtil.getOrderTradeList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Logs the raw payload at error level on every response, or an empty string when
                // info is empty.
                Log.e("sdfs", "orderList======" + (info.length > 0 ? info[0] : ""));
                // Clearing first means any outcome other than success shows only the no-trade
                // empty view.
                listAdapter.setNewData(null);
                if (code == 0 && info.length > 0) {
                    TradeList tradeList = new Gson().fromJson(info[0], TradeList.class);
                    // Null and empty trade lists both show the filled-order empty view and stop
                    // before setNewData.
                    if (tradeList.getTrade_list() == null) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,R.mipmap.no_data_2,mContext.getResources().getString(R.string.game_filled_no_order),mContext.getResources().getString(R.string.game_filled_no_order_tip)));
                        return;
                    }
                    if (tradeList.getTrade_list().size() <= 0) {
                        listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,R.mipmap.no_data_2,mContext.getResources().getString(R.string.game_filled_no_order),mContext.getResources().getString(R.string.game_filled_no_order_tip)));
                        return;
                    }
                    listAdapter.setNewData(tradeList.getTrade_list());
                } else {
                    listAdapter.setEmptyView(NoDataView.getNoDataView(mContext,R.mipmap.no_data_2,mContext.getResources().getString(R.string.game_filled_no_order),mContext.getResources().getString(R.string.game_filled_no_order_tip)));
                    ToastUtil.show(msg);
                }

            }
        });
    }

    //持仓
    public class ProfitAdapter extends BaseQuickAdapter<HoldingInfo, BaseViewHolder> {

        public ProfitAdapter(int layoutResId, @Nullable List<HoldingInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HoldingInfo item) {
            // Here profit_value is parsed with no empty check, so each item must carry a numeric
            // string. No colour is applied, only a "+" for values above zero.
            helper.setText(R.id.tv_nickname, item.getUser_nicename())
                    .setText(R.id.tv_amount, NumberFormatUtils.formatNumer1(item.getHolding()))
                    .setText(R.id.tv_profit, (Double.parseDouble(item.getProfit_value()) > 0 ? "+" + NumberFormatUtils.formatNumer1(item.getProfit_value()) : NumberFormatUtils.formatNumer1(item.getProfit_value())));
        }
    }

    //历史成交
    public class ListAdapter extends BaseQuickAdapter<FilledInfo, BaseViewHolder> {

        public ListAdapter(int layoutResId, @Nullable List<FilledInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FilledInfo info) {
            // The username part joins the nickname, " x" and the formatted deal total.
            // setTextContent therefore colours the total together with the name and searches for
            // the price after it.
            TextView tv_content = helper.getView(R.id.tv_content);

            // The service charge is always passed, but setTextContent shows it only for type 1
            // when it is above zero.
            setTextContent(info.getUser_nicename() + " x" + NumberFormatUtils.formatNumer1(info.getDeal_total()), NumberFormatUtils.formatNumer1(info.getPrice()), NumberFormatUtils.formatNumer1(info.getDeal_amount()), NumberFormatUtils.formatNumer1(info.getSeller_service_charge()), tv_content, info.getType());
        }
    }

    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }

    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
    }

    //设置宽度
    @Override
    public void onStart() {
        // onStart runs each time the dialog becomes visible, so after the width is set, initData
        // rebuilds both adapters and repeats both requests on every start.
        super.onStart();
        setDialogWidth();
        initData();
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the app-log Tracker before any handling.
        Tracker.onClick(view);
        if (view.getId() == R.id.iv_delete) {
            dismiss();
        } else if (view.getId() == R.id.btn_profit) {
            // Tapping the tab that is already selected does nothing; otherwise both buttons and
            // both panels flip together, so exactly one panel shows.
            if (!btn_profit.isSelected()) {
                btn_profit.setSelected(true);
                btn_history.setSelected(false);
                linear_profit.setVisibility(View.VISIBLE);
                linear_history.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.btn_history) {
            if (!btn_history.isSelected()) {
                btn_profit.setSelected(false);
                btn_history.setSelected(true);
                linear_profit.setVisibility(View.GONE);
                linear_history.setVisibility(View.VISIBLE);
            }
        }
    }
}
