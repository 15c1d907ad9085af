package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.velverio.common.bean.VideoBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.video.activity.AbsVideoPlayActivity;

/**
 * A page of the main screen that lists or plays videos.
 */
public abstract class AbsVideoMainViewHolder extends AbsMainViewHolder {

    public AbsVideoMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * The callback gets the creator's uid once the hosting screen has checked that the video can
     * be played.
     */
    protected void checkVideo(VideoBean bean, CommonCallback<Integer> callback) {
        ((AbsVideoPlayActivity) mContext).checkVideo(bean.getId(), callback);
    }
}
