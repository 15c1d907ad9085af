/*
 * A centered dialog that shows an amount given to newInstance. The string travels in the arguments
 * Bundle under "amount" and is read back in onViewCreated, where it fills the main_gift_amount
 * format string. The OK button only dismisses the dialog.
 */
package com.velverio.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.main.R;
import com.velverio.main.views.game.fragment.BaseDialogFragment;

/**
 * Tells the user the amount of candy received.
 */
public class ReceviceGiftDialogFragment extends BaseDialogFragment {

    /**
     * The amount goes in the arguments rather than a field so that it survives when the system
     * recreates the fragment; onViewCreated reads it from there, so the fragment must be built
     * through this factory.
     */
    public static ReceviceGiftDialogFragment newInstance(String amount) {
        ReceviceGiftDialogFragment fragment = new ReceviceGiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recevice_gift;
    }

    /**
     * Nothing is prepared here; all view setup happens in onViewCreated.
     */
    @Override
    public void init() {
    }

    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.amount)).setText(getString(R.string.main_gift_amount, getArguments().getString("amount")));
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
