/*
 * Tests the login hub: its buttons open the phone and e-mail login forms, event 10009 closes it,
 * logout clears the stored login, and a Facebook sign-in creates a user on first use and logs the
 * same user in later. The test instance subscribes to the default EventBus only for the second
 * sign-in, counting LoginSuccessEvent posts in logins, and tearDown unregisters it.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.utils.EventBusUtils;
import com.velverio.main.utils.LoginUtil;
import com.velverio.main.views.account.EmailLoginActivity;
import com.velverio.main.views.account.PhoneLoginActivity;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Counts the LoginSuccessEvent posts received while this instance is registered on the bus.
     */
    private int logins;

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        logins++;
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    private static View find(LoginActivity activity, String text, int flags) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, flags);
        // Each lookup must match exactly one view, so a renamed or duplicated label fails here
        // with the text as the message.
        assertEquals(text, 1, views.size());
        return views.get(0);
    }

    private static String nextScreen(LoginActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheLoginFormsAndClosesAfterALogin() {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // FIND_VIEWS_WITH_TEXT matches visible text; FIND_VIEWS_WITH_CONTENT_DESCRIPTION, used
        // below, matches the icon's description.
        find(hub, "Log in with a phone number", View.FIND_VIEWS_WITH_TEXT).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextScreen(hub));
        find(hub, "Log in with e-mail", View.FIND_VIEWS_WITH_TEXT).performClick();
        assertEquals(EmailLoginActivity.class.getName(), nextScreen(hub));

        // Event code 10009, sent through EventBusUtils, closes the hub.
        EventBusUtils.post(new EventMessage(10009));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void loggingOutForgetsTheLogin() {
        StandIn.server();
        StandIn.login("acct-logout@example.com");
        LoginUtil.logout();
        assertFalse(CommonAppConfig.getInstance().isLogin());
        assertNull(CommonAppConfig.getInstance().getUserBean());
    }

    @Test
    public void signsInWithAPlatformIdentity() {
        StandIn.server();
        // Clearing the login makes the sign-in start from a logged-out state.
        CommonAppConfig.getInstance().clearLoginInfo();
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(hub, "facebook", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        StandIn.await(hub::isFinishing);
        // A first sign-in opens WelcomeActivity with the new uid and stores that uid as the
        // current login.
        Intent welcome = shadowOf(hub).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        String uid = welcome.getStringExtra("uid");
        assertEquals(uid, CommonAppConfig.getInstance().getUid());
        assertEquals("Facebook User", StandIn.server().store().user(uid).nickname);

        // The same identity again is a returning user: announced, and the screen closes.
        CommonAppConfig.getInstance().clearLoginInfo();
        // The instance is registered only now, so logins counts just the returning sign-in.
        EventBus.getDefault().register(this);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(again, "facebook", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        StandIn.await(again::isFinishing);
        assertEquals(1, logins);
        assertEquals(uid, CommonAppConfig.getInstance().getUid());
        // A returning user gets no welcome screen.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }
}
