/*
 * Opens the invitation page the way the app does, through InviteWebViewActivity.forward, and
 * checks the loaded url, the referrer link and both share paths. The web view is taken as the
 * first child of rootView, and its shadow reports the url it was last asked to load. clickShare
 * opens the share dialog and presses one entry of its share_row. Entry 5 copies the link to the
 * clipboard, and entry 0 shares it, which grows the list returned by Platform.getRecentShares.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.HtmlConfig;
import com.velverio.common.activity.WebViewActivity;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class InviteWebViewActivityTest {

    @Test
    public void opensTheReferrerAndSharesTheInvitation() {
        String uid = SignedIn.as("invite1@example.com");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InviteWebViewActivity.forward(caller, CommonAppConfig.H5_HOST + "/h5/agent?from=app");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        InviteWebViewActivity activity = Robolectric.buildActivity(InviteWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((LinearLayout) activity.findViewById(R.id.rootView)).getChildAt(0);
        // forward appends the signed-in uid and the current token after the url's existing query.
        assertEquals(CommonAppConfig.H5_HOST + "/h5/agent?from=app&uid=" + uid + "&token="
                + CommonAppConfig.getInstance().getToken(), shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.my_referrer).performClick();
        Intent referrer = shadowOf(activity).getNextStartedActivity();
        // The referrer intent runs in a WebViewActivity, which loads HtmlConfig.MY_REFERRER
        // unchanged.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, referrer).setup().get();
        WebView pageView = (WebView) ((LinearLayout) page.findViewById(R.id.rootView)).getChildAt(0);
        assertEquals(HtmlConfig.MY_REFERRER, shadowOf(pageView).getLastLoadedUrl());

        // "link" copies the invitation link; another type shares it.
        clickShare(activity, 5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(HtmlConfig.MAKE_MONEY_SHARE_H5 + uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The count is taken first because the list may already hold earlier shares; the wait then
        // looks only for growth.
        int shares = Platform.getRecentShares().size();
        clickShare(activity, 0);
        // The share completes asynchronously, so the test waits for a new entry.
        StandIn.await(() -> Platform.getRecentShares().size() > shares);
        List<Platform.ShareParams> recent = Platform.getRecentShares();
        assertEquals("Join me", recent.get(recent.size() - 1).getTitle());
        assertEquals(HtmlConfig.MAKE_MONEY_SHARE_H5 + uid, recent.get(recent.size() - 1).getUrl());
    }

    private static void clickShare(InviteWebViewActivity activity, int index) {
        activity.findViewById(R.id.btn_share_1).performClick();
        // Showing a DialogFragment is a pending transaction. Running it now makes the fragment and
        // its view findable by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
        ((ViewGroup) dialog.getView().findViewById(R.id.share_row)).getChildAt(index).performClick();
        // Runs any transaction the click queued before the test goes on.
        activity.getSupportFragmentManager().executePendingTransactions();
    }
}
