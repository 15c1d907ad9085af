/*
 * First step of email login: collects the address and enables the button only while the field is
 * non-empty. On click it checks the address format, then opens EmailCodeActivity. The screen stays
 * on the back stack, subscribed to the default EventBus, until a LOGIN_SUCCESS message closes it.
 * Registration in main and unregistration in onDestroy must stay paired.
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

import com.velverio.common.activity.AbsActivity;
import com.velverio.common.utils.ToastUtil;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailLoginActivity extends AbsActivity implements TextWatcher {
    EditText edt_email;
    Button btn_code;

    public static void forward(Context context) {
        Intent intent = new Intent(context, EmailLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_login;
    }

    @Override
    protected void main() {
        super.main();
        setAndroidNativeLightStatusBar(this, true);
        // Registering here lets onReceiveMessage close this screen once the code screen reports a
        // successful login. onDestroy unregisters.
        EventBus.getDefault().register(this);
        edt_email = findViewById(R.id.edt_email);
        btn_code = findViewById(R.id.btn_code);

        edt_email.addTextChangedListener(this);
        validate();
        // If the field already has text, the cursor is moved to its end.
        if (!TextUtils.isEmpty(edt_email.getText())) {
            edt_email.setSelection(edt_email.getText().length());
        }
    }


    private void validate() {
        if (!TextUtils.isEmpty(edt_email.getText())) {
            btn_code.setEnabled(true);
        } else {
            btn_code.setEnabled(false);
        }

    }

    public void getCode(View view) {

        // Only clicks from btn_code are handled. Other views that route to this handler do
        // nothing.
        if (view.getId() == R.id.btn_code) {
            // The format is checked only here, on click. The text watcher only checks that the
            // field is not empty.
            if (!StringUtils.checkEmail(edt_email.getText().toString())) {
                ToastUtil.show("Invalid email");
                return;
            }
            EmailCodeActivity.forward(this, edt_email.getText().toString());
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
            // Other event codes fall through the switch and are ignored.
            case EventCode.LOGIN_SUCCESS:

                this.finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
