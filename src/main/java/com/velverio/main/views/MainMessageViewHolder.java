package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.velverio.main.R;

/**
 * The messages tab. The message service is not part of this app, so it shows that there are no
 * messages.
 */
public class MainMessageViewHolder extends AbsMainViewHolder {

    public MainMessageViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_message;
    }
}
