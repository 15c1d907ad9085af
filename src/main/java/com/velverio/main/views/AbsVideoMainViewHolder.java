package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page of the main screen that lists or plays videos.
 */
public abstract class AbsVideoMainViewHolder extends AbsMainViewHolder {

    public AbsVideoMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }
}
