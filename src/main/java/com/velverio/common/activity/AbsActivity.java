package com.velverio.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velverio.common.R;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.interfaces.LifeCycleListener;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.ProcessResultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate sets the content view from getLayoutId(), sets mContext
 * and mProcessResultUtil, then calls main(). Registered LifeCycleListeners follow the activity's
 * lifecycle.
 */
public abstract class AbsActivity extends FragmentActivity {

    private static final long CLICK_INTERVAL = 500;

    protected Context mContext;
    protected ProcessResultUtil mProcessResultUtil;
    protected ConfigBean mConfigBean;
    private final List<LifeCycleListener> mLifeCycleListeners = new ArrayList<>();
    private long mLastClickTime;

    /**
     * Each screen takes the chosen language's locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageManager.getInstance(base).setLocal(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mProcessResultUtil = new ProcessResultUtil(this);
        setContentView(getLayoutId());
        main();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onCreate();
        }
    }

    protected abstract int getLayoutId();

    /**
     * Sets up the screen once the content view is in place.
     */
    protected void main() {

    }

    /**
     * False when called again within 500 ms of the last true, so a double tap acts once.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    public ProcessResultUtil getProcessResultUtil() {
        return mProcessResultUtil;
    }

    /**
     * Writes the title into the layout's titleView, if it has one.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        View titleView = findViewById(R.id.titleView);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    /**
     * The handler of a layout's back button (android:onClick="backClick").
     */
    public void backClick(View v) {
        onBackPressed();
    }

    /**
     * Dark status bar icons when dark is true, light ones otherwise.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        if (listener != null && !mLifeCycleListeners.contains(listener)) {
            mLifeCycleListeners.add(listener);
        }
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        mLifeCycleListeners.remove(listener);
    }

    /**
     * The listeners are walked over a copy, so one may remove itself while it is called.
     */
    private List<LifeCycleListener> copyListeners() {
        return new ArrayList<>(mLifeCycleListeners);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onReStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        for (LifeCycleListener listener : copyListeners()) {
            listener.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (LifeCycleListener listener : copyListeners()) {
            listener.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (LifeCycleListener listener : copyListeners()) {
            listener.onDestroy();
        }
        mLifeCycleListeners.clear();
        if (mProcessResultUtil != null) {
            mProcessResultUtil.release();
        }
        super.onDestroy();
    }
}
