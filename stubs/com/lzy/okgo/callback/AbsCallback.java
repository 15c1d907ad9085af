/*
 * Stand-in for OkGo's com.lzy.okgo.callback.AbsCallback. convertResponse runs on a network
 * thread; the other methods run on the main thread: onStart, then onSuccess or onError, then
 * onFinish.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
