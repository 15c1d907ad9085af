/*
 * Second step of phone login: shows the area code and number taken from the intent, requests a
 * code, locks resending for a 60-second countdown, and submits the typed code. On success it
 * stores the uid and token and posts LOGIN_SUCCESS. Whether the user is new is decided by an empty
 * country field in the response. New users go to WelcomeActivity. Returning users trigger
 * LoginSuccessEvent, and the screen closes once the base-info fetch answers.
 */
package com.velverio.main.views.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class PhoneCodeActivity extends AbsActivity implements TextWatcher {
    TextView tv_phone, tv_send_code;
    EditText edt_code;
    Button btn_login;
    String phone, acode;
    CodeCountDownTimer codeCountDownTimer = null;

    public static void forward(Context context, String phone, String acode) {
        Intent intent = new Intent(context, PhoneCodeActivity.class);
        intent.putExtra("phone", phone);
        // The keys "phone" and "acode" must match the getStringExtra calls in main.
        intent.putExtra("acode", acode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected void main() {
        super.main();
        phone = getIntent().getStringExtra("phone");
        acode = getIntent().getStringExtra("acode");
        setAndroidNativeLightStatusBar(this, true);
        tv_phone = findViewById(R.id.tv_phone);
        tv_send_code = findViewById(R.id.tv_send_code);
        edt_code = findViewById(R.id.edt_code);
        btn_login = findViewById(R.id.btn_login);

        edt_code.addTextChangedListener(this);
        // With acode "44" and phone "7700", the label reads the tip text, then " +44 7700".
        tv_phone.setText(getResources().getString(R.string.account_login_phone_code_tip1) + " +" + acode + " " + phone);
        validateBtn();
    }

    /**
     * 点击获取验证码
     */
    public void sendCodeClick(View view) {
        MainHttpUtil.getLoginEmailCode(phone, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Resending is locked and the countdown starts only on code 0. The server's
                // message is shown as a toast either way.
                if (code == 0) {
                    tv_send_code.setEnabled(false);
                    startTimer();
                }

                ToastUtil.show(msg);
            }
        });
    }
    /**
     *登录按钮点击 提交登录接口
     */
    public void loginClick(View view) {
        // Sends the AppLog SSID, the number and the typed code. The reply goes to onLoginSuccess.
        MainHttpUtil.loginEmail(AppLog.getSsid(), phone, edt_code.getText().toString(), new HttpCallback() {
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
        // Success requires code 0 and at least one info element holding the JSON login object.
        if (code == 0 && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            String uid = obj.getString("id");
            String token = obj.getString("token");
            // country is the field that separates new users from returning ones below.
            String country = obj.getString("country");
            boolean isReg = false;
            // Only an isreg value of 1 counts as registered. Any other value, or a missing key,
            // gives false.
            if (obj.getIntValue("isreg") == 1) {
                isReg = true;
            }
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            CommonAppConfig.getInstance().setmIsReg(isReg);
            MobclickAgent.onProfileSignIn("phone", uid);
            // Event LOGIN_SUCCESS makes PhoneLoginActivity finish, so going back skips the number form.
            EventBusUtils.post(new EventMessage(EventCode.LOGIN_SUCCESS));
            // A null or empty country sends the user to WelcomeActivity with uid and isReg, and
            // this screen closes at once.
            if (country == null || "".equals(country)) {//注册成功
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("isReg", isReg);
                startActivity(intent);
                finish();
            } else {//登录成功
                EventBus.getDefault().post(new LoginSuccessEvent(uid, isReg));
                // A returning user's screen stays open until the base-info callback calls finish.
                getBaseUserInfo();
            }
        } else {
            // On failure only a toast is shown, and the user stays here to retry.
            ToastUtil.show(msg);
        }
    }


    /**
     * 获取用户信息
     */
    private void getBaseUserInfo() {
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                // The screen closes whenever the callback runs, without looking at bean.
                finish();
            }
        });
    }


    /**
     * 开始计时
     */
    private void startTimer() {
        if (codeCountDownTimer == null) {
            // A countdown of 60000 ms that ticks every 1000 ms.
            codeCountDownTimer = new CodeCountDownTimer(60000, 1000);
        } else {
            // The earlier timer is cancelled so only one countdown updates the label.
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
            codeCountDownTimer = new CodeCountDownTimer(60000, 1000);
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

            // Whole seconds, rounded down by integer division. For example, 59500 ms is shown as
            // "59S".
            tv_send_code.setText(millisUntilFinished / 1000 + "S");
            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.gray_7f));
        }

        @Override
        public void onFinish() {
            // The label, its colour and its enabled state are restored so a new code can be
            // requested.
            tv_send_code.setText(mContext.getResources().getString(R.string.account_login_email_code_send));
            tv_send_code.setTextColor(mContext.getResources().getColor(R.color.black_33));
            tv_send_code.setEnabled(true);
        }
    }

    private void validateBtn() {
        // Enabled only while the code field is non-empty. No length or format rule is applied.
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
        // Stops the countdown so it no longer touches the views after destruction.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
    }

}
