/*
 * Opens UserLevelActivity for a newly signed-in user and waits for the four levels the StandIn
 * server returns. The header shows the user's level, rate and invite count, and each list row
 * shows its requirement text and fee, with "-" for a level whose is_sell is "0". Clicking wenhao
 * shows wenhaoshuoming and clicking that hides it. The invite button starts PayWebViewActivity
 * with an invite URL carrying the uid, token, language, platform and version.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.utils.LanguageManager;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {

    @Test
    public void showsTheServersLevelsAndTheUsersFee() {
        String uid = SignedIn.as("level1@example.com");
        UserLevelActivity activity = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_level);
        // The list is filled from an asynchronous reply, so the test waits for all four levels
        // before reading anything.
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        View screen = activity.findViewById(android.R.id.content);
        assertEquals("Bronze", text(screen, R.id.level));
        assertEquals("20%", text(screen, R.id.rate));
        assertEquals("0", text(screen, R.id.invite_count));

        // RecyclerView creates row views only on layout; getChildAt reaches only laid-out rows, so
        // the test relies on all four fitting in the 2000-pixel height.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Bronze", text(list.getChildAt(0), R.id.item_level));
        assertEquals("Not verified, none recommended", text(list.getChildAt(0), R.id.verify_count));
        assertEquals("Verified, 5 recommended", text(list.getChildAt(1), R.id.verify_count));
        assertEquals("15%", text(list.getChildAt(1), R.id.fee_level));
        // The top level sells without a fee: is_sell "0" shows "-".
        assertEquals("-", text(list.getChildAt(3), R.id.fee_level));

        activity.findViewById(R.id.wenhao).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wenhaoshuoming).getVisibility());
        activity.findViewById(R.id.wenhaoshuoming).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.wenhaoshuoming).getVisibility());

        activity.findViewById(R.id.invite_friends).performClick();
        // getNextStartedActivity consumes the intent, so it can be read only once.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Expected URL, in order: H5_HOST, then "/h5/invite?uid=" with the uid, the session token,
        // the selected language string, and the fixed values platform=0 and version=1.0.0.
        assertEquals(CommonAppConfig.H5_HOST + "/h5/invite?uid=" + uid + "&token="
                + CommonAppConfig.getInstance().getToken() + "&lang=" + LanguageManager.getInstance(activity).getSelectLanguageStr()
                + "&platform=0&version=1.0.0", page.getStringExtra("url"));
    }

    /**
     * Looks up id under parent and returns its text; a missing id gives a NullPointerException and
     * a view that is not a TextView gives a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
