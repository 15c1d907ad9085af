package com.velverio.jpush.utils;

import com.velverio.common.CommonAppConfig;

/**
 * Stand-in for the app's link to its push service (JPush), which is not part of this app: the
 * device's push id is its device id, and there is no push to pause or resume.
 */
public class ImPushUtil {

    private static ImPushUtil sInstance;

    public static ImPushUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImPushUtil();
        }
        return sInstance;
    }

    public String getPushID() {
        return CommonAppConfig.getInstance().getDeviceId();
    }

    public void resumePush() {
    }
}
