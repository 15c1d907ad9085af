/*
 * The "me" tab binds its two text views once in init, then on each loadData fetches the base info.
 * The name comes from the fetched UserBean, while the id line is formatted from the uid already
 * held by CommonAppConfig. Its one click target opens the more screen through ARouter.
 */
package com.velverio.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.bean.UserBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;

/**
 * The "me" tab: the user's name and id, fetched on each visit, and the way to the more page.
 */
public class MainMeViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    private TextView mName;
    private TextView mId;

    public MainMeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me;
    }

    @Override
    public void init() {
        mName = findViewById(R.id.name);
        mId = findViewById(R.id.id_val);
        findViewById(R.id.btn_more).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                // A null bean leaves both views as they were, so a failed fetch keeps whatever
                // name and id were shown before.
                if (bean != null) {
                    mName.setText(bean.getUserNiceName());
                    mId.setText(mContext.getString(R.string.main_me_id, CommonAppConfig.getInstance().getUid()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btn_more has this listener, so any click that arrives here came from that button.
        ARouter.getInstance().build("/main/MoreActivity").navigation(mContext);
    }
}
