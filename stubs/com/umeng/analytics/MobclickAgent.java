// Stand-in for Umeng's MobclickAgent (com.umeng.analytics, not served by the registries): keeps
// the events and sign-ins it is given in memory instead of sending them anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MobclickAgent {

    private static final int MAX_EVENTS = 100;
    private static final LinkedList<String> EVENTS = new LinkedList<>();

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        record("signIn " + provider + " " + userId);
    }

    /**
     * The last events recorded, oldest first, such as "event publish_button" or
     * "signIn email 42".
     */
    public static synchronized List<String> getRecentEvents() {
        return new ArrayList<>(EVENTS);
    }

    private static synchronized void record(String event) {
        EVENTS.add(event);
        if (EVENTS.size() > MAX_EVENTS) {
            EVENTS.removeFirst();
        }
    }
}
