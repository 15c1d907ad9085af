/*
 * Wraps a RecyclerView in a SmartRefreshLayout and drives paging through the DataHelper the screen
 * supplies. A pull or initData requests page 1 and replaces the adapter's items, while a downward
 * scroll that reaches the bottom requests mPage + 1 and appends. Both loads share the mLoading
 * flag, which turns a load-more away while any request is running. mPage moves only when page 1
 * succeeds or a later page comes back non-empty. setDataHelper must come before initData, since
 * both loads return at once while no helper is set.
 */
package com.velverio.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverio.common.adapter.RefreshAdapter;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;

import java.util.List;

/**
 * A paged list from the server: initData() (or a pull) loads page 1 into the adapter, scrolling to
 * the end loads the next page, and the empty layout shows while the list is empty. The DataHelper
 * makes the requests and the items and hears the results.
 */
public class CommonRefreshView extends FrameLayout {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private int mEmptyLayoutId;
    private View mEmptyView;
    private DataHelper mDataHelper;
    /**
     * Counts from 1: each non-empty next page adds one, so after two such loads it is 3 and the
     * next scroll to the bottom asks for page 4.
     */
    private int mPage = 1;
    /**
     * True from the start of a request until its onFinish; loadMore checks it, initData does not.
     */
    private boolean mLoading;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to scrolling down, and canScrollVertically(1) false means the
                // bottom is reached; each further scroll event there calls loadMore again, which
                // mLoading turns away while a request runs.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
        // The list shows the adapter set here, while both loads fill whatever getAdapter() returns
        // at that time.
        mRecyclerView.setAdapter(dataHelper.getAdapter());
    }

    /**
     * The last page loaded.
     */
    public int getPageCount() {
        return mPage;
    }

    public void setPageCount(int pageCount) {
        // loadMore asks for this value plus one, so setting it moves where the next page starts.
        mPage = pageCount;
    }

    @SuppressWarnings("unchecked")
    public void initData() {
        if (mDataHelper == null) {
            return;
        }
        mLoading = true;
        mDataHelper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code is the server refusing: its message is shown and the current
                // items stay.
                if (code != 0) {
                    ToastUtil.show(msg);
                    mDataHelper.onRefreshFailure();
                    return;
                }
                List list = mDataHelper.processData(info);
                RefreshAdapter adapter = mDataHelper.getAdapter();
                adapter.refreshData(list);
                // Reset only on success, so a failed refresh keeps the paging position of the
                // items still shown.
                mPage = 1;
                showEmpty(list.isEmpty());
                // The helper gets the adapter's whole list after the refresh, while listCount is
                // the size of the page just received.
                mDataHelper.onRefreshSuccess(adapter.getList(), list.size());
            }

            @Override
            public void onError() {
                mDataHelper.onRefreshFailure();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoading = false;
                // finishRefresh(0) ends the pull animation with no delay; it sits in onFinish
                // beside the mLoading reset, so it runs whichever way the request ended.
                mRefreshLayout.finishRefresh(0);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadMore() {
        if (mDataHelper == null || mLoading) {
            return;
        }
        mLoading = true;
        mDataHelper.loadData(mPage + 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    mDataHelper.onLoadMoreFailure();
                    return;
                }
                List list = mDataHelper.processData(info);
                // An empty page leaves mPage as it is, so the same page is asked for again: with
                // mPage 3, an empty page 4 means page 4 is requested on the next scroll to the
                // bottom.
                if (!list.isEmpty()) {
                    mDataHelper.getAdapter().insertList(list);
                    mPage++;
                }
                // Unlike the refresh, the helper gets only the new items here.
                mDataHelper.onLoadMoreSuccess(list, list.size());
            }

            @Override
            public void onError() {
                mDataHelper.onLoadMoreFailure();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoading = false;
            }
        });
    }

    private void showEmpty(boolean empty) {
        // The empty view is inflated the first time a refresh comes back empty, and only if a
        // layout id was set; it is added as a later child of this FrameLayout, so it sits above
        // the list.
        if (mEmptyView == null && empty && mEmptyLayoutId != 0) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, this, false);
            addView(mEmptyView);
        }
        if (mEmptyView != null) {
            // Once inflated, the view is kept and only toggled, so a later non-empty refresh hides
            // it.
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    /**
     * T is the item type; loadData must report to the callback it is given, and processData must
     * return a list, never null, because its isEmpty and size are read.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> list, int listCount);

        void onLoadMoreFailure();
    }
}
