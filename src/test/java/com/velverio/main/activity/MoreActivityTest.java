/*
 * Runs MoreActivity under Robolectric against the StandIn server, with SignedIn preparing a
 * signed-in user first. The first test approves an identity check so the status reads "Verified",
 * shows the wallet button and hides invite. Clicking ceshifuwu then clears the "serviceAddress"
 * preference, posts one LoginInvalidEvent, finishes the screen, changes which host the next
 * restart picks, and leads to the user's push id being cleared on the server. The second test
 * checks that an unverified user is sent to AuthActivity, and that certain EventBus posts finish
 * the screen while others leave it open.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.event.LocaleEvent;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.utils.SpUtil;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * Counts LoginInvalidEvent deliveries, but only while this instance is registered, which is
     * just around the ceshifuwu click.
     */
    private int invalidEvents;

    @Subscribe
    public void onEvent(LoginInvalidEvent event) {
        invalidEvents++;
    }

    /**
     * Each call builds a new activity and runs it through create, start and resume, so a screen
     * that has already finished is never reused.
     */
    private static MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    @Test
    public void showsTheAuthStatusAndTheServerSwitchLogsOut() {
        String uid = SignedIn.as("more1@example.com");
        // Stores an identity-check submission under the session's own token; the next call
        // approves it, so the screen's status request comes back verified.
        StandIn.call("User.setAuth", "uid", uid, "token", CommonAppConfig.getInstance().getToken(), "real_name", "Ann",
                "cer_no", "X2", "type", "1", "front_view", "http://localhost/upload/f.png");
        StandIn.call("Admin.reviewAuth", "uid", uid, "pass", "1");
        // Gives the user a non-empty push id so the last wait can see it emptied.
        StandIn.server().store().user(uid).pushId = "push-1";
        MoreActivity activity = open();
        TextView authStatus = activity.findViewById(R.id.auth_status);
        // The status text is filled in after a server reply, so the assertions wait until it has
        // text.
        StandIn.await(() -> authStatus.length() > 0);
        assertEquals("Verified", authStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_wallet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_invite).getVisibility());

        // Registering only around the click means the count holds just the events that click
        // posts; the finally unregisters even if the click throws, so this subscriber never sees
        // later posts.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.ceshifuwu).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(SpUtil.getInstance().getBooleanValue("serviceAddress"));
        assertEquals(1, invalidEvents);
        assertTrue(activity.isFinishing());
        // The next start talks to the test server, production's again once that is chosen.
        System.setProperty("velverio.testhost", "http://localhost:8788");
        try {
            // With "serviceAddress" now false and the test-host property set, restart picks the
            // 8788 host.
            assertEquals("http://localhost:8788", StandIn.restart());
            // The property is still set here, so switching the preference back to true is what
            // moves the next restart to 8787.
            SpUtil.getInstance().setBooleanValue("serviceAddress", true);
            assertEquals("http://localhost:8787", StandIn.restart());
        } finally {
            // Clearing in finally keeps later tests from starting against the test host.
            System.clearProperty("velverio.testhost");
        }
        // The push id is taken off the user on the server.
        StandIn.await(() -> StandIn.server().store().user(uid).pushId.isEmpty());
    }

    @Test
    public void unverifiedOpensTheIdentityCheckAndTheScreenClosesOnEvents() throws Exception {
        SignedIn.as("more2@example.com");
        MoreActivity activity = open();
        TextView authStatus = activity.findViewById(R.id.auth_status);
        StandIn.await(() -> authStatus.length() > 0);
        assertEquals("Not verified", authStatus.getText().toString());
        activity.findViewById(R.id.setting_auth).performClick();
        // The start can happen asynchronously; peek waits without consuming the intent, and the
        // get below consumes it to check its class.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(AuthActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Each event gets a fresh screen, because once one event finishes a screen the next could
        // not show anything new on it; the plain string "101" is posted as an event in its own
        // right.
        for (Object event : new Object[]{new LoginInvalidEvent(), new LocaleEvent(), "101"}) {
            activity = open();
            EventBus.getDefault().post(event);
            assertTrue(activity.isFinishing());
        }
        activity = open();
        // A different string, "102", leaves the screen open.
        EventBus.getDefault().post("102");
        assertFalse(activity.isFinishing());
    }
}
