/*
 * Turns each OkGo response into the app's callback methods. convertResponse parses the body into
 * JsonBean, and the success path checks ret, data and code before it calls the abstract onSuccess.
 * The error path logs the exception, shows a toast for network failures and calls the empty
 * onError() hook. A subclass that overrides both showLoadingDialog and createLoadingDialog gets a
 * dialog shown at onStart and dismissed on error or finish; the dialog is made once per callback
 * object and reused.
 */
package com.velverio.common.http;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.velverio.common.R;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.utils.L;
import com.velverio.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.Response;

/**
 * OkGo callback for the app's requests. The body is parsed into JsonBean; ret 200 with data and a
 * code other than 700 reaches onSuccess(code, msg, info), with info never null. Code 700 (login
 * no longer valid) posts LoginInvalidEvent instead. A failed request reaches onError().
 * Everything but the parsing runs on the main thread.
 */
public abstract class HttpCallback extends AbsCallback<JsonBean> {
    private Dialog mLoadingDialog;

    @Override
    public JsonBean convertResponse(Response response) throws Throwable {
        // body().string() reads the whole body at once; a body that is not valid JSON throws here.
        return JSON.parseObject(response.body().string(), JsonBean.class);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JsonBean> response) {
        JsonBean bean = response.body();
        if (bean == null) {
            L.e("Unexpected answer ---> bean = null");
            return;
        }
        // Answers dropped here call neither onSuccess nor onError(), so a subclass that must
        // always clean up does it in onFinish.
        if (bean.getRet() != 200 || bean.getData() == null) {
            L.e("Unexpected answer ---> ret: " + bean.getRet() + " msg: " + bean.getMsg());
            return;
        }
        Data data = bean.getData();
        // Code 700 stops here, so onSuccess(code, ...) never sees it.
        if (data.getCode() == 700) {
            EventBus.getDefault().post(new LoginInvalidEvent());
            return;
        }
        // A missing info becomes an empty array, so info.length can be read without a null check;
        // info[0] still needs a length check.
        String[] info = data.getInfo() != null ? data.getInfo() : new String[0];
        onSuccess(data.getCode(), data.getMsg(), info);
    }

    public abstract void onSuccess(int code, String msg, String[] info);

    @Override
    public void onError(com.lzy.okgo.model.Response<JsonBean> response) {
        Throwable exception = response.getException();
        L.e("Request failed ---> " + exception.getClass() + " : " + exception.getMessage());
        // Only these network exceptions show the load-failure toast; anything else, a parse
        // failure for one, is only logged.
        if (exception instanceof SocketTimeoutException || exception instanceof ConnectException
                || exception instanceof UnknownHostException || exception instanceof UnknownServiceException
                || exception instanceof SocketException) {
            ToastUtil.show(R.string.load_failure);
        }
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        onError();
    }

    public void onError() {

    }

    @Override
    public void onStart(Request<JsonBean, ? extends Request> request) {
        // If createLoadingDialog returns null, show() throws here and is only logged, so the
        // request goes on without a dialog.
        try {
            if (showLoadingDialog()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = createLoadingDialog();
                }
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            L.e("LoadingDialog---Exception-" + e.getMessage());
        }
    }

    /**
     * Override this together with createLoadingDialog; by default no dialog is shown.
     */
    public boolean showLoadingDialog() {
        return false;
    }

    public Dialog createLoadingDialog() {
        return null;
    }

    @Override
    public void onFinish() {
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
