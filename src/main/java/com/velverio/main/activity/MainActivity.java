/*
 * Runs the app's main screen: a four-page ViewPager driven by a TabButtonGroup, a
 * SlidingPaneLayout side panel, and EventBus subscribers that react to login, logout, locale,
 * unread-count and game events. Each page gets an empty FrameLayout up front, and its view holder
 * is built lazily by loadPageData the first time the page is shown, then reused. mCurPosition
 * records the checked tab, and every path that switches tabs updates the tab check marks, the
 * pager and mCurPosition by hand. main() runs before onResume, sets mFirstLoad and registers with
 * EventBus; onDestroy unregisters and releases the shared helpers.
 */
package com.velverio.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.tencent.mm.opensdk.utils.Log;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.HtmlConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.activity.WebViewActivity;
import com.velverio.common.adapter.ViewPagerAdapter;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.custom.TabButton;
import com.velverio.common.custom.TabButtonGroup;
import com.velverio.common.event.LocaleEvent;
import com.velverio.common.event.LocationCityEvent;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.common.event.OpenZhuCheEvent;
import com.velverio.common.event.TaskJiangLiEvent;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.utils.DialogUitl;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.LocationUtil;
import com.velverio.common.utils.RouteUtil;
import com.velverio.common.utils.SpUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.VersionUtil;
import com.velverio.common.utils.WordUtil;
import com.velverio.jpush.event.ImUnReadCountEvent;
import com.velverio.jpush.utils.ImMessageUtil;
import com.velverio.jpush.utils.ImPushUtil;
import com.velverio.live.activity.RoomManageActivity;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.dialog.AgentDialogFragment;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.main.presenter.CheckMainStartPresenter;
import com.velverio.main.utils.LoginUtil;
import com.velverio.main.views.AbsMainViewHolder;
import com.velverio.main.views.MainGameViewHolder;
import com.velverio.main.views.MainHomeViewHolder;
import com.velverio.main.views.MainMeViewHolder;
import com.velverio.main.views.MainMessageViewHolder;
import com.velverio.main.views.game.activity.NewGameActivity;
import com.velverio.video.activity.AbsVideoPlayActivity;
import com.velverio.video.http.VideoHttpUtil;
import com.velverio.video.utils.VideoStorge;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Several members used here (mContext, mProcessResultUtil, mConfigBean, canClick, release,
 * checkAndHideCommentView, setAndroidNativeLightStatusBar) are inherited from
 * AbsVideoPlayActivity; tab taps arrive through onItemClick.
 */
public class MainActivity extends AbsVideoPlayActivity implements TabButtonGroup.ActionListener {

    private TabButtonGroup mTabButtonGroup;
    private ViewPager mViewPager;
    /**
     * One FrameLayout per tab, created once in main(); holders attach into these containers, so
     * the pager adapter's list never changes.
     */
    private List<FrameLayout> mViewList;
    /**
     * Indexed by tab position, with four slots; a slot stays null until loadPageData first builds
     * that page's holder.
     */
    private AbsMainViewHolder[] mViewHolders;
    private MainHomeViewHolder mHomeViewHolder;
    private MainGameViewHolder mHomeGameHolder;
    private MainMessageViewHolder mHomeMessageHolder;
    private MainMeViewHolder mMeViewHolder;
    /**
     * Unread-count badge; it is hidden with INVISIBLE rather than GONE, so it keeps its space in
     * the layout.
     */
    private TextView mRedPoint;
    /**
     * Checked tab index; it can be 1 even though the pager never shows page 1, because the game
     * tab only launches an activity.
     */
    private int mCurPosition;
    /**
     * Second tab button, labeled with the "near" string at start and relabeled by setChooseCity.
     */
    private TabButton mCityBtn;
    /**
     * Time of the last tap on the already-selected home tab, or 0 when no double tap is pending.
     */
    private long mClickHomeBtnTime;
    /**
     * Time of the last back press that showed the exit hint.
     */
    private long mLastClickBackTime;
    private CheckMainStartPresenter mCheckMainStartPresenter;
    /**
     * True from the end of main() until the first onResume consumes it.
     */
    private boolean mFirstLoad;
    private SlidingPaneLayout slidingPaneLayout;
    /**
     * Stops the side panel from launching login more than once: set after onPanelSlide forwards to
     * login or after a login succeeds, cleared when the panel closes or login becomes invalid.
     */
    private boolean isOpenCeBian = false;
    /**
     * Whether the last login was a registration, taken from LoginSuccessEvent; in checkAgent it
     * lets the agent dialog appear even when binding is not mandatory.
     */
    private boolean mIsReg;
    /**
     * Static, so the value outlives this activity instance; it is read from SpUtil only while
     * logged out.
     */
    private static boolean firstShowRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the tab bar, pager and side panel, registers for events, then starts config and IM
     * work; page 0 is loaded later in onResume.
     */
    @Override
    protected void main() {
        super.main();
        // Extra written by forward(); when it is non-empty, checkVideo runs after the pager and
        // EventBus are set up.
        String videoId = getIntent().getStringExtra("videoId");
        mTabButtonGroup = findViewById(R.id.tab_group);
        mCityBtn = (TabButton) mTabButtonGroup.getChildAt(1);
        mCityBtn.setText(getString(R.string.main_near));
        mRedPoint = findViewById(R.id.red_point);
        mViewPager = findViewById(R.id.viewPager);
        // A limit of 4 with only four pages keeps every page attached, so swiping never destroys a
        // holder's views.
        mViewPager.setOffscreenPageLimit(4);
        mViewList = new ArrayList<>();
        // Exactly four containers, matching the four tabs and the size of mViewHolders.
        for (int i = 0; i < 4; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Build or refresh the chosen page first, then tell each holder that exists
                // whether it is the visible one; slots still null are skipped.
                loadPageData(position);
                if (mViewHolders != null) {
                    int length = mViewHolders.length;
                    for (int i = 0; i < length; i++) {
                        AbsMainViewHolder vh = mViewHolders[i];
                        if (vh != null) {
                            vh.setShowed(position == i);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabButtonGroup.setActionListener(this);
        // Created after the listener is attached; loadPageData and onPageSelected both tolerate a
        // null array, so an earlier selection simply does nothing.
        mViewHolders = new AbsMainViewHolder[4];
        // Every @Subscribe method below depends on this registration, which onDestroy undoes.
        EventBus.getDefault().register(this);
        checkVersion();
        loginIM();
        if (!TextUtils.isEmpty(videoId)) {
            checkVideo(videoId, null);
        }
        // Stays true until onDestroy sets it back to false.
        CommonAppConfig.getInstance().setLaunched(true);
        mFirstLoad = true;

        slidingPaneLayout = findViewById(R.id.slidingPaneLayout);
        slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(@NonNull View panel, float slideOffset) {
                // Once login has been launched, further slide callbacks are ignored, so one drag
                // does not start LoginActivity many times.
                if (isOpenCeBian) {
                    return;
                }
                if (!CommonAppConfig.getInstance().isLogin()) {
                    isOpenCeBian = true;
                    LoginActivity.forward(mContext);
                    return;
                }
            }

            @Override
            public void onPanelOpened(@NonNull View panel) {
                //未登录时关闭侧栏
                if (!CommonAppConfig.getInstance().isLogin()) {
                    slidingPaneLayout.closePane();
                    return;
                }
                //显示邀请入口
                if (CommonAppConfig.getInstance().isAgentSwitch()) {
                    findViewById(R.id.btn_invite).setVisibility(View.VISIBLE);
                }
                // Refreshes the auth label each time the panel opens: an auth_status equal to the
                // string "1" in the first info element shows authorized, anything else
                // unauthorized. moreClick later reads this label text.
                MainHttpUtil.getBaseInfo(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        TextView authStatus = findViewById(R.id.auth_status);
                        authStatus.setText("1".equals(JSON.parseObject(info[0]).getString("auth_status"))
                                ? R.string.authorized : R.string.unauthorized);
                    }
                });
            }

            @Override
            public void onPanelClosed(@NonNull View panel) {
                // Reset the invite button to match the current agent switch, and re-arm the login
                // check in onPanelSlide.
                findViewById(R.id.btn_invite).setVisibility(CommonAppConfig.getInstance().isAgentSwitch() ? View.VISIBLE : View.GONE);
                isOpenCeBian = false;
            }
        });
        moreView();

        // Only while logged out: the gift candy dialog is shown on every creation of this activity
        // until the stored flag becomes true.
        if (!CommonAppConfig.getInstance().isLogin()) {
            firstShowRegister = SpUtil.getInstance().getBooleanValue("fristShowRegister");
            if (!firstShowRegister) {
                showGiftCandy();
            }
        }

        // A JSON error is ignored and view_home is still sent with whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "android");
        } catch (Exception e) {
        }
        AppLog.onEventV3("view_home", jsonObject);

    }

    /**
     * Layout click handler for the top buttons; it returns early whenever canClick() is false.
     */
    public void mainClick(View v) {
        if (!canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_start) {
            MobclickAgent.onEvent(mContext, "publish_button");
            // Starting is refused while the home holder reports a video publish in progress.
            if (mHomeViewHolder != null && mHomeViewHolder.isVideoPub()) {
                ToastUtil.show(R.string.video_pub_tip);
                return;
            }
            checkStatus();
        } else if (id == R.id.btn_search) {
            SearchActivity.forward(mContext);
        } else if (id == R.id.btn_live_square) {//广场
            LiveSquareActivity.forward(mContext);
        }
    }

    /**
     * Logged-out users go to login; otherwise the presenter is created on first use, shared with
     * startRecordVideo and cancelled in onDestroy.
     */
    private void checkStatus() {
        if (!CommonAppConfig.getInstance().isLogin()) {
            LoginActivity.forward(mContext);
            return;
        }
        if (mCheckMainStartPresenter == null) {
            mCheckMainStartPresenter = new CheckMainStartPresenter(mContext, mProcessResultUtil);
        }
        mCheckMainStartPresenter.checkStatus();
    }

    /**
     * Uses the same lazily created presenter as checkStatus but has no login check of its own and
     * calls the record path.
     */
    public void startRecordVideo() {
        if (mCheckMainStartPresenter == null) {
            mCheckMainStartPresenter = new CheckMainStartPresenter(mContext, mProcessResultUtil);
        }
        mCheckMainStartPresenter.checkStatusStartRecord();
    }

    /**
     * Fetches config asynchronously and keeps it in the inherited mConfigBean. A maintenance
     * switch of 1 shows the notice, and an update dialog appears only when compareVersion(server
     * version, installed version) returns 1; any other result shows nothing.
     */
    private void checkVersion() {
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean configBean) {
                if (configBean != null) {
                    mConfigBean = configBean;
                    if (configBean.getMaintainSwitch() == 1) {
                        DialogUitl.showSimpleTipDialog(mContext, WordUtil.getString(R.string.main_maintain_notice), configBean.getMaintainTips());
                    }
                    Log.e("version", CommonAppConfig.getInstance().getVersion() + "configBean.getVersion()====" + configBean.getVersion());
                    int result = VersionUtil.compareVersion(configBean.getVersion(), CommonAppConfig.getInstance().getVersion());
                    if (result == 1) {
                        VersionUtil.showDialog(mContext, configBean.getUpdateDes(), configBean.getDownloadApkUrl());
                    }
                }
            }
        });
    }

    /**
     * 检查是否开启了邀请机制
     */
    private void checkAgent() {
        // Logged-out users make no request, so the agent switch keeps its previous value.
        if (!CommonAppConfig.getInstance().isLogin()) {
            return;
        }
        MainHttpUtil.checkAgent(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The flags are ints in the first info element, and only the value 1 counts as
                // true.
                if (code == 0 && info.length > 0) {
                    com.alibaba.fastjson.JSONObject obj = JSON.parseObject(info[0]);
                    boolean hasAgent = obj.getIntValue("has_agent") == 1;
                    boolean agentSwitch = obj.getIntValue("agent_switch") == 1;
                    boolean agentMust = obj.getIntValue("agent_must") == 1;
                    // Stored globally whether or not a dialog follows; the side panel reads it to
                    // show or hide the invite button.
                    CommonAppConfig.getInstance().setAgentSwitch(agentSwitch);
                    // The dialog needs all of: no agent yet, the feature on, and either a fresh
                    // registration or mandatory binding; when mandatory it cannot be cancelled.
                    // Example: has_agent 0, agent_switch 1, agent_must 0 with mIsReg false shows
                    // nothing, while mIsReg true shows a cancelable dialog.
                    if (!hasAgent && agentSwitch && (mIsReg || agentMust)) {
                        AgentDialogFragment fragment = new AgentDialogFragment();
                        fragment.setCancelable(!agentMust);
                        fragment.setCaoDan(caoDan);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(fragment, "agentDialog");
                        // The callback can arrive after the activity state is saved, where a plain
                        // commit would throw.
                        ft.commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    /**
     * Shown with showAllowingStateLoss, so it does not fail if state was already saved.
     */
    private void showGiftCandy() {
        //领取糖果
        CongratulationsDialogFragment dialogFragment = CongratulationsDialogFragment.newInstance();
        dialogFragment.showAllowingStateLoss(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Only for logged-in users: uploads the push ID, logs in to IM with the uid and resumes push.
     * It runs from main() and again 2000 ms after each login success.
     */
    private void loginIM() {
        if (CommonAppConfig.getInstance().isLogin()) {
            MainHttpUtil.upUserPush(ImPushUtil.getInstance().getPushID());
            ImMessageUtil.getInstance().loginJMessage(CommonAppConfig.getInstance().getUid());
            ImPushUtil.getInstance().resumePush();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mFirstLoad is set at the end of main(), so only the first onResume after creation starts
        // location, sends device info and loads page 0. ViewPager does not raise onPageSelected
        // for the page shown first, so page 0 is loaded here instead.
        if (mFirstLoad) {
            mFirstLoad = false;
            getLocation();
            MainHttpUtil.setDeviceInfo(CommonAppConfig.getInstance().getDeviceId());
            loadPageData(0);
        }
        // On every resume, if the home tab is showing its sub-page at index 2, the follow list is
        // refreshed.
        if (mCurPosition == 0) {
            if (mHomeViewHolder != null) {
                if (mHomeViewHolder.getCurrentItem() == 2) {
                    mHomeViewHolder.refreshFollow();
                }
            }
        }
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        // Location is started from the callback handed to the permission helper along with the
        // coarse location request.
        mProcessResultUtil.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,}, new Runnable() {
            @Override
            public void run() {
                LocationUtil.getInstance().startLocation();
            }
        });
    }

    /**
     * Unregisters from EventBus first, so no subscriber runs during teardown; it then cancels the
     * getConfig request, stops location and releases the presenter and permission helper.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("getConfig");
        LocationUtil.getInstance().stopLocation();
        if (mProcessResultUtil != null) {
            mProcessResultUtil.release();
        }
        if (mCheckMainStartPresenter != null) {
            mCheckMainStartPresenter.cancel();
        }
        mProcessResultUtil = null;
        // Counterpart of setLaunched(true) in main().
        CommonAppConfig.getInstance().setLaunched(false);
        VideoStorge.getInstance().clear();
        release();
        super.onDestroy();
    }

    /**
     * 跳到MainActivity
     */
    public static void forward(Context context, String videoId) {
        // videoId may be null; main() only checks a video when the extra is non-empty.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * 更新未读消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUnReadCountEvent(ImUnReadCountEvent e) {
        // A null or empty count is ignored, so the badge keeps its last value.
        String unReadCount = e.getUnReadCount();
        if (!TextUtils.isEmpty(unReadCount)) {
            setUnReadCount(unReadCount);
        }
    }

    /**
     * Only the exact string "0" hides the badge; any other string shows it, and the text is set in
     * both cases. Example: "5" shows the badge reading 5, and a later "0" hides it.
     */
    private void setUnReadCount(String unReadCount) {
        if (mRedPoint != null) {
            if ("0".equals(unReadCount)) {
                if (mRedPoint.getVisibility() == View.VISIBLE) {
                    mRedPoint.setVisibility(View.INVISIBLE);
                }
            } else if (mRedPoint.getVisibility() != View.VISIBLE) {
                mRedPoint.setVisibility(View.VISIBLE);
            }
            mRedPoint.setText(unReadCount);
        }
    }


    @Override
    public void onBackPressed() {
        // An open comment view takes the back press first.
        if (checkAndHideCommentView()) {
            return;
        }
        long curTime = System.currentTimeMillis();
        // A press more than 2000 ms after the last hint only shows the hint again and records the
        // time; a press within 2000 ms releases and exits. Example: presses at 10000 and 11500 ms
        // exit, while 10000 and 12500 ms just show the hint twice.
        if (curTime - mLastClickBackTime > 2000L) {
            mLastClickBackTime = curTime;
            ToastUtil.show(R.string.main_click_next_exit);
        } else {
            release();
            super.onBackPressed();
        }
    }

    /**
     * ViewPager滚动到某一位置，开始加载数据
     */
    private void loadPageData(int position) {
        // Builds a page's holder on the first visit, attaches it to that page's FrameLayout and
        // ties it to the activity lifecycle; loadData then runs on every visit, new or reused.
        // position must lie in 0..3 to index the array.
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList != null && position < mViewList.size()) {
                FrameLayout parent = mViewList.get(position);
                if (parent == null) {
                    return;
                }
                // The status bar mode is set here only when a holder is first created, and page 1
                // is the only one that passes true; later visits rely on the callers' own calls.
                if (position == 0) {
                    setAndroidNativeLightStatusBar(this, false);
                    mHomeViewHolder = new MainHomeViewHolder(mContext, parent);
                    vh = mHomeViewHolder;
                } else if (position == 1) {
                    setAndroidNativeLightStatusBar(this, true);
                    mHomeGameHolder = new MainGameViewHolder(mContext, parent);
                    vh = mHomeGameHolder;
                } else if (position == 2) {
                    setAndroidNativeLightStatusBar(this, false);
                    mHomeMessageHolder = new MainMessageViewHolder(mContext, parent);
                    vh = mHomeMessageHolder;
                } else if (position == 3) {
                    setAndroidNativeLightStatusBar(this, false);
                    mMeViewHolder = new MainMeViewHolder(mContext, parent);
                    vh = mMeViewHolder;
                }
                if (vh == null) {
                    return;
                }
                // Stored before loading, so the next visit reuses this holder instead of building
                // a second one.
                mViewHolders[position] = vh;
                vh.addToParent();
                vh.subscribeActivityLifeCycle();
            }
        }
        if (vh != null) {
            vh.loadData();
        }
    }

    /**
     * Sets isOpenCeBian, so the side panel no longer forwards to login until it next closes; the
     * IM login is posted to the main looper with a 2000 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent e) {
        isOpenCeBian = true;
        mIsReg = e.isReg();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginIM();
            }
        }, 2000);
    }

    /**
     * Handed to each AgentDialogFragment built in checkAgent.
     */
    CheckCaoDan caoDan = new CheckCaoDan();

    /**
     * Handles the EventMessage codes; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceMessage(EventMessage message) {
        if (message == null) {
            return;
        }
        if (message.getCode() == EventCode.GET_CANDY_COUNT) {//直播内容监听礼金转账监听
            //打开红包弹框
            if (message.getData() == null) {
                return;
            }
            // The data is parsed as a double, and only positive amounts go on. Example: "0"
            // returns, while "12.5" opens the dialog and then queries chaXunTotal.
            if (Double.parseDouble(message.getData().toString()) <= 0) {
                return;
            }
            // The field is overwritten on each event, so it always points at the newest dialog.
            receiveGiftDialogFragment = ReceviceGiftDialogFragment.newInstance(message.getData().toString());
            receiveGiftDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), receiveGiftDialogFragment.getTag());
            chaXunTotal();
        } else if (message.getCode() == EventCode.GAME_TRADE_BACK_CODE) {
            Log.e(this.getClass().getName(), "GAME_TRADE_BACK_CODE=====" + previousPosition);
            if (mTabButtonGroup != null) {
                if (previousPosition == mCurPosition) {
                    mTabButtonGroup.setCheck(previousPosition, true);
                } else {
                    mTabButtonGroup.setCheck(previousPosition, true);
                    mTabButtonGroup.setCheck(mCurPosition, false);
                }
            }
            mViewPager.setCurrentItem(previousPosition, false);
            setAndroidNativeLightStatusBar(this, false);
            mCurPosition = previousPosition;
        }
    }

    ReceviceGiftDialogFragment receiveGiftDialogFragment;

    /**
     * 查询任务奖励
     */
    void chaXunTotal() {
        // Reads coin from the first info element and posts it as a TaskJiangLiEvent with 1 as the
        // second argument; a non-zero code or empty info posts nothing.
        VideoHttpUtil.jiangLi(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    com.alibaba.fastjson.JSONObject obj = JSON.parseObject(info[0]);
                    String data = obj.getString("coin");
                    EventBus.getDefault().post(new TaskJiangLiEvent(data, 1));
                }
            }
        });
    }

    /**
     * Receives every String posted on EventBus; only "103" and "104" act, and other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceMsg(String msg) {
        if (msg == null) {
            return;
        }
        if (msg.equals("103")) {
            // Same login-dependent launch as tapping tab 1, but previousPosition and the tab
            // checks are left unchanged.
            if (mViewPager != null) {//跳转到游戏 已登录的去游戏，未登录的去登录
                if (CommonAppConfig.getInstance().isLogin()) {
                    NewGameActivity.forward(this);//新游戏大厅
                } else {
                    LoginActivity.forward(this);
                }
            }
        } else if (msg.equals("104")) {
            if (mViewPager != null) {
                // Moves only the pager to page 0; the tab check marks and mCurPosition stay as
                // they were, unlike tabHomeRecommend.
                mViewPager.setCurrentItem(0, false);
                setAndroidNativeLightStatusBar(this, false);
            }
        }
    }

    /**
     * Resets to a logged-out state: re-arms the side panel check, closes the panel, logs out,
     * returns the tab and pager to home and hides the unread badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        isOpenCeBian = false;
        slidingPaneLayout.closePane();
        LoginUtil.logout();
        if (mTabButtonGroup != null) {
            mTabButtonGroup.setCheck(mCurPosition, false);
            mTabButtonGroup.setCheck(0, true);
            mCurPosition = 0;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
            setAndroidNativeLightStatusBar(this, false);
        }
        if (mRedPoint != null && mRedPoint.getVisibility() == View.VISIBLE) {
            mRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * TabButtonGroup callback; it decides between a double-tap refresh, a login redirect,
     * launching the game, or a normal page switch.
     */
    @Override
    public void onItemClick(int position) {
        // Tab 2 is reported before any other check, so the event fires even when login is then
        // required.
        if (position == 2) {
            MobclickAgent.onEvent(mContext, "nitifications_page_scan");
        }
        // Tapping the current tab only matters on the home recommend view: two taps within 500 ms
        // refresh it and reset the timer, so a third tap starts a new pair. Example: taps at 0 and
        // 300 ms refresh; taps at 0 and 700 ms just record 700.
        if (position == mCurPosition) {
            if (isTabHomeRecommend()) {
                long curTime = System.currentTimeMillis();
                if (curTime - mClickHomeBtnTime < 500L) {
                    mClickHomeBtnTime = 0;
                    refreshRecommend();
                } else {
                    mClickHomeBtnTime = curTime;
                }
            }
            return;
        }
        // Switching tabs cancels any pending double tap.
        mClickHomeBtnTime = 0;
        // Tabs 2 and 3 need login; the checked tab stays where it was and login_page_scan is sent
        // with the tab as motivation.
        if (position > 1 && !CommonAppConfig.getInstance().isLogin()) {
            LoginActivity.forward(mContext);
            //登录页事件
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("platform", "android");
                if (position == 2) {
                    jsonObject.put("motivation", "message");
                } else if (position == 3) {
                    jsonObject.put("motivation", "me");
                }
            } catch (Exception e) {
            }
            AppLog.onEventV3("login_page_scan", jsonObject);
            return;
        }
        if (mTabButtonGroup != null) {
            mTabButtonGroup.setCheck(mCurPosition, false);
            mTabButtonGroup.setCheck(position, true);
        }
        if (mViewPager != null) {
            // Tab 1 never moves the pager. It remembers the previous tab in previousPosition and
            // opens NewGameActivity, or LoginActivity when logged out. Position 1 is not caught by
            // the login check above, so both branches are reachable. mCurPosition still becomes 1
            // below.
            if (position == 1) {
                previousPosition = mCurPosition;
                if (CommonAppConfig.getInstance().isLogin()) {//已登录
                    NewGameActivity.forward(this);
                } else {
                    LoginActivity.forward(this);
                }
            } else {
                setAndroidNativeLightStatusBar(this, false);
                mViewPager.setCurrentItem(position, false);
            }
        }
        mCurPosition = position;
    }

    /**
     * Tab to return to after the game tab; written in onItemClick and read by the
     * GAME_TRADE_BACK_CODE branch.
     */
    int previousPosition = 0;

    /**
     * 跳转到首页推荐
     */
    public void tabHomeRecommend() {
        // Forces the home tab, pager page 0 and the home holder's sub-page 0, even when home is
        // already showing; the check marks change only if another tab was checked.
        if (mCurPosition != 0) {
            if (mTabButtonGroup != null) {
                mTabButtonGroup.setCheck(mCurPosition, false);
                mTabButtonGroup.setCheck(0, true);
            }
            mCurPosition = 0;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
            setAndroidNativeLightStatusBar(this, false);
        }
        if (mHomeViewHolder != null) {
            mHomeViewHolder.setCurrentItem(0);
        }
    }

    /**
     * 是否处于首页推荐的位置
     */
    public boolean isTabHomeRecommend() {
        // True on the home tab when the holder is not built yet or shows sub-page 0; onItemClick
        // uses it to gate the double-tap refresh.
        if (mCurPosition != 0) {
            return false;
        }
        return mHomeViewHolder == null || mHomeViewHolder.getCurrentItem() == 0;
    }

    private void refreshRecommend() {
        if (mHomeViewHolder != null) {
            mHomeViewHolder.refreshRecommend();
        }
    }

    /**
     * The more panel starts INVISIBLE and is not shown again anywhere in this class.
     */
    private void moreView() {
        FrameLayout fl = findViewById(R.id.more_fl);
        fl.setVisibility(View.INVISIBLE);
    }

    /**
     * Side panel click handler, dispatched by view id; unknown ids do nothing.
     */
    public void moreClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_profit) {
            RouteUtil.forwardCash();
        } else if (id == R.id.btn_shop) {
            ShopApplyActivity.forward(mContext);
        } else if (id == R.id.btn_invite) {
            //邀请页面
            ConfigBean config = CommonAppConfig.getInstance().getConfig();
            // The URL comes from the module config, parsed through its toString; a missing config
            // object or key returns silently.
            if (config.getApp_module_config() == null) {
                return;
            }
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(config.getApp_module_config().toString());
            String invite_url = null;
            try {
                invite_url = jsonObject.getString("invite_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (invite_url == null) {
                return;
            }
            PayWebViewActivity.forward(mContext, invite_url, LanguageManager.getInstance(this).getSelectLanguageStr());
            // Sent after the page opens, with is_login "1" or "0".
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    jsonObject1.put("is_login", "1");
                } else {
                    jsonObject1.put("is_login", "0");
                }
            } catch (Exception e) {
            }
            AppLog.onEventV3("view_invite_page", jsonObject1);
        } else if (id == R.id.btn_watch) {
            VideoWatchRecordActivity.forward(mContext);
        } else if (id == R.id.btn_shop_record) {
            GoodsRecordActivity.forward(mContext);
        } else if (id == R.id.btn_setting) {
            SettingActivity.forward(mContext);
        } else if (id == R.id.btn_candy) {//充值
            // Recharge opens only when entrance_recharge is exactly the string "1" and
            // recharge_url is present; otherwise nothing happens and no event is sent.
            ConfigBean config = CommonAppConfig.getInstance().getConfig();
            if (config.getApp_module_config() == null) {
                return;
            }
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(config.getApp_module_config().toString());
            String recharge_url = null;
            String entrance_recharge = null;
            try {
                recharge_url = jsonObject.getString("recharge_url");
                entrance_recharge = jsonObject.getString("entrance_recharge");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (entrance_recharge == null) {
                return;
            }
            if (!entrance_recharge.equals("1")) {
                return;
            }
            if (recharge_url == null) {
                return;
            }

            PayWebViewActivity.forward(mContext, recharge_url, LanguageManager.getInstance(this).getSelectLanguageStr());
            JSONObject jsonObject1 = new JSONObject();

            try {
                jsonObject1.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    jsonObject1.put("is_login", "1");
                } else {
                    jsonObject1.put("is_login", "0");
                }
            } catch (Exception e) {
            }
            AppLog.onEventV3("view_desposit", jsonObject1);
        } else if (id == R.id.btn_wallet) {//qianbao
            // The module config must exist before the login check runs, so with no config a
            // logged-out user is not sent to login.
            ConfigBean config = CommonAppConfig.getInstance().getConfig();
            if (config.getApp_module_config() == null) {
                return;
            }
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(config.getApp_module_config().toString());
            if (!CommonAppConfig.getInstance().isLogin()) {
                LoginActivity.forward(mContext);
                //登录页事件
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("platform", "android");
                    jsonObject1.put("motivation", "wallet");
                } catch (Exception e) {
                }
                AppLog.onEventV3("login_page_scan", jsonObject1);
                return;
            }

            String cash_url = null;
            String show_cash = null;
            try {
                cash_url = jsonObject.getString("cash_url");
                show_cash = jsonObject.getString("show_cash");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // show_cash must be exactly "1" and cash_url present; this page opens with an extra
            // false argument that the invite and recharge pages do not pass.
            if (show_cash == null) {
                return;
            }
            if (!show_cash.equals("1")) {
                return;
            }
            if (cash_url == null) {
                return;
            }
            PayWebViewActivity.forward(mContext, cash_url, LanguageManager.getInstance(mContext).getSelectLanguageStr(), false);
        } else if (id == R.id.btn_live_permission) {
            WebViewActivity.forward(mContext, HtmlConfig.LIVE_PERMISSION);
        } else if (id == R.id.btn_room_manage) {
            forwardRoomManage();
        } else if (id == R.id.btn_daily) {
            startActivity(new Intent(mContext, DailyTaskActivity.class));
        } else if (id == R.id.btn_goods_collect) {//商品收藏
            startActivity(new Intent(mContext, GoodsCollectActivity.class));
        } else if (id == R.id.setting_language) {
            SettingLanguage.forward(mContext);
        } else if (id == R.id.setting_auth) {
            TextView auth_status = findViewById(R.id.auth_status);
            // Compares against the label text set in onPanelOpened: only the unauthorized string
            // opens auth, but the auth event is sent in every case.
            if (getString(R.string.unauthorized).equals(auth_status.getText())) {
                RouteUtil.forwardAuth();
            }
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    jsonObject1.put("is_login", "1");
                } else {
                    jsonObject1.put("is_login", "0");
                }
            } catch (Exception e) {
            }
            AppLog.onEventV3("auth", jsonObject1);
        }
    }

    private void forwardRoomManage() {
        mContext.startActivity(new Intent(mContext, RoomManageActivity.class));
    }

    /**
     * Base class hook; the deleted id goes to the home holder only if that holder has been built.
     */
    @Override
    public void finishActivityOnVideoDelete(String videoId) {
        if (mHomeViewHolder != null) {
            mHomeViewHolder.deleteVideoFromPlay(videoId);
        }
    }

    /**
     * Ignored until main() has found the button.
     */
    public void setChooseCity(String cityName) {
        if (mCityBtn != null) {
            mCityBtn.setText(cityName);
        }
    }

    /**
     * Recreates the activity from its own intent with no transition animations, so the videoId
     * extra is replayed and checked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocaleEvent(LocaleEvent e) {
        finish();
        overridePendingTransition(0, 0);
        Intent restartIntent = getIntent();
        startActivity(restartIntent);
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCityEvent(LocationCityEvent e) {
    }

    /**
     * Dialog callback that only posts OpenZhuCheEvent; the work is left to whatever subscribes to
     * it.
     */
    private class CheckCaoDan implements AgentDialogFragment.CaoDan {

        @Override
        public void caoDan() {
            EventBus.getDefault().post(new OpenZhuCheEvent());
        }
    }
}
