package com.velverio.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.main.R;
import com.velverio.main.views.game.fragment.BaseDialogFragment;

/**
 * Asks the user to enter an invitation: its button hands over to the CaoDan, and a dialog that is
 * not cancelable cannot be closed otherwise.
 */
public class AgentDialogFragment extends BaseDialogFragment {

    private CaoDan mCaoDan;

    public void setCaoDan(CaoDan caoDan) {
        mCaoDan = caoDan;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agent;
    }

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
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCaoDan != null) {
                    mCaoDan.caoDan();
                }
                dismiss();
            }
        });
    }

    public interface CaoDan {
        void caoDan();
    }
}
