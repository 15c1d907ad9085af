/*
 * Drives MainActivity through MainScreen, which loads the config before starting the activity,
 * either logged out or logged in with an account on the StandIn server. The tests cover the bottom
 * tabs, which open sign-in when logged out, plus returning to home when a login ends, the publish
 * button, the side pane, the recharge switch, the first-start gift dialog, EventBus messages, back
 * presses and locale changes. next() pops the next started screen, so each assertion sees only
 * what the last action opened. Each test destroys its controllers when done.
 */
package com.velverio.main.activity;

import static com.velverio.main.activity.MainScreen.checked;
import static com.velverio.main.activity.MainScreen.next;
import static com.velverio.main.activity.MainScreen.start;
import static com.velverio.main.activity.MainScreen.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.event.LocaleEvent;
import com.velverio.common.utils.SpUtil;
import com.velverio.jpush.event.ImUnReadCountEvent;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.views.game.activity.NewGameActivity;
import com.velverio.standin.Store;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabOneOpensTheGameHallWhenLoggedInAndSignInWhenNot() {
        // start(null) clears the login, so tab 1 starts LoginActivity instead of the game hall.
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        tab(activity, 1);
        assertEquals(LoginActivity.class.getName(), next(activity));

        // Back from there (the game hall posts 10013) the tab before is checked again.
        EventBus.getDefault().post(new EventMessage(10013));
        // The tab that only opened another screen does not stay selected after the message.
        assertTrue(checked(activity, 0));
        assertFalse(checked(activity, 1));

        // Logging in while the activity is already open is enough for the next click on tab 1 to
        // open the game hall.
        StandIn.login("main-tabs@example.com");
        tab(activity, 1);
        assertEquals(NewGameActivity.class.getName(), next(activity));
        // Tab 1 starts another screen instead of paging, so the pager stays on page 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        controller.destroy();
    }

    @Test
    public void loggedOutTabsTwoAndThreeOpenSignInAndStayOnHome() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        tab(activity, 3);
        assertEquals(LoginActivity.class.getName(), next(activity));
        tab(activity, 2);
        assertEquals(LoginActivity.class.getName(), next(activity));
        // Neither click moves the selection or the pager away from home.
        assertTrue(checked(activity, 0));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        controller.destroy();
    }

    @Test
    public void anEndedLoginResetsToTheHomeTab() {
        String account = "main-invalid@example.com";
        ActivityController<MainActivity> controller = start(account);
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        tab(activity, 3);
        // Logged in, tab 3 turns the view pager to page 3.
        assertEquals(3, pager.getCurrentItem());
        // settle waits for the page's requests, so the name is filled in before it is read.
        MainScreen.settle();
        // The expected name is "User" followed by the uid of the account the server made.
        assertEquals("User" + CommonAppConfig.getInstance().getUid(), ((TextView) activity.findViewById(R.id.name)).getText().toString());
        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(MoreActivity.class.getName(), next(activity));

        // Another client logs in to the account, which ends this login; coming back to the
        // screen asks for the balances with it.
        Store store = StandIn.server().store();
        // These calls go straight to the server, so the activity's token goes stale with no change
        // on screen.
        StandIn.call("Login.getLoginEmailCode", "account", account);
        StandIn.call("Login.loginEmail", "account", account, "code", store.lastCode(account));
        // Stopping, restarting and resuming runs the activity's return path; the wait covers the
        // request that discovers the login has ended.
        controller.pause().stop().restart().start().resume();
        StandIn.await(() -> !CommonAppConfig.getInstance().isLogin());
        // Once the login ends, the pager and the tab selection go back to home.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(checked(activity, 0));
        assertFalse(checked(activity, 3));
        controller.destroy();
    }

    @Test
    public void publishAsksForALoginThenForTheIdentityCheck() {
        ActivityController<MainActivity> controller = start(null);
        // Logged out, publish first asks for a login.
        controller.get().findViewById(R.id.btn_start).performClick();
        assertEquals(LoginActivity.class.getName(), next(controller.get()));
        controller.destroy();

        controller = start("main-publish@example.com");
        controller.get().findViewById(R.id.btn_start).performClick();
        MainScreen.settle();
        // The start follows a server answer, so settle runs first; the intent is then read from
        // the application's record of started screens.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void theSidePaneShowsTheIdentityCheckOfAVerifiedUser() {
        ActivityController<MainActivity> controller = start("main-side@example.com");
        MainActivity activity = controller.get();
        String uid = CommonAppConfig.getInstance().getUid();
        StandIn.call("User.setAuth", "uid", uid, "token", CommonAppConfig.getInstance().getToken(), "real_name", "Ann",
                "cer_no", "X3", "type", "1", "front_view", "http://localhost/upload/f.png");
        StandIn.call("Admin.reviewAuth", "uid", uid, "pass", "1");
        SlidingPaneLayout pane = activity.findViewById(R.id.slidingPaneLayout);
        pane.openPane();
        // openPane only starts the slide, so the scroll is advanced in steps until isOpen reports
        // true.
        while (!pane.isOpen()) {
            // Each frame of the drawing moves the pane on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pane.computeScroll();
        }
        TextView authStatus = activity.findViewById(R.id.auth_status);
        StandIn.await(() -> "Verified".equals(authStatus.getText().toString()));
        // Each call pops one started screen, so looping until null empties the queue. The final
        // check then sees only what setting_auth opens.
        while (next(activity) != null) {
            // Drops the screens the start opened.
        }
        activity.findViewById(R.id.setting_auth).performClick();
        MainScreen.settle();
        // For a verified user, setting_auth opens nothing.
        assertNull(next(activity));
        controller.destroy();
    }

    @Test
    public void rechargeOpensTheConfiguredPageOnlyWhenSwitchedOn() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        // With the default config, the candy button opens the recharge page under the server's
        // base url.
        activity.findViewById(R.id.btn_candy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").startsWith(StandIn.server().getBaseUrl() + "/h5/recharge"));

        ((JSONObject) CommonAppConfig.getInstance().getConfig().getApp_module_config()).put("entrance_recharge", "0");
        activity.findViewById(R.id.btn_candy).performClick();
        assertNull(next(activity));
        controller.destroy();
    }

    @Test
    public void giftOnFirstLoggedOutStartRewardBadgeWebCommandsLocaleAndBack() {
        // A false flag makes this a first start. The logged-out start shows the congratulations
        // dialog and sets the flag; the second start, logged in and with the flag set, shows none.
        SpUtil.getInstance().setBooleanValue("fristShowRegister", false);
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        StandIn.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CongratulationsDialogFragment));
        assertTrue(SpUtil.getInstance().getBooleanValue("fristShowRegister"));
        controller.destroy();
        ActivityController<MainActivity> again = start("main-gift@example.com");
        MainActivity main = again.get();
        assertFalse(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CongratulationsDialogFragment));

        // A reward shows its dialog, and the candy count comes again from the server.
        TextView candy = main.findViewById(R.id.candy_count);
        // Emptying the count first means the wait passes only once the server's figure, 10000, is
        // written again.
        candy.setText("");
        // Message 10011 carrying "50" shows the reward dialog and reloads the candy count.
        EventBus.getDefault().post(new EventMessage<>(10011, "50"));
        StandIn.await(() -> "10000".equals(candy.getText().toString()));
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ReceviceGiftDialogFragment));

        View redPoint = main.findViewById(R.id.red_point);
        // A non-zero unread count makes the red point visible; "0" hides it with INVISIBLE, not
        // GONE.
        EventBus.getDefault().post(new ImUnReadCountEvent("5"));
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        EventBus.getDefault().post(new ImUnReadCountEvent("0"));
        assertEquals(View.INVISIBLE, redPoint.getVisibility());

        // A plain String "103" posted on the bus opens the game hall.
        EventBus.getDefault().post("103");
        assertEquals(NewGameActivity.class.getName(), next(main));

        // A first toast is slow to make here; made once beforehand, it keeps the presses within 2 s.
        Toast.makeText(main, "", Toast.LENGTH_SHORT).show();
        // The first back press only shows the toast, and the second one finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.main_click_next_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A LocaleEvent makes the activity start MainActivity again.
        EventBus.getDefault().post(new LocaleEvent());
        assertEquals(MainActivity.class.getName(), next(main));
        again.destroy();
    }
}
