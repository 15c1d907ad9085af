/*
 * Binds a phone number or an email to the account, chosen by the "type" extra: "email" selects
 * email mode, and any other value, or no extra, selects phone mode with a country-code picker. The
 * user first requests a code, which starts a countdown on the code button driven by a main-thread
 * Handler, then submits the address with the code. The country picker is KeyValueListActivity
 * started for a result with request code 1, and onActivityResult turns the returned value into the
 * numeric area code that phone requests send.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.bean.KeyValueBean;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.ToastUtil;
import com.velverio.common.utils.WordUtil;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;

/**
 * 手机号或邮箱绑定
 */
public class BindNumberActivity extends AbsActivity implements View.OnClickListener {

    private LinearLayout countryDown;
    private TextView countryNumber;
    private EditText mEditPhone;
    private EditText mEditCode;
    private TextView mBtnCode;
    private TextView confirm;
    private TextView bondType;
    /**
     * Set to true when a code request is sent, before the server answers, so the bind methods only
     * check that a request was made.
     */
    private boolean mHasGetCode;//是否获取了验证码
    private String mGetCodeAgain;
    private Handler mHandler;
    private static final int TOTAL = 60;
    /**
     * Counts down from TOTAL; the handler puts it back to TOTAL when it reaches zero, so the next
     * countdown starts from 60 again.
     */
    private int mCount = TOTAL;//60S
    private int areaCode = 62;//区号默认62
    /**
     * Created once by whichever code method runs first and then shared by both; the two versions
     * behave the same.
     */
    private HttpCallback mGetCodeCallback;
    private KeyValueBean mCountryArea;
    private String showType;

    /**
     * The type string becomes the "type" extra that main reads to choose email or phone mode.
     */
    public static void start(Context context,String type) {
        Intent intent = new Intent(context, BindNumberActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_number;
    }

    @Override
    protected void main() {
        super.main();
        mGetCodeAgain = WordUtil.getString(R.string.login_get_code_again);
        showType = getIntent().getStringExtra("type");
        bondType = (TextView) findViewById(R.id.bond_type);
        countryDown = (LinearLayout) findViewById(R.id.login_country_down);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mBtnCode = (TextView) findViewById(R.id.btn_get_code);
        confirm = (TextView) findViewById(R.id.btn_login);
        countryNumber = (TextView) findViewById(R.id.login_country_number);
        mBtnCode.setOnClickListener(this);
        confirm.setOnClickListener(this);
        countryDown.setOnClickListener(this);
        if("email".equals(showType)){
            countryDown.setVisibility(View.GONE);
            bondType.setText(getString(R.string.bound_email));
            mEditPhone.setHint(getString(R.string.login_input_email));
        }else {
            countryDown.setVisibility(View.VISIBLE);
            bondType.setText(getString(R.string.bound_phone));
            mEditPhone.setHint(getString(R.string.login_input_phone));
        }

        // Each message takes one from mCount and, while it is above zero, shows it and schedules
        // the next message 1000 ms later. From 60 the first message shows "59s", the 59th shows
        // "1s", and the 60th reaches 0, which shows the retry text, resets the count and enables
        // the button again.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    mBtnCode.setText(mCount + "s");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    mBtnCode.setText(mGetCodeAgain);
                    mCount = TOTAL;
                    if (mBtnCode != null) {
                        mBtnCode.setEnabled(true);
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_get_code) {
            if("email".equals(showType)){
                getLoginEmailCode();
            }else {
                getLoginCode();
            }
        } else if (id == R.id.btn_login) {
            if("email".equals(showType)){
                bindEmail();
            }else {
                bindNumber();
            }
        } else if (id == R.id.login_country_down) {
            // Request code 1 is the value that onActivityResult checks before reading the chosen
            // country.
            KeyValueListActivity.start(this,1);
        }
    }

    /**
     * 使用手机号和验证码绑定
     */
    private void bindNumber() {
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.login_input_phone);
            mEditPhone.requestFocus();
            return;
        }
        if (!mHasGetCode) {
            ToastUtil.show(R.string.login_get_code_please);
            return;
        }
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.login_input_code);
            mEditCode.requestFocus();
            return;
        }
        // The area code is sent as a decimal string; any reply that reaches onSuccess shows the
        // server message and closes the screen.
        CommonHttpUtil.buildMobile(phone, areaCode + "", code,new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                finish();
            }
        });
    }

    private void bindEmail() {
        String email = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(R.string.login_input_email);
            mEditPhone.requestFocus();
            return;
        }
        if (!mHasGetCode) {
            ToastUtil.show(R.string.login_get_code_please);
            return;
        }
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.login_input_code);
            mEditCode.requestFocus();
            return;
        }
        CommonHttpUtil.buildEmail(email,code,new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                finish();
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getLoginCode() {
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.login_input_phone);
            mEditPhone.requestFocus();
            return;
        }
        // Focus moves to the code field before the request goes out, whatever the reply.
        mEditCode.requestFocus();
        if (mGetCodeCallback == null) {
            mGetCodeCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        // Disabling the button until the countdown ends stops repeat requests; the
                        // first message is sent with no delay so the countdown starts at once.
                        mBtnCode.setEnabled(false);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                    ToastUtil.show(msg);
                }
            };
        }
        // The flag is set before the reply, so a failed request still lets the user try to bind.
        mHasGetCode = true;
        MainHttpUtil.getLoginCode(phone, areaCode, mGetCodeCallback);
    }


    private void getLoginEmailCode() {
        String email = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(R.string.login_input_email);
            mEditPhone.requestFocus();
            return;
        }
        mEditCode.requestFocus();
        if (mGetCodeCallback == null) {
            mGetCodeCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        mBtnCode.setEnabled(false);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                    ToastUtil.show(msg);
                }
            };
        }
        mHasGetCode = true;
        MainHttpUtil.getLoginEmailCode(email, mGetCodeCallback);
    }


    @Override
    protected void onDestroy() {
        // Removes pending countdown messages so the handler does not update views after the screen
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick leaves the area code and the label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(intent !=null && 1 == requestCode){
            mCountryArea = (KeyValueBean) intent.getSerializableExtra("keyvalue");
            if (mCountryArea != null) {
                // The value is shown as-is but stored without the plus sign, for example "+44"
                // becomes 44; a value with any other non-digit character would make parseInt
                // throw.
                areaCode = Integer.parseInt(mCountryArea.getValue().replace("+", ""));
                countryNumber.setText(mCountryArea.getValue());
            }
        }
    }
}
