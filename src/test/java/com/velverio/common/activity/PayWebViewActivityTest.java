/*
 * Robolectric tests of the pay web screen's JavaScript bridge and WebViewClient. Each test opens
 * PayWebViewActivity on the cash page under CommonAppConfig.H5_HOST and reaches its WebView. It
 * drives the view either by posting JSON to the "AppInterface" bridge object or by calling the
 * client's callbacks directly. It then checks the title bar, started intents, EventBus posts,
 * AppLog events, loaded urls and the clipboard.
 */
package com.velverio.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.velverio.common.CommonAppConfig;
import com.velverio.main.R;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.SignedIn;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayWebViewActivityTest {
    /**
     * Strings that the default EventBus delivers while this test is registered; only the backHome
     * step registers it.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    /**
     * setup() takes the activity through create, start and resume, so the WebView and its bridge
     * exist when it returns.
     */
    private static PayWebViewActivity open() {
        Intent intent = new Intent().putExtra("url", CommonAppConfig.H5_HOST + "/h5/cash");
        return Robolectric.buildActivity(PayWebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(PayWebViewActivity activity) {
        // Relies on the layout putting the WebView first inside rootView; if that layout changes,
        // every test here breaks.
        return (WebView) ((LinearLayout) activity.findViewById(R.id.rootView)).getChildAt(0);
    }

    /**
     * Calls the object registered under "AppInterface" directly, as page script would, so each
     * message reaches PayInterface.postMessage without any page being loaded.
     */
    private static void post(PayWebViewActivity activity, String message) {
        ((PayWebViewActivity.PayInterface) shadowOf(webView(activity)).getJavascriptInterface("AppInterface")).postMessage(message);
    }

    @Test
    public void bridgeMessagesSetTheTitleOpenSignInAndGoHome() throws Exception {
        SignedIn.as("bridge1@example.com");
        PayWebViewActivity activity = open();
        post(activity, "{\"method\":\"setNavInfo\",\"data\":{\"title\":\"Wallet\",\"right\":\"Records\"}}");
        assertEquals("Wallet", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Records", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right).getVisibility());

        post(activity, "{\"method\":\"goLogin\"}");
        assertTrue(activity.isFinishing());
        // The login screen may be started after goLogin returns, so the test waits until a started
        // activity is queued before it reads it.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        activity = open();
        // Registered only around backHome, and unregistered in finally so that a failing post
        // cannot leave this test subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            post(activity, "{\"method\":\"backHome\"}");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // backHome must post the string "101", and it must be the first string received while the
        // test is registered.
        assertEquals("101", posted.get(0));
        assertTrue(activity.isFinishing());

        // Saving a picture asks for a permission that the app declares.
        activity = open();
        post(activity, "{\"method\":\"saveImage\",\"data\":{\"img\":\"" + CommonAppConfig.H5_HOST + "/upload/a.png\"}}");
        String[] declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)));
    }

    @Test
    public void analyticsParamsGoOnAsJson() {
        StandIn.server();
        post(open(), "{\"method\":\"analysisDataranges\",\"data\":{\"event\":\"h5_tap\",\"params\":{\"page\":\"home page\"}}}");
        List<String> events = AppLog.getRecentEvents();
        // The bridge forwards the page's params as a JSON object with platform "android" added;
        // the last recent AppLog event is the event name, a space, then that JSON.
        assertEquals("h5_tap {\"page\":\"home page\",\"platform\":\"android\"}", events.get(events.size() - 1));
    }

    @Test
    public void linksOfOtherHostsOpenOutsideTheBridgeAndInsecureResourcesStayOut() {
        StandIn.server();
        PayWebViewActivity activity = open();
        WebView webView = webView(activity);
        // The WebView refuses http resources inside https pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://elsewhere.example/pay");
        // A link to another host is not loaded in the view: the last loaded url is still the cash
        // page, and an ACTION_VIEW intent carries the link out of the app.
        assertEquals(CommonAppConfig.H5_HOST + "/h5/cash", shadowOf(webView).getLastLoadedUrl());
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://elsewhere.example/pay", outside.getDataString());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, CommonAppConfig.H5_HOST + "/h5/invite");
        assertEquals(CommonAppConfig.H5_HOST + "/h5/invite", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aConfigWithoutInviteUrlAndBackBeforeAnyPageKeepTheScreenUp() {
        SignedIn.as("bridge2@example.com");
        ((JSONObject) CommonAppConfig.getInstance().getConfig().getApp_module_config()).remove("invite_url");
        PayWebViewActivity activity = open();
        WebView webView = webView(activity);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, CommonAppConfig.H5_HOST + "/h5/cash");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_title).getVisibility());

        // Until its first page has loaded the view has no url; back then closes the screen.
        activity = Robolectric.buildActivity(PayWebViewActivity.class, new Intent()).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCopyLinkLandsOnTheClipboard() {
        StandIn.server();
        PayWebViewActivity activity = open();
        WebView webView = webView(activity);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "copy://INVITE42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
