/*
 * Walks a new user through email login, from the address form to the code screen and on to the
 * profile screen, with the main screen running behind. The form starts the code screen only for a
 * valid address. The code screen sends a code, counts down, rejects a wrong code and, on the right
 * one, logs in, posts three EventMessage codes in order, finishes both screens and starts
 * WelcomeActivity. The test registers itself on EventBus just before the successful login, so only
 * that login's codes are collected, and tearDown unregisters it.
 */
package com.velverio.main.views.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velverio.common.CommonAppConfig;
import com.velverio.main.R;
import com.velverio.main.activity.MainActivity;
import com.velverio.main.activity.MainScreen;
import com.velverio.main.activity.ReceviceGiftDialogFragment;
import com.velverio.main.activity.WelcomeActivity;
import com.velverio.main.bean.EventMessage;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    /**
     * Codes of every EventMessage received while registered, in arrival order.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        codes.add(event.getCode());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aNewUserLogsInWithTheEmailedCodeAndGoesOnToTheProfile() {
        // The main screen is started first so it is alive to show the reward once the login
        // completes.
        MainActivity main = MainScreen.start(null).get();
        EmailLoginActivity form = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        Button next = form.findViewById(R.id.btn_code);
        EditText email = form.findViewById(R.id.edt_email);
        assertFalse(next.isEnabled());

        // An address without "@" is refused with a toast and nothing is started.
        email.setText("acct1-at-example.com");
        next.performClick();
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        email.setText("acct1@example.com");
        next.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        EmailCodeActivity screen = Robolectric.buildActivity(EmailCodeActivity.class, intent).setup().get();
        TextView send = screen.findViewById(R.id.tv_send_code);
        EditText code = screen.findViewById(R.id.edt_code);
        Button login = screen.findViewById(R.id.btn_login);
        assertFalse(login.isEnabled());

        send.performClick();
        StandIn.await(() -> !send.isEnabled());
        // One second after sending, the countdown reads 59S; it runs for 60 seconds, after which
        // the send button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", send.getText().toString());

        // lastCode reads the code kept for this address, and appending "9" makes a code that
        // cannot match it.
        String sent = StandIn.server().store().lastCode("acct1@example.com");
        code.setText(sent + "9");
        login.performClick();
        StandIn.await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(CommonAppConfig.getInstance().isLogin());

        // Registered only now so the failed attempt adds nothing to codes.
        EventBus.getDefault().register(this);
        code.setText(sent);
        login.performClick();
        StandIn.await(screen::isFinishing);
        // A successful login posts 10009, 10011 and 10013, in this order.
        assertEquals(List.of(10009, 10011, 10013), codes);
        assertTrue(form.isFinishing());
        assertTrue(CommonAppConfig.getInstance().isLogin());
        Intent welcome = shadowOf(screen).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome screen gets the new uid as its "uid" extra.
        assertEquals(CommonAppConfig.getInstance().getUid(), welcome.getStringExtra("uid"));
        // The main screen shows the new account's reward.
        StandIn.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ReceviceGiftDialogFragment));
        View reward = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReceviceGiftDialogFragment).findFirst().get().getView();
        // The reward dialog shows 10000, the same amount a fresh account shows as candy on the
        // home screen.
        assertEquals(main.getString(R.string.main_gift_amount, "10000"), ((TextView) reward.findViewById(R.id.amount)).getText().toString());

        // Idling the looper 60 more seconds, 61 in total since sending, ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
    }
}
