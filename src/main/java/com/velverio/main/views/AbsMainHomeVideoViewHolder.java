/*
 * Subclasses supply the feed's key and its page request. init wires the adapter into
 * CommonRefreshView, which asks loadVideos for each page and parses each answer into VideoBean
 * objects. A successful refresh puts its list into VideoStorge under the key. A tap registers a
 * page loader under that same key before it opens the player, and onDestroy removes the key's
 * entry.
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velverio.common.adapter.RefreshAdapter;
import com.velverio.common.bean.VideoBean;
import com.velverio.common.custom.CommonRefreshView;
import com.velverio.common.custom.ItemDecoration;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.interfaces.OnItemClickListener;
import com.velverio.main.R;
import com.velverio.main.adapter.MainHomeNearAdapter;
import com.velverio.video.activity.VideoPlayActivity;
import com.velverio.video.interfaces.VideoScrollDataHelper;
import com.velverio.video.utils.VideoStorge;

import java.util.Arrays;
import java.util.List;

/**
 * A feed of the home tab: a two-column grid of the server's videos, kept in VideoStorge under the
 * feed's key; a tap opens the player on the video once it has been checked.
 */
public abstract class AbsMainHomeVideoViewHolder extends AbsVideoMainViewHolder implements OnItemClickListener<VideoBean> {

    protected CommonRefreshView mRefreshView;
    protected MainHomeNearAdapter mAdapter;

    public AbsMainHomeVideoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * The VideoStorge key of the feed's list.
     */
    protected abstract String getVideoKey();

    /**
     * Fetches page p of the feed; both the grid and the player's scroll helper call it.
     */
    protected abstract void loadVideos(int p, HttpCallback callback);

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_video;
    }

    @Override
    public void init() {
        mAdapter = new MainHomeNearAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_empty_near);
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Only spaces the items; setOnlySetItemOffsetsButNoDraw(true) keeps it from drawing
        // anything.
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 2, 0);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(decoration);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public RefreshAdapter<VideoBean> getAdapter() {
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                loadVideos(p, callback);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                // Arrays.toString joins the info strings as "[a, b]", which JSON.parseArray reads
                // as one array, so each element must be one video object; an empty info gives "[]"
                // and an empty list.
                return JSON.parseArray(Arrays.toString(info), VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) {
                // The load-more callbacks below store nothing, so this refresh list is the only
                // one this class puts into VideoStorge.
                VideoStorge.getInstance().put(getVideoKey(), list);
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> list, int listCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }

    @Override
    public void loadData() {
        // isFirstLoadData clears its flag, so only the first visit triggers initData and later
        // visits keep the loaded list.
        if (isFirstLoadData()) {
            mRefreshView.initData();
        }
    }

    @Override
    public void onItemClick(VideoBean bean, final int position) {
        // The player opens only if checkVideo runs this callback; the uid it passes is not used
        // here.
        checkVideo(bean, new CommonCallback<Integer>() {
            @Override
            public void callback(Integer uid) {
                // Registered before the player opens, so the player can fetch further pages under
                // the same key through loadVideos.
                VideoStorge.getInstance().putDataHelper(getVideoKey(), new VideoScrollDataHelper() {
                    @Override
                    public void loadData(int p, HttpCallback callback) {
                        loadVideos(p, callback);
                    }
                });
                // Passes the tapped video's adapter position and how many pages the grid has
                // loaded so far.
                VideoPlayActivity.forward(mContext, position, getVideoKey(), mRefreshView.getPageCount(), false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the feed's stored list when the holder is destroyed, so it does not outlive this
        // view.
        VideoStorge.getInstance().remove(getVideoKey());
    }
}
