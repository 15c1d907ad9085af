/*
 * Shows a centered dialog that asks the user to confirm cancelling one order. The order number
 * arrives as a fragment argument and is read again, along with the two buttons, every time the
 * dialog starts. Only the sure button posts CANCEL_ORDER_EVENT_CODE with that order number, and
 * both buttons close the dialog.
 */
package com.velverio.main.views.game.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.bytedance.applog.tracker.Tracker;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.EventBusUtils;

public class CancellDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    Button btn_cancel;
    Button btn_sure;
    String orderNo;

    /**
     * The order number is stored in the arguments bundle under the key "orderNo", the same key
     * initData reads back.
     */
    public static CancellDialogFragment newInstance(String orderNo) {
        CancellDialogFragment cancellDialogFragment = new CancellDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        cancellDialogFragment.setArguments(bundle);

        return cancellDialogFragment;
    }



    @Override
    public void init() {

    }

    public void initData() {
        btn_cancel=getDialog().findViewById(R.id.btn_cancel);
        btn_sure=getDialog().findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        orderNo=getArguments().getString("orderNo");


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_game_cancel;
    }

    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
    }

    /**
     * The views are looked up through getDialog() on each start, so the buttons and the order
     * number are bound again whenever the dialog is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        setDialogWidth();
        initData();
    }




    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        switch (v.getId()){

            case R.id.btn_sure:
                // Code CANCEL_ORDER_EVENT_CODE carries the order number to subscribers. The cancel button posts
                // nothing.
                EventBusUtils.post(new EventMessage(EventCode.CANCEL_ORDER_EVENT_CODE,orderNo));
                break;
        }
        // This dismiss runs after every click, so the cancel button also closes the dialog.
        dismiss();

    }



    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }
}
