package com.velverio.common.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velverio.common.CommonAppContext;

/**
 * Opens screens of other modules through their ARouter paths. The application context is passed
 * to navigation(), so ARouter starts each screen in a new task.
 */
public class RouteUtil {

    public static final String PATH_LOGIN = "/main/LoginActivity";
    public static final String PATH_AUTH = "/main/AuthActivity";
    public static final String PATH_CASH = "/main/MyProfitActivity";
    public static final String PATH_USER_HOME = "/main/UserHomeActivity";

    public static void forwardLogin() {
        ARouter.getInstance().build(PATH_LOGIN).navigation(CommonAppContext.sInstance);
    }

    public static void forwardAuth() {
        ARouter.getInstance().build(PATH_AUTH).navigation(CommonAppContext.sInstance);
    }

    public static void forwardCash() {
        ARouter.getInstance().build(PATH_CASH).navigation(CommonAppContext.sInstance);
    }

    /**
     * The user's home page; toUid and flag travel as the extras "toUid" and "flag" (the caller
     * does not say what the flag means).
     */
    public static void forwardUserHome(String toUid, boolean flag) {
        ARouter.getInstance().build(PATH_USER_HOME)
                .withString("toUid", toUid)
                .withBoolean("flag", flag)
                .navigation(CommonAppContext.sInstance);
    }
}
