/*
 * Home feed tab of hot videos: it hands the base holder the fixed key "videoHomeHot" and a loader
 * that forwards the requested page p to VideoHttpUtil.getHotVideos.
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.velverio.common.http.HttpCallback;
import com.velverio.video.http.VideoHttpUtil;

/**
 * The home tab's hot videos.
 */
public class MainHomeHotViewHolder extends AbsMainHomeVideoViewHolder {

    public MainHomeHotViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected String getVideoKey() {
        return "videoHomeHot";
    }

    @Override
    protected void loadVideos(int p, HttpCallback callback) {
        VideoHttpUtil.getHotVideos(p, callback);
    }
}
