/*
 * Second step of email login: takes the address from the intent, requests a code, counts down
 * before a resend is allowed, then submits the typed code. On success it stores the uid and token,
 * posts event-bus messages, and routes the user. New users go on to WelcomeActivity. Returning
 * users trigger LoginSuccessEvent and a base-info fetch, and the screen closes when that fetch
 * answers. Analytics events record the code request and whether the login succeeded.
 */
package com.velverio.main.views.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.UserBean;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.activity.WelcomeActivity;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.main.utils.EventBusUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EmailCodeActivity extends AbsActivity implements TextWatcher {
    TextView tv_email, tv_send_code;
    EditText edt_code;
    Button btn_login;
    String email;
    /**
     * Holds at most one running countdown. It is null before the first send and after onDestroy.
     */
    CodeCountDownTimer codeCountDownTimer = null;

    public static void forward(Context context, String email) {
        Intent intent = new Intent(context, EmailCodeActivity.class);
        // The key "email" must match the getStringExtra call in main.
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_code;
    }

    @Override
    protected void main() {
        super.main();
        email = getIntent().getStringExtra("email");
        setAndroidNativeLightStatusBar(this, true);
        tv_email = findViewById(R.id.tv_email);
        tv_send_code = findViewById(R.id.tv_send_code);
        edt_code = findViewById(R.id.edt_code);
        btn_login = findViewById(R.id.btn_login);

        edt_code.addTextChangedListener(this);
        tv_email.setText(getResources().getString(R.string.account_login_phone_code_tip1) + " " + email);
        // The login button starts disabled until a code is typed.
        validateBtn();
    }

    /**
     * 点击获取验证码
     */
    public void sendCodeClick(View view) {
        MainHttpUtil.getLoginEmailCode(email, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Resending is locked and the countdown starts only on code 0. The server's
                    // message is shown as a toast in both cases.
                    tv_send_code.setEnabled(false);
                    startTimer();
                }

                ToastUtil.show(msg);
            }
        });

        // This analytics event sits outside the callback, so it is sent as soon as the request is
        // queued, whatever the server later answers.
        JSONObject loginParams = new JSONObject();
        try {
            loginParams.put("platform", "android");
            loginParams.put("motivation", "email");
        } catch (Exception e) {
        }
        // Any exception from put is swallowed, and the event is still sent with whatever
        // parameters were added before it.
        AppLog.onEventV3("get_code", loginParams);
    }
    /**
     *登录按钮点击 提交登录接口
     */
    public void loginClick(View view) {
        // Sends the AppLog SSID, the address and the typed code. The response is handled in
        // onLoginSuccess.
        MainHttpUtil.loginEmail(AppLog.getSsid(),email, edt_code.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                onLoginSuccess(code, msg, info);
            }
        });

    }

    /**
     * 登录完成
     */
    private void onLoginSuccess(int code, String msg, String[] info) {
        // Success requires code 0 and at least one info element. info[0] is a JSON object holding
        // the login fields.
        if (code == 0 && info.length > 0) {
            Log.e(getClass().getName(), "==========loginSuccess=======");
            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(info[0]);
            String uid = obj.getString("id");
            String token = obj.getString("token");
            obj.getString("country");
            String new_reward = obj.getString("new_reward");
            boolean isnew = obj.getBoolean("isnew");
            boolean isReg = false;
            // Only an isreg value of 1 counts as registered. Any other value, or a missing key,
            // leaves isReg false.
            if (obj.getIntValue("isreg") == 1) {
                isReg = true;
            }
            // The uid and token are stored before any event is posted or any screen is opened.
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            CommonAppConfig.getInstance().setmIsReg(isReg);
            MobclickAgent.onProfileSignIn("email", uid);
            // Event LOGIN_SUCCESS makes EmailLoginActivity finish itself, so the back stack does not
            // return to the address form.
            EventBusUtils.post(new EventMessage(EventCode.LOGIN_SUCCESS));
            // new_reward is passed as the event data exactly as the server sent it, as a string.
            EventBusUtils.post(new EventMessage(EventCode.GET_CANDY_COUNT, new_reward));
            EventBusUtils.post(new EventMessage(EventCode.GAME_TRADE_BACK_CODE));
            // New users go to WelcomeActivity; the success analytics below are sent for both.
            if (isnew) {//注册成功
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("isReg", isReg);
                startActivity(intent);
                finish();
            } else {//登录成功
                EventBus.getDefault().post(new LoginSuccessEvent(uid, isReg));
                // A returning user's screen stays open until getBaseUserInfo's callback calls
                // finish.
                getBaseUserInfo();
            }

            // The login analytics event is sent after routing for both new and returning users,
            // with is_new set to "1" or "0".
            JSONObject loginParams = new JSONObject();
            try {
                loginParams.put("platform", "android");
                loginParams.put("type", "email");
                loginParams.put("is_success", "1");
                if (isnew)
                    loginParams.put("is_new", "1");
                else
                    loginParams.put("is_new", "0");
            } catch (Exception e) {
            }
            AppLog.onEventV3("login", loginParams);
        } else {
            // Failure path: shows the server message and logs the login with is_success "0". The
            // screen stays open so the user can retry.
            ToastUtil.show(msg);
            JSONObject loginParams = new JSONObject();
            try {
                loginParams.put("platform", "android");
                loginParams.put("type", "email");
                loginParams.put("is_success", "0");
            } catch (Exception e) {
            }
            AppLog.onEventV3("login", loginParams);
        }
    }


    /**
     * 获取用户信息
     */
    private void getBaseUserInfo() {
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                // The screen closes as soon as the callback fires, whatever bean is passed.
                finish();
            }
        });
    }


    /**
     * 开始计时
     */
    private void startTimer() {
        if (codeCountDownTimer == null) {
            // Runs 60000 ms in total and ticks every 1000 ms.
            codeCountDownTimer = new EmailCodeActivity.CodeCountDownTimer(60000, 1000);
        } else {
            // Any earlier countdown is cancelled first, so two timers never write to the same
            // label.
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
            codeCountDownTimer = new EmailCodeActivity.CodeCountDownTimer(60000, 1000);
        }
        codeCountDownTimer.start();
    }

    /**
     * 计时器
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction, so 4999 ms remaining is shown as "4S".
            tv_send_code.setText(millisUntilFinished / 1000 + "S");
            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.gray_7f));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the send label's text and colour are restored and it is
            // enabled again.
            tv_send_code.setText(mContext.getResources().getString(R.string.account_login_email_code_send));
            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.black_33));
            tv_send_code.setEnabled(true);
        }
    }

    private void validateBtn() {
        // The only check is that the field is non-empty. The code's length and format are not
        // checked here.
        if (!TextUtils.isEmpty(edt_code.getText())) {
            btn_login.setEnabled(true);
        } else {
            btn_login.setEnabled(false);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validateBtn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so it no longer ticks after the activity is destroyed.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
    }
}
