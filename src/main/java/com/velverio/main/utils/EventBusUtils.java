/*
 * Posts any object to EventBus's default bus, for its registered subscribers.
 */
package com.velverio.main.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
