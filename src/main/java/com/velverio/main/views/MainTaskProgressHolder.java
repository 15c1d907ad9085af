/*
 * Runs the main screen's task progress area, a ViewPager with three fixed pages: recommend, hot
 * and follow. Each page's holder is built on its first selection and reloaded on every later
 * selection. init moves the header below the status bar and fills the pager. The other methods
 * skip their work until init has run, and getCurrentItem reports 0 until then. mViewHolders
 * follows mViewList by position, and a null entry marks a page that is not built yet. The refresh,
 * delete and publish-check methods call the recommend and follow holders directly, so they have no
 * effect until those pages exist.
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velverio.common.adapter.ViewPagerAdapter;
import com.velverio.common.utils.Tool;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;
import com.velverio.video.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面任务进度
 */

public class MainTaskProgressHolder extends AbsMainViewHolder {
    /**
     * This holder hosts one page per entry in mClassBeanList inside a ViewPager, and builds each
     * page lazily the first time it is loaded.
     */
    private static final int DEFAULT_PAGE_COUNT = 3;
    private ViewPager mViewPager;
    private List<FrameLayout> mViewList;//页面的容器
    private List<AbsMainViewHolder> mViewHolders;//页面
    /**
     * Holders for pages after the fixed three, indexed by page position minus DEFAULT_PAGE_COUNT.
     */
    private List<MainHomeClassViewHolder> mClassViewHolder;
    private MainHomeRecommendViewHolder mRecommendViewHolder;//推荐视频的页面
    private MainHomeHotViewHolder mHotViewHolder;
    private MainHomeFollowViewHolder mFollowViewHolder;

    private ViewPagerAdapter mViewPagerAdapter;
    private int mPage = 1;
    private List<ClassBean> mClassBeanList;
    /**
     * Set only after initData has filled the pager; loadData does nothing before that.
     */
    private boolean mLoadSuc;

    public MainTaskProgressHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_task_progress;
    }

    @Override
    public void init() {
        mViewList = new ArrayList<>();
        mViewHolders = new ArrayList<>();
        mClassViewHolder = new ArrayList<>();
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        LinearLayout top = (LinearLayout) findViewById(R.id.task_progress);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top.getLayoutParams();

        // The top margin equals the status bar height so the header is not drawn under the status
        // bar.
        params.topMargin = Tool.getStatusBarHeight(mContext);
        top.setLayoutParams(params);
        initData();
    }


    /**
     * 初始化固定的三个分类：推荐、热门、关注
     */
    private void initData() {

        mClassBeanList = new ArrayList<>();
        // Negative ids mark the built-in tabs; loadPageData picks the recommend, hot and follow
        // holders by their positions 0, 1 and 2, not by these ids.
        mClassBeanList.add(0, new ClassBean(-1,
                WordUtil.getString(R.string.recommend)));
        mClassBeanList.add(1, new ClassBean(-2,
                WordUtil.getString(R.string.hot)));
        mClassBeanList.add(2, new ClassBean(-3,
                WordUtil.getString(R.string.follow)));
        loadView();//加载了三个页面进去
        mLoadSuc = true;
    }

    /**
     * 填充viewpager,绑定适配器和页面的滑动事件
     */
    private void loadView() {
        int size = mClassBeanList.size();
        for (int i = 0; i < size; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
            // A null slot marks a page whose holder loadPageData has not built yet.
            mViewHolders.add(null);
            // With the three fixed tabs, size is 3, so mClassViewHolder also gets three null
            // slots.
            if (size >= DEFAULT_PAGE_COUNT) {
                mClassViewHolder.add(null);
            }
        }
        if (size > 1) {
            // A limit of size - 1 keeps every page in the pager's retained range, for example 2
            // for three tabs.
            mViewPager.setOffscreenPageLimit(size - 1);//设置viewpager中的页面个数
        }
        // An existing adapter is reused if loadView runs again.
        if (mViewPagerAdapter == null) {//绑定了一个填充好页面的适配器
            mViewPagerAdapter = new ViewPagerAdapter(mViewList);
        }
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds or reloads the selected page first. Then only the holder at the selected
                // position is marked shown, and every other built holder is marked hidden.
                loadPageData(position);
                for (int i = 0, size = mViewHolders.size(); i < size; i++) {
                    AbsMainViewHolder vh = mViewHolders.get(i);
                    if (vh != null) {
                        vh.setShowed(position == i);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is shown without a selection event, so it is built and loaded here directly.
        loadPageData(0);
    }


    /**
     * 滑动页面的时候，初始化对应的页面。
     */
    private void loadPageData(int p) {
        if (mViewHolders == null) {
            return;
        }
        // vh is null only on a page's first visit.
        AbsMainViewHolder vh = mViewHolders.get(p);
        if (vh == null && mViewList != null) {
            FrameLayout frameLayout = mViewList.get(p);
            if (frameLayout == null) {
                return;
            }
            if (p == 0) {//推荐页
                mRecommendViewHolder = new MainHomeRecommendViewHolder
                        (mContext, frameLayout);
                vh = mRecommendViewHolder;
            } else if (p == 1) {//热门页
                mHotViewHolder = new MainHomeHotViewHolder(mContext, frameLayout);
                vh = mHotViewHolder;
            } else if (p == 2) {//关注页
                mFollowViewHolder = new MainHomeFollowViewHolder(mContext, frameLayout);
                vh = mFollowViewHolder;
            } else {//其他页
                // Pages after the fixed three map to index p - DEFAULT_PAGE_COUNT, so page 4 goes
                // to index 1, and are built with the id of mClassBeanList entry p.
                int i = p - DEFAULT_PAGE_COUNT;
                vh = mClassViewHolder.get(i);
                if (vh == null) {
                    mClassViewHolder.add(i, new MainHomeClassViewHolder(
                            mContext, frameLayout, mClassBeanList.get(p).getId()
                    ));
                    vh = mClassViewHolder.get(i);
                }
            }
            // Storing the holder makes later visits skip construction, so attaching to the frame
            // and subscribing to the activity lifecycle happen once per page.
            mViewHolders.set(p, vh);
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }

        if (vh != null) {
            // Runs on every call, so reselecting a page that is already built reloads its data.
            vh.loadData();
        }
    }

    @Override
    public void loadData() {
        if (mViewPager != null && mLoadSuc) {
            // Reloads only the page the pager currently shows.
            loadPageData(mViewPager.getCurrentItem());
        }

    }

    @Override
    public void setShowed(boolean showed) {
        super.setShowed(showed);
        if (mViewHolders != null && mViewPager != null) {
            // Only the current page's holder receives the new visibility.
            AbsMainViewHolder vh = mViewHolders.get(mViewPager.getCurrentItem());
            vh.setShowed(showed);
        }
    }

    /**
     * 刷新  推荐--视频
     */
    public void refreshRecommend() {
        if (mRecommendViewHolder != null) {
            mRecommendViewHolder.refreshRecommend();
        }
    }

    public void refreshFollow() {
        if (mFollowViewHolder != null) {
            // Works only after the follow page at position 2 has been visited at least once.
            mFollowViewHolder.loadData();
        }
    }

    /**
     * 从推荐视频列表中删除视频
     */
    public void deleteVideoFromPlay(String videoId) {
        if (mRecommendViewHolder != null) {
            mRecommendViewHolder.deleteVideoFromPlay(videoId);
        }
    }

    /**
     * 设置viewpager当前的页面
     */
    public void setCurrentItem(int p) {
        if (mViewPager != null && mViewPager.getCurrentItem() != p) {
            // Passing false switches pages without a scroll animation. The guard skips the call
            // when p is already the current page.
            mViewPager.setCurrentItem(p, false);
        }
    }

    public int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        // Returns 0 before init, the position of the first page.
        return 0;
    }

    /**
     * 是否有视频发布
     */
    public boolean isVideoPub() {
        if (mRecommendViewHolder != null) {
            return mRecommendViewHolder.isVideoPub();
        }
        return false;
    }

}
