// Stand-in for ByteDance AppLog's tracker.Tracker (com.bytedance.applog, not served by the
// registries): keeps the clicks, seek-bar releases and web page loads it is told of in memory
// instead of sending them anywhere.
package com.bytedance.applog.tracker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Tracker {

    private static final int MAX_EVENTS = 100;
    private static final LinkedList<String> EVENTS = new LinkedList<>();

    private Tracker() {
    }

    public static void onClick(View view) {
        record("click " + name(view));
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
        record("seek " + name(seekBar) + " " + seekBar.getProgress());
    }

    public static void onPageStarted(WebViewClient client, WebView view, String url, Bitmap favicon) {
        record("pageStarted " + url);
    }

    public static void onPageFinished(WebViewClient client, WebView view, String url) {
        record("pageFinished " + url);
    }

    /**
     * The last events recorded, oldest first, such as "click btn_buy" or
     * "pageFinished https://...".
     */
    public static synchronized List<String> getRecentEvents() {
        return new ArrayList<>(EVENTS);
    }

    private static String name(View view) {
        if (view == null) {
            return "null";
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // an id made at run time
            }
        }
        return view.getClass().getSimpleName();
    }

    private static synchronized void record(String event) {
        EVENTS.add(event);
        if (EVENTS.size() > MAX_EVENTS) {
            EVENTS.removeFirst();
        }
    }
}
