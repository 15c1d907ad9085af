/*
 * Builds a centered dialog on BaseDialogFragment, which takes its layout and gravity from the
 * overrides here and calls init. init sets a boolean preference to true. The register button
 * starts the login screen and then closes the dialog; the close button only closes it.
 */
package com.velverio.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.common.utils.SpUtil;
import com.velverio.main.R;
import com.velverio.main.views.game.fragment.BaseDialogFragment;

/**
 * The gift offered once to a logged-out user: candy for signing up. Showing it stores
 * "fristShowRegister", so it does not come again.
 */
public class CongratulationsDialogFragment extends BaseDialogFragment {

    public static CongratulationsDialogFragment newInstance() {
        return new CongratulationsDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_congratulations;
    }

    @Override
    public void init() {
        // The flag is only ever written as true here, and nothing in this class reads or clears
        // it; any check for an earlier showing must use the same key, spelled as it stands.
        SpUtil.getInstance().setBooleanValue("fristShowRegister", true);
    }

    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started from mContext, which BaseDialogFragment supplies,
                // and the dialog is dismissed after that.
                LoginActivity.forward(mContext);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
