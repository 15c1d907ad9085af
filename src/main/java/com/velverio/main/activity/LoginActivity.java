/*
 * Builds the sign-in screen and carries a third-party login from a button tap to a stored server
 * session. main registers this screen with EventBus, creates one MobLoginUtil, and adds one icon
 * for each type that MobBean.getLoginTypeList returns for LOGIN_TYPES. A tap passes that type to
 * MobLoginUtil. Its success result goes to MainHttpUtil.loginByThird, and the server's reply
 * chooses between the welcome screen and a LoginSuccessEvent. onDestroy undoes the EventBus
 * registration and releases the MobLoginUtil, so those two calls must stay paired with main.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.UserBean;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.mob.LoginData;
import com.velverio.common.mob.MobBean;
import com.velverio.common.mob.MobCallback;
import com.velverio.common.mob.MobLoginUtil;
import com.velverio.common.utils.DpUtil;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.main.views.account.EmailLoginActivity;
import com.velverio.main.views.account.PhoneLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-in screen: phone login, e-mail login, and a button for each third-party sign-in. It
 * closes once a login succeeds: the code screens post event LOGIN_SUCCESS; a third-party login closes it
 * here.
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends AbsActivity {

    /**
     * The third-party sign-ins offered, by MobConst key: the two that MobLoginUtil hands back an
     * identity for.
     */
    private static final String[] LOGIN_TYPES = {"facebook", "google"};

    /**
     * Created once in main and released in onDestroy; every third-party tap goes through this same
     * instance.
     */
    private MobLoginUtil mLoginUtil;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        super.main();
        setAndroidNativeLightStatusBar(this, true);
        // Registering here lets onReceiveMessage close the screen when a code login posts
        // LOGIN_SUCCESS; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mLoginUtil = new MobLoginUtil();
        LinearLayout thirdGroup = findViewById(R.id.login_third);
        // The side of each icon comes from DpUtil.dp2px(48), and each icon gets a third of it as
        // left and right margin: a size of 144 gives 48 on each side.
        int size = DpUtil.dp2px(48);
        for (MobBean bean : MobBean.getLoginTypeList(LOGIN_TYPES)) {
            // The type is held in a final local so the click listener can capture it; the same
            // string is the icon's content description.
            final String type = bean.getType();
            ImageView button = new ImageView(mContext);
            button.setImageResource(bean.getIcon1());
            button.setContentDescription(type);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdLogin(type);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 3, 0, size / 3, 0);
            thirdGroup.addView(button, params);
        }
    }

    public void phoneLoginClick(View view) {
        PhoneLoginActivity.forward(mContext);
    }

    public void emailLoginClick(View view) {
        EmailLoginActivity.forward(mContext);
    }

    /**
     * Only onSuccess does anything here, so an error, a cancel or a finish leaves the screen as it
     * is and shows no message.
     */
    private void thirdLogin(String type) {
        mLoginUtil.execute(type, new MobCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback hands its result over as Object, and this code casts it to
                // LoginData.
                loginByThird((LoginData) data);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }
        }, this);
    }

    /**
     * Logs in to the server with the platform's identity. As after a code login, a new user goes
     * on to complete the profile; a returning one is announced and the screen closes once the
     * base info has come.
     */
    private void loginByThird(LoginData data) {
        // Passes the platform's type, open id, id token, nickname and avatar to the server as they
        // came from LoginData.
        MainHttpUtil.loginByThird(data.getType(), data.getOpenID(), data.getIdToken(), data.getNickName(),
                data.getAvatar(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A non-zero code or an empty info array stops here and shows only the
                        // server's message, so info[0] below is read only after both checks pass.
                        if (code != 0 || info.length == 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // info[0] is parsed as one JSON object; id, token, isreg (1 means
                        // registered) and isnew are read from it.
                        JSONObject obj = JSON.parseObject(info[0]);
                        String uid = obj.getString("id");
                        boolean isReg = obj.getIntValue("isreg") == 1;
                        // The uid and token are stored before the branch, so they are in place
                        // both for WelcomeActivity and for the getBaseInfo call.
                        CommonAppConfig.getInstance().setLoginInfo(uid, obj.getString("token"), true);
                        CommonAppConfig.getInstance().setmIsReg(isReg);
                        // A new user goes to WelcomeActivity with the uid and isReg, and this
                        // screen closes at once.
                        if (obj.getBooleanValue("isnew")) {
                            WelcomeActivity.start(mContext, uid, isReg);
                            finish();
                        } else {
                            // For a returning user, LoginSuccessEvent carries the uid and isReg to
                            // subscribers, and this screen stays open until getBaseInfo calls
                            // back.
                            EventBus.getDefault().post(new LoginSuccessEvent(uid, isReg));
                            MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
                                @Override
                                public void callback(UserBean bean) {
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Runs on the main thread whatever thread posted the event; EventMessage codes other than
     * LOGIN_SUCCESS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage event) {
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches this screen after the login helper has been
        // released.
        EventBus.getDefault().unregister(this);
        mLoginUtil.release();
        super.onDestroy();
    }
}
