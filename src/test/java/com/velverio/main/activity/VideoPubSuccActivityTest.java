/*
 * Opens VideoPubSuccActivity for video v77 after a restart that keeps the saved login. It clicks
 * the first share row and reads the newest entry Platform records, checking the title built from
 * "User" and the uid, the configured description, the thumbnail and the SHARE_VIDEO URL. After the
 * login is cleared, it checks that back is ignored and that btn_close finishes the screen.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.HtmlConfig;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class VideoPubSuccActivityTest {

    @Test
    public void theShareOfAPublishedVideoCarriesTheUsersName() {
        String uid = SignedIn.as("video1@example.com");
        // A new start with the login saved: the user comes back before the base info is asked.
        StandIn.restart();
        Intent intent = new Intent().putExtra("videoId", "v77").putExtra("videoGoods", "")
                .putExtra("video_thumb", "http://localhost/thumb.jpg");
        VideoPubSuccActivity activity = Robolectric.buildActivity(VideoPubSuccActivity.class, intent).setup().get();
        // The share row has no child views until it is measured and laid out, so getChildAt(0)
        // depends on the next two calls.
        RecyclerView row = activity.findViewById(R.id.recyclerView);
        row.measure(0, 0);
        row.layout(0, 0, 1000, 200);
        // The count is taken first because earlier shares may already be recorded; the wait then
        // detects the one this click adds.
        int shares = Platform.getRecentShares().size();
        row.getChildAt(0).performClick();
        StandIn.await(() -> Platform.getRecentShares().size() > shares);

        List<Platform.ShareParams> recent = Platform.getRecentShares();
        // New shares are appended, so the last entry is the one from this click.
        Platform.ShareParams share = recent.get(recent.size() - 1);
        assertEquals("User" + uid + " has published a new video", share.getTitle());
        // Without goods text, the configured description.
        assertEquals("Watch it now", share.getText());
        assertEquals("http://localhost/thumb.jpg", share.getImageUrl());
        assertEquals(HtmlConfig.SHARE_VIDEO + "v77", share.getUrl());
        // After clearing the login and restarting, no user bean is loaded, so the remaining checks
        // run without a signed-in user.
        CommonAppConfig.getInstance().clearLoginInfo();
        StandIn.restart();
        assertNull(CommonAppConfig.getInstance().getUserBean());

        // Back alone leaves the screen open; only btn_close finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
