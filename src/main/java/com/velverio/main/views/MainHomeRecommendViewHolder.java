/*
 * Home feed tab of recommended videos, with two extra entry points for its host: refreshRecommend
 * restarts the list through mRefreshView.initData(), and deleteVideoFromPlay drops one video from
 * the adapter's list.
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.velverio.common.bean.VideoBean;
import com.velverio.common.http.HttpCallback;
import com.velverio.video.http.VideoHttpUtil;

import java.util.List;

/**
 * The home tab's recommended videos.
 */
public class MainHomeRecommendViewHolder extends AbsMainHomeVideoViewHolder {

    public MainHomeRecommendViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected String getVideoKey() {
        return "videoHomeRecommend";
    }

    @Override
    protected void loadVideos(int p, HttpCallback callback) {
        VideoHttpUtil.getRecommendVideos(p, callback);
    }

    public void refreshRecommend() {
        mRefreshView.initData();
    }

    /**
     * Edits the list that the adapter returns and removes only the first video whose id matches,
     * then reports that single position to the adapter so later rows shift up; an id that is not
     * found leaves the list unchanged.
     */
    public void deleteVideoFromPlay(String videoId) {
        List<VideoBean> list = mAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(videoId)) {
                list.remove(i);
                mAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Whether a video of the user is being published; this app publishes none.
     */
    public boolean isVideoPub() {
        return false;
    }
}
