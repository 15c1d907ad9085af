/*
 * Collects a price and an amount for one trade and hands them back to the fragment that opened the
 * dialog, as an event. newInstance stores the listing, if any, and the type in the arguments.
 * initData runs in onStart, reads those arguments, sets the titles and prefills the fields.
 * onTextChanged keeps tv_income in step with the two inputs, and onClick checks the inputs, posts
 * the event that matches the listing and type, then closes. Only types 1 and 2 are acted on; any
 * other type leaves the layout's default titles and closes on confirm without posting.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.bean.PendInfo;
import com.velverio.main.bean.PublishInfo;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.EventBusUtils;
import com.velverio.main.utils.NumberFormatUtils;

/**
 * Buy (type 2) or sell (type 1) dialog. With a PendInfo it trades against that listing; without
 * one it publishes a new order. It never calls the server. It only posts event HOT_BUY_EVENT_CODE,
 * HOT_SELL_EVENT_CODE, RELEASE_SELL_EVENT_CODE or RELEASE_BUY_EVENT_CODE and closes.
 */
public class BuySellDialogFragment extends BaseDialogFragment implements View.OnClickListener, TextWatcher {
    TextView tv_hot_title;
    TextView tv_trade_desc;
    TextView tv_income_desc;
    EditText edt_price;
    EditText edt_amount;
    Button btn_sure;
    TextView tv_income;
    PendInfo pendInfo;
    PublishInfo publishInfo;
    // 1 = sell, 2 = buy
    int type;

    /**
     * The empty public constructor lets the system recreate the fragment; all state travels in the
     * arguments.
     */
    public BuySellDialogFragment() {
    }

    /**
     * Without a PendInfo, the dialog publishes a new order, and both fields start empty and
     * editable.
     */
    public static BuySellDialogFragment newInstance(int type) {
        BuySellDialogFragment fragment = new BuySellDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * PendInfo travels in the Bundle as a Serializable. With it, the price field is locked to the
     * listing's price.
     */
    public static BuySellDialogFragment newInstance(PendInfo pendInfo, int type) {
        BuySellDialogFragment fragment = new BuySellDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("pendInfo", pendInfo);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isShowAnima() {
        return true;
    }

    /**
     * Nothing happens here, because the views are looked up later through getDialog(), which needs
     * the dialog to exist.
     */
    @Override
    public void init() {
    }

    /**
     * Views are bound in onStart because by then the dialog and its content exist for getDialog()
     * to search.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        edt_price = getDialog().findViewById(R.id.edt_price);
        // Both fields report to this dialog as TextWatcher. The watchers are added before the
        // setText calls below, so the prefill also updates tv_income.
        edt_price.addTextChangedListener(this);
        edt_amount = getDialog().findViewById(R.id.edt_amount);
        edt_amount.addTextChangedListener(this);
        tv_income = getDialog().findViewById(R.id.tv_income);
        tv_hot_title = getDialog().findViewById(R.id.tv_hot_title);
        tv_trade_desc = getDialog().findViewById(R.id.tv_trade_desc);
        tv_income_desc = getDialog().findViewById(R.id.tv_income_desc);
        btn_sure = getDialog().findViewById(R.id.btn_confirm);
        btn_sure.setOnClickListener(this);
        publishInfo = (PublishInfo) getArguments().getSerializable("publishInfo");
        pendInfo = (PendInfo) getArguments().getSerializable("pendInfo");
        type = getArguments().getInt("type");
        // With a listing, price is fixed and amount starts at remain_total but stays editable. For
        // example, a listing at 3 with 10 left opens with those two numbers as formatted by
        // formatNumer1.
        if (pendInfo != null) {
            edt_price.setEnabled(false);
            if (type == 1) {
                tv_hot_title.setText(getResources().getString(R.string.game_trade_sell_hot_desc));
                tv_trade_desc.setText(getResources().getString(R.string.game_trade_es_income));
                tv_income_desc.setText(getResources().getString(R.string.game_income_desc));
                tv_income_desc.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                tv_hot_title.setText(getResources().getString(R.string.game_trade_buy_hot_desc));
                // Buying from a listing labels the total with game_trade_es_income, while
                // publishing a buy order below labels it game_trade_to_pay.
                tv_trade_desc.setText(getResources().getString(R.string.game_trade_es_income));
                tv_income_desc.setVisibility(View.GONE);

            }

            edt_price.setText(NumberFormatUtils.formatNumer1(pendInfo.getPrice()));
            edt_amount.setText(NumberFormatUtils.formatNumer1(pendInfo.getRemain_total()));
        } else {
            if (type == 1) {
                tv_hot_title.setText(getResources().getString(R.string.game_trade_sell_hot_desc));
                tv_trade_desc.setText(getResources().getString(R.string.game_trade_es_income));
                tv_income_desc.setText(getResources().getString(R.string.game_income_desc));
                tv_income_desc.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                tv_hot_title.setText(getResources().getString(R.string.game_trade_buy_hot_desc));
                tv_trade_desc.setText(getResources().getString(R.string.game_trade_to_pay));
                tv_income_desc.setVisibility(View.GONE);
            }
            // Without a listing, both fields start empty, so tv_income keeps its layout text until
            // both have been filled.
            edt_amount.setEnabled(true);
            edt_price.setEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_buy_sell;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Confirm does nothing while either field is empty or holds exactly "0". Text such as
        // "0.0" or "00" passes these checks.
        if (TextUtils.isEmpty(edt_amount.getText())) {
            return;
        }
        if (TextUtils.isEmpty(edt_price.getText())) {
            return;
        }
        if (TextUtils.equals(edt_amount.getText().toString(), "0")) {
            return;
        }
        if (TextUtils.equals(edt_price.getText().toString(), "0")) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (pendInfo != null) {
                    // HOT_SELL_EVENT_CODE: sell to a listing, HOT_BUY_EVENT_CODE: buy from a listing
                    if (type == 1) {
                        // setTotal replaces the listing's total with the typed amount, and the
                        // receiving fragment reads it back with getTotal as the trade amount.
                        pendInfo.setTotal(edt_amount.getText().toString());
                        EventBusUtils.post(new EventMessage(EventCode.HOT_SELL_EVENT_CODE, pendInfo));
                    } else if (type == 2) {
                        pendInfo.setTotal(edt_amount.getText().toString());
                        EventBusUtils.post(new EventMessage(EventCode.HOT_BUY_EVENT_CODE, pendInfo));

                    }
                    // The dialog closes right after posting. Any server result is shown by the
                    // fragment that receives the event.
                    dismiss();
                } else {
                    // PublishInfo carries the raw field texts, so price and total are sent exactly
                    // as typed, without formatNumer1.
                    PublishInfo info = new PublishInfo();
                    info.setPrice(edt_price.getText().toString());
                    info.setTotal(edt_amount.getText().toString());
                    // RELEASE_SELL_EVENT_CODE: publish a sell order, RELEASE_BUY_EVENT_CODE: publish a buy order
                    if (type == 1) {
                        EventBusUtils.post(new EventMessage(EventCode.RELEASE_SELL_EVENT_CODE, info));
                    } else if (type == 2) {
                        EventBusUtils.post(new EventMessage(EventCode.RELEASE_BUY_EVENT_CODE, info));
                    }
                    dismiss();
                }

                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Runs when either field changes, including the setText prefill. Once both fields have text,
     * tv_income shows ArithUtils.mul of price and amount; while either is empty, it keeps the last
     * value shown.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(edt_price.getText())||TextUtils.isEmpty(edt_amount.getText())){
            return;
        }
         tv_income.setText(ArithUtils.mul(edt_price.getText().toString(), edt_amount.getText().toString() ));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
