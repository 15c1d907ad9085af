/*
 * Stand-in for OkGo (com.lzy.okgo), which no Maven repository here serves. Only the members the
 * app calls. Requests go over the network through okhttp3; callbacks run on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /** Calls whose callbacks have not been delivered yet, so cancelTag can still stop them. */
    private final List<Call> mPending = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    /**
     * Cancels every call whose tag equals the one given. A cancelled call delivers no callback
     * at all, not even onError or onFinish.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> calls;
        synchronized (mPending) {
            calls = new ArrayList<>(mPending);
        }
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void addPending(Call call) {
        synchronized (mPending) {
            mPending.add(call);
        }
    }

    public void removePending(Call call) {
        synchronized (mPending) {
            mPending.remove(call);
        }
    }
}
