package com.velverio.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Dispatcher;

/**
 * Starts the main screen as the launcher does (config loaded first), logged in with the account
 * given or logged out for null, and reads what it opens.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static ActivityController<MainActivity> start(String account) {
        StandIn.server();
        // Allowed beforehand, the location starts at once rather than after a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (account == null) {
            CommonAppConfig.getInstance().clearLoginInfo();
        } else {
            StandIn.login(account);
        }
        AtomicBoolean loaded = new AtomicBoolean();
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                loaded.set(bean != null);
            }
        });
        StandIn.await(loaded::get);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Waits until no request is under way and every answer has been handled. */
    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 3; i++) {
            StandIn.await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        }
    }

    public static void tab(Activity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.tab_group)).getChildAt(position).performClick();
    }

    public static boolean checked(Activity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.tab_group)).getChildAt(position).isSelected();
    }

    /** The views of the type in the tree of the view, in order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The class name of the next screen the activity started, or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
