package com.velverio.shortvideo.activity;

import android.view.View;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.R;
import com.velverio.main.activity.MainActivity;

/**
 * The app's start: loads the config, then opens the main screen and goes. The main screen needs a
 * config, so without one (no server and none stored) it offers to try again.
 */
public class LauncherActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void main() {
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                if (bean == null) {
                    findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
                    return;
                }
                MainActivity.forward(mContext, null);
                finish();
            }
        });
    }

    public void retry(View v) {
        v.setVisibility(View.GONE);
        main();
    }
}
