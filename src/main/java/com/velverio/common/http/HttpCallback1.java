/*
 * Gives OkGo requests a shared response pipeline: convertResponse parses the body into a JsonBean1
 * with fastjson, then onSuccess unpacks it. The abstract three-argument onSuccess runs only when
 * ret is 200, data is non-null and data's code is not 700. Code 700 posts a LoginInvalidEvent on
 * EventBus instead. The other invalid cases are only logged. Subclasses tune behaviour through
 * overridable hooks (showLoadingDialog, createLoadingDialog, useNetWorkError, onNetWorkError,
 * onError). The loading dialog is shown in onStart and dismissed in onFinish and onError.
 */
package com.velverio.common.http;

import android.app.Dialog;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.velverio.common.R;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.utils.L;
import com.velverio.common.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class HttpCallback1 extends AbsCallback<JsonBean1> {
    /**
     * Built by createLoadingDialog on the first start and reused on later starts of the same
     * callback instance.
     */
    private Dialog mLoadingDialog;

    public HttpCallback1() {
    }
    @Override
    public JsonBean1 convertResponse(Response response) throws Throwable {
        // The whole body is read into one string before parsing.
        return JSON.parseObject(response.body().string(), JsonBean1.class);
    }


    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JsonBean1> response) {
        JsonBean1 bean = response.body();
        // The bean is turned back into JSON with Gson only so it can be logged.
        Log.e("Response", "------" + "请求结果数据" + "------" + new Gson().toJson(bean));
        if (bean != null) {
            final int ret = bean.getRet();
            if (200 == ret) {//返回正常
                Data1 data = bean.getData();
                if (data != null) {
                    // In the 700 case the subclass's onSuccess is not called, so callers see no
                    // result for that request.
                    if (700==data.getCode()) {//登录失效
                        //需要重新登录
                        EventBus.getDefault().post(new LoginInvalidEvent());
                    } else {
                        Log.e("Response", "------" + "消息" + "------" + data.getInfo());
                        onSuccess(data.getCode(), data.getMsg(), data.getInfo());
                    }
                } else {//bean.data==null
                    L.e("服务器返回值异常--->ret: " + ret+" msg: " + bean.getMsg());
                }
            } else {//请求成功，返回值有问题
                L.e("服务器返回值异常--->ret: " + ret + " msg: " + bean.getMsg());
            }
        } else {//bean==null
            L.e("服务器返回值异常--->bean = null");
        }
    }

    /**
     * Receives data's code and msg, with info passed as a plain Object for the subclass to
     * interpret.
     */
    public abstract void onSuccess(int code, String msg, Object object);

    @Override
    public void onError(com.lzy.okgo.model.Response<JsonBean1> response) {
        final Throwable exception = response.getException();
        L.e("网络请求错误---->" + exception.getClass() + " : " + exception.getMessage());
        // Only these socket-level exception types get network-error handling; any other exception
        // goes straight to dialog dismissal and onError().
        if (exception instanceof SocketTimeoutException || exception instanceof ConnectException
                || exception instanceof UnknownHostException || exception instanceof UnknownServiceException
                || exception instanceof SocketException) {
            if (useNetWorkError()) {
                onNetWorkError();
            } else {
                // This is the default branch, because useNetWorkError returns false unless a
                // subclass overrides it.
                ToastUtil.show(R.string.load_failure);
            }
        }
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
        onError();
    }
    public boolean useNetWorkError() {
        return false;
    }
    public void onNetWorkError(){

    }
    public void onError() {

    }

    @Override
    public void onStart(Request<JsonBean1, ? extends Request> request) {
        onStart();
    }
    public void onStart(){
        // If showing the dialog throws, the exception is caught and logged so the request still
        // goes ahead; a null from createLoadingDialog ends up here the same way.
        try {
            if (showLoadingDialog()) {
                if(mLoadingDialog ==null){
                    mLoadingDialog=createLoadingDialog();
                }
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            L.e("LoadingDialog---Exception-"+e.getMessage());
        }
    }
    /**
     * A subclass that returns true here should also override createLoadingDialog to supply the
     * dialog.
     */
    public boolean showLoadingDialog(){
        return false;
    }
    public Dialog createLoadingDialog(){
        return null;
    }

    @Override
    public void onFinish() {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }
}
