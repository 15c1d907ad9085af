/*
 * Dialog base whose subclasses supply a layout and an init hook. On every start, the window is
 * reshaped to full width with the gravity from getGravityId and a transparent background. It also
 * gets the input method's slide animation when isShowAnima returns true.
 */
package com.velverio.main.views.game.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the game dialogs: the dialog's content is getLayoutId(), init() runs once the
 * arguments are there, and the window takes the width, gravity and background set here.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs before the layout is inflated, so it can read arguments and fields but cannot
        // reach this dialog's views.
        init();
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeated on each start, so the width, gravity and background are set again whenever the
        // dialog comes back.
        setDialogWidth();
    }

    protected void setDialogWidth() {
        // With no dialog or no window there is nothing to size, and the method returns without
        // change.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = getGravityId();
        if (isShowAnima()) {
            params.windowAnimations = android.R.style.Animation_InputMethod;
        }
        window.setAttributes(params);
    }

    public int getGravityId() {
        return Gravity.BOTTOM;
    }

    protected boolean isShowAnima() {
        return false;
    }

    /**
     * Commits the add with state loss allowed, so showing the dialog after the host has saved its
     * state does not throw, though the dialog may be missing after a restore.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
