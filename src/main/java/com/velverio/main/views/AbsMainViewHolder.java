package com.velverio.main.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velverio.common.activity.AbsActivity;
import com.velverio.common.interfaces.LifeCycleListener;

/**
 * A page of the main screen: inflates getLayoutId() for its parent, runs init() once, follows the
 * hosting activity's lifecycle after subscribeActivityLifeCycle(), and loads its data on each visit.
 */
public abstract class AbsMainViewHolder implements LifeCycleListener {
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    protected boolean mShowed;
    protected boolean mFirstLoadData = true;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected abstract int getLayoutId();

    public void init() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void addToParent() {
        if (mParentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    public void subscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).addLifeCycleListener(this);
        }
    }

    /**
     * True once, for the first load or after the flag was set again; reading it clears it.
     */
    public boolean isFirstLoadData() {
        boolean first = mFirstLoadData;
        mFirstLoadData = false;
        return first;
    }

    public void loadData() {
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public void release() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).removeLifeCycleListener(this);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
