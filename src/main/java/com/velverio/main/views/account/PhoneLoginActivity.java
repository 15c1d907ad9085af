/*
 * First step of phone login: takes a number and an area code and forwards both to
 * PhoneCodeActivity. The area code starts at a fixed default. It changes only when
 * CountryListActivity posts GET_COUNTRY_NAME, which this screen receives through the default
 * EventBus. The same subscription closes the screen on LOGIN_SUCCESS. Registration in main pairs
 * with unregistration in onDestroy.
 */
package com.velverio.main.views.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverio.common.activity.AbsActivity;
import com.velverio.main.R;
import com.velverio.main.bean.CountryInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginActivity extends AbsActivity implements TextWatcher {
    LinearLayout linear_area;
    TextView tv_area;
    EditText edt_phone;
    Button btn_code;
    /**
     * Area code used until a country is picked. It is shown with a "+" prefix and passed on to the
     * code screen.
     */
    String acode = "91";

    public static void forward(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void main() {
        super.main();
        setAndroidNativeLightStatusBar(this, true);
        // Must be registered before CountryListActivity posts its pick, or the new area code would
        // be lost.
        EventBus.getDefault().register(this);
        edt_phone = findViewById(R.id.edt_phone);
        btn_code = findViewById(R.id.btn_code);
        linear_area = findViewById(R.id.linear_area);
        tv_area = findViewById(R.id.tv_area);
        tv_area.setText("+" + acode);
        edt_phone.addTextChangedListener(this);
        validate();
        if (!TextUtils.isEmpty(edt_phone.getText())) {
            edt_phone.setSelection(edt_phone.getText().length());
        }
    }

    public void onClick(View view) {
        // The picked country comes back as event GET_COUNTRY_NAME, handled in onReceiveMessage.
        CountryListActivity.forward(this);
    }

    private void validate() {
        // Both the number and the area code must be non-empty. The country handler changes acode
        // without re-running this check.
        if (!TextUtils.isEmpty(edt_phone.getText()) && !TextUtils.isEmpty(acode)) {
            btn_code.setEnabled(true);
        } else {
            btn_code.setEnabled(false);
        }

    }

    public void getCode(View view) {

        if (view.getId() == R.id.btn_code) {
            // The raw field text is passed on with the current acode. No format check is done on
            // the number.
            PhoneCodeActivity.forward(this, edt_phone.getText().toString(), acode);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validate();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case EventCode.LOGIN_SUCCESS:

                this.finish();
                break;
            case EventCode.GET_COUNTRY_NAME:
                // The cast relies on GET_COUNTRY_NAME carrying a CountryInfo, as
                // CountryListActivity posts it.
                CountryInfo info = (CountryInfo) messageEvent.getData();
                // The label and the stored code are updated together, and only once the views are
                // bound, so the shown code matches the one sent on.
                if (null != tv_area) {
                    tv_area.setText("+" + info.getPhone_code());
                    acode = info.getPhone_code();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
