// Stand-in for ByteDance's AppLog (com.bytedance.applog, not served by the registries): keeps the
// events it is given in memory instead of sending them anywhere, and names this device with a
// made-up id.
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class AppLog {

    private static final int MAX_EVENTS = 100;
    private static final LinkedList<String> EVENTS = new LinkedList<>();
    private static final String SSID = UUID.randomUUID().toString();

    private AppLog() {
    }

    /**
     * The id of this install for the analytics service; the same for the life of the process.
     */
    public static String getSsid() {
        return SSID;
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        EVENTS.add(params == null ? event : event + " " + params);
        if (EVENTS.size() > MAX_EVENTS) {
            EVENTS.removeFirst();
        }
    }

    /**
     * The last events recorded, oldest first, each as its name and then its parameters as JSON,
     * such as {@code view_home {"platform":"android"}}.
     */
    public static synchronized List<String> getRecentEvents() {
        return new ArrayList<>(EVENTS);
    }
}
