package com.velverio.jpush.utils;

import com.velverio.jpush.event.ImUnReadCountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the app's link to its message service (JMessage), which is not part of this app:
 * no message ever arrives, so logging in reports an unread count of 0.
 */
public class ImMessageUtil {

    private static ImMessageUtil sInstance;

    public static ImMessageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImMessageUtil();
        }
        return sInstance;
    }

    public void loginJMessage(String uid) {
        EventBus.getDefault().post(new ImUnReadCountEvent("0"));
    }
}
