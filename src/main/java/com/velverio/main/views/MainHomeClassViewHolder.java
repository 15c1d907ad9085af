/*
 * Home feed tab for one video class: it gives the base holder a key and a page loader, and both
 * depend on the class id passed in.
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.velverio.common.http.HttpCallback;
import com.velverio.video.http.VideoHttpUtil;

/**
 * The home tab's videos of one video class.
 */
public class MainHomeClassViewHolder extends AbsMainHomeVideoViewHolder {

    /**
     * Fixed at construction so that each class gets its own key and request; for example, class 7
     * gives the key "videoHomeClass7" and sends classid 7.
     */
    private final int mClassId;

    public MainHomeClassViewHolder(Context context, ViewGroup parentView, int classId) {
        super(context, parentView);
        mClassId = classId;
    }

    @Override
    protected String getVideoKey() {
        return "videoHomeClass" + mClassId;
    }

    @Override
    protected void loadVideos(int p, HttpCallback callback) {
        VideoHttpUtil.getClassVideos(mClassId, p, callback);
    }
}
