package com.velverio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velverio.common.CommonAppConfig;
import com.velverio.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The stand-in server, started once in this JVM, with the app pointed at it, and the waiting
 * that the app's asynchronous HTTP callbacks need under Robolectric.
 */
public final class StandIn {
    private static StandInServer sServer;

    private StandIn() {
    }

    /** Starts the server on a free port the first time, and points the app at it. */
    public static synchronized StandInServer server() {
        if (sServer == null) {
            sServer = new StandInServer();
            try {
                sServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        CommonAppConfig.HOST = sServer.getBaseUrl();
        CommonAppConfig.H5_HOST = sServer.getBaseUrl();
        return sServer;
    }

    /**
     * Starts the app anew as a new process would: the config's memory goes, what is stored stays.
     * Returns the server address that the start chose; the app then points at this server again.
     */
    public static String restart() {
        try {
            Field instance = CommonAppConfig.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RuntimeEnvironment.getApplication().onCreate();
        String host = CommonAppConfig.HOST;
        server();
        return host;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls a service directly, as another client would, and returns the envelope's data. */
    public static JSONObject call(String service, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server().getBaseUrl() + "/appapi/?service=" + service)
                .post(form.build()).build();
        try {
            String body = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
                    .newCall(request).execute().body().string();
            return JSON.parseObject(body).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the account in on the server (another client) and in the app, and returns the uid.
     */
    public static String login(String account) {
        call("Login.getLoginEmailCode", "account", account);
        JSONObject info = call("Login.loginEmail", "account", account,
                "code", server().store().lastCode(account)).getJSONArray("info").getJSONObject(0);
        CommonAppConfig.getInstance().setLoginInfo(info.getString("id"), info.getString("token"), true);
        return info.getString("id");
    }
}
