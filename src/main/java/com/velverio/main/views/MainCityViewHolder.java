/*
 * Shows a two-column grid of videos for one city, fetched page by page through
 * MainHttpUtil.getNearbyVideoList by way of the DataHelper given to CommonRefreshView. mCityVal is
 * shared state: the list requests, the player's paging helper and the adapter's location flag all
 * read it, and it is changed either by the city picker result or by updateCity. Each refreshed
 * list is kept in VideoStorge under "videoHomeCity". Clicking an item registers a paging helper
 * under that same key and opens VideoPlayActivity at that position and page. The player's insert
 * and page events come back over EventBus to keep the adapter and the page count in step. init
 * registers with EventBus and onDestroy undoes it.
 */
package com.velverio.main.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.adapter.RefreshAdapter;
import com.velverio.common.bean.VideoBean;
import com.velverio.common.custom.CommonRefreshView;
import com.velverio.common.custom.ItemDecoration;
import com.velverio.common.event.FollowEvent;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.ActivityResultCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.interfaces.OnItemClickListener;
import com.velverio.common.utils.L;
import com.velverio.common.utils.ProcessResultUtil;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;
import com.velverio.main.activity.ChooseCityActivity;
import com.velverio.main.activity.MainActivity;
import com.velverio.main.adapter.MainHomeNearAdapter;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.video.activity.VideoPlayActivity;
import com.velverio.video.event.VideoInsertListEvent;
import com.velverio.video.event.VideoScrollPageEvent;
import com.velverio.video.interfaces.VideoScrollDataHelper;
import com.velverio.video.utils.VideoStorge;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页内容 附近
 */

public class MainCityViewHolder extends AbsVideoMainViewHolder implements OnItemClickListener<VideoBean>, View.OnClickListener {

    /**
     * Grid list that drives paging; it calls the DataHelper set in init for the adapter, each page
     * request and the result handling.
     */
    private CommonRefreshView mRefreshView;
    private MainHomeNearAdapter mAdapter;

    /**
     * City sent with every nearby-video request; starts as the configured city and is replaced by
     * the picker or updateCity.
     */
    private String mCityVal;
    private TextView mTitleView;
    private TextView mCityView;
    /**
     * Created on the first city-button click and reused for every later picker launch.
     */
    private ActivityResultCallback mChooseCityResultCallback;
    /**
     * Set by onPause so that only a resume after a real pause asks for a reload.
     */
    private boolean mPaused;
    /**
     * Built lazily on the first item click; the player pages through this helper, so it must query
     * the same city as the grid.
     */
    private VideoScrollDataHelper mVideoScrollDataHelper;

    public MainCityViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_city;
    }

    @Override
    public void init() {
        mTitleView = (TextView) findViewById(R.id.titleView);
        mCityVal = CommonAppConfig.getInstance().getCity();
        if (!TextUtils.isEmpty(mCityVal)){
            int lengOfCity = mCityVal.length();
            mCityVal = mCityVal.substring(0, lengOfCity);
        }
        Resources resources = mContext.getResources();
        mTitleView.setText(resources.getString(R.string.main_near));
        mCityView = (TextView) findViewById(R.id.city_name);
        mCityView.setText(mCityVal);
        //城市切换
        findViewById(R.id.btn_choose_city).setOnClickListener(this);

        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_empty_near);
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Offsets only, no drawing, so items get a 2-unit gap without a divider line.
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 2, 0);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(decoration);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public RefreshAdapter<VideoBean> getAdapter() {
                if (mAdapter == null) {
                    mAdapter = new MainHomeNearAdapter(mContext);
                    // Location is shown only while the list is for the user's own configured city;
                    // an empty city hides it.
                    mAdapter.setShowLocation(!TextUtils.isEmpty(mCityVal) && mCityVal.equals(CommonAppConfig.getInstance().getCity()));
                    //点击上面的子项时执行的操作在这里
                    mAdapter.setOnItemClickListener(MainCityViewHolder.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getNearbyVideoList(p, mCityVal, callback);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                // Arrays.toString joins the entries as "[a, b]", so {"{..}","{..}"} becomes the
                // JSON array "[{..}, {..}]" for fastjson.
                return JSON.parseArray(Arrays.toString(info), VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) {
                // Stores each refreshed first page under the key the player and the events below
                // use; load-more results are not stored here.
                VideoStorge.getInstance().put("videoHomeCity", list);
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
        // Must follow the view setup, since the handlers below touch mAdapter and mRefreshView as
        // soon as events arrive.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInsertListEvent(VideoInsertListEvent e) {
        // Only events for this list's storage key apply; other lists use other keys.
        if ("videoHomeCity".equals(e.getKey())) {
            if (mAdapter != null) {
                // The player appends to the shared stored list, so the grid is told of the
                // inserted range rather than reloading.
                mAdapter.notifyItemRangeInserted(e.getStartPosition(), e.getInsertCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoScrollPageEvent(VideoScrollPageEvent e) {
        if ("videoHomeCity".equals(e.getKey())) {
            if (mRefreshView != null) {
                // Keeps the grid's next page in step with pages the player has already fetched, so
                // loading more does not ask again for those pages.
                mRefreshView.setPageCount(e.getPage());
            }
        }
    }

    /**
     * 关注后重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // Does not reload now; it only makes the next loadData, such as the one run from onResume,
        // refresh the list.
        mFirstLoadData = true;
    }

    /**
     * 登录成功后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent e) {
        if (mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void loadData() {
        // Skips the request unless the base class reports a first load pending or onFollowEvent
        // has set the flag again.
        if (!isFirstLoadData()) {
            return;
        }
        if (mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void onItemClick(final VideoBean bean, final int position) {
        checkVideo(bean, new CommonCallback<Integer>() {
            @Override
            public void callback(Integer uid) {
                // The grid's page count is passed so the player continues paging from there; page
                // 1 if the view is missing.
                int page = mRefreshView != null ? mRefreshView.getPageCount() : 1;
                if (mVideoScrollDataHelper == null) {
                    mVideoScrollDataHelper = new VideoScrollDataHelper() {
                        @Override
                        public void loadData(int p, HttpCallback callback) {
                            MainHttpUtil.getNearbyVideoList(p, mCityVal, callback);
                        }
                    };
                }
                L.e("---position---"+position);
                // Registered before the player starts so that it can find the helper under the key
                // it is given.
                VideoStorge.getInstance().putDataHelper("videoHomeCity", mVideoScrollDataHelper);
                VideoPlayActivity.forward(mContext, position, "videoHomeCity", page, false);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending list request so that its callback cannot reach this holder after
        // teardown.
        MainHttpUtil.cancel("getNearbyVideoList");
        EventBus.getDefault().unregister(this);
        mVideoScrollDataHelper = null;
        // Drops the shared list so that the player cannot read stale data for this key.
        VideoStorge.getInstance().remove("videoHomeCity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag, because loading on first show is left to the
        // caller of loadData.
        if (mPaused) {
            loadData();
        }
        mPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onClick(View v) { //选择城市
        Tracker.onClick(v);
        // Assumes the holder lives inside MainActivity; the picker result is routed through that
        // activity's helper.
        ProcessResultUtil processResultUtil = ((MainActivity) mContext).getProcessResultUtil();
        if (processResultUtil != null) {
            if (mChooseCityResultCallback == null) {
                mChooseCityResultCallback = new ActivityResultCallback() {
                    @Override
                    public void onSuccess(Intent intent) {
                        if (intent != null) {
                            String toName = intent.getStringExtra("toName");
                            if (!TextUtils.isEmpty(toName)) {
                                mCityVal = toName;
                                // For example, picking the user's own configured city turns
                                // location display back on.
                                mAdapter.setShowLocation(mCityVal.equals(CommonAppConfig.getInstance().getCity()));
                                if (mCityView != null) {
                                    mCityView.setText(toName);
                                }
                                // A name of three or more characters is replaced by the "near"
                                // text for the title and for MainActivity, while the city label
                                // keeps the full name.
                                if (toName.length() >= 3) {
                                    toName = WordUtil.getString(R.string.near);
                                }
                                if (mTitleView != null) {
                                    mTitleView.setText(toName);
                                }
                                ((MainActivity) mContext).setChooseCity(toName);
                                if (mRefreshView != null) {
                                    // A new city means a full reload from page 1 with the new
                                    // mCityVal.
                                    mRefreshView.initData();
                                }
                            }
                        }
                    }
                };
            }
            processResultUtil.startActivityForResult(new Intent(mContext, ChooseCityActivity.class), mChooseCityResultCallback);
        }
    }

    /**
     * 从外部传入的控制头部城市变化时需要调用这个方法
     */
    public void updateCity(String city) {
        // mCityVal, which later requests use, takes the passed city. The title shows names of
        // under three characters as is and the "near" text otherwise.
        mCityVal = city;
        mAdapter.setShowLocation(!TextUtils.isEmpty(mCityVal) && mCityVal.equals(CommonAppConfig.getInstance().getCity()));
        if (mTitleView != null) {
            if (!TextUtils.isEmpty(mCityVal) && mCityVal.length() < 3) {
                mTitleView.setText(mCityVal);
            } else {
                mTitleView.setText(WordUtil.getString(R.string.near));
            }
        }
        if (mCityView != null) {
            mCityView.setText(city);
        }
    }
}
