/*
 * Home feed tab of the followed creators' videos: it gives the base holder the key
 * "videoHomeFollow" and a loader that passes page p to getFollowVideos, and it overrides loadData
 * so that every call goes straight to mRefreshView.initData().
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.velverio.common.http.HttpCallback;
import com.velverio.video.http.VideoHttpUtil;

/**
 * The home tab's videos of the creators the user follows, reloaded on every visit.
 */
public class MainHomeFollowViewHolder extends AbsMainHomeVideoViewHolder {

    public MainHomeFollowViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected String getVideoKey() {
        return "videoHomeFollow";
    }

    @Override
    protected void loadVideos(int p, HttpCallback callback) {
        VideoHttpUtil.getFollowVideos(p, callback);
    }

    @Override
    public void loadData() {
        mRefreshView.initData();
    }
}
