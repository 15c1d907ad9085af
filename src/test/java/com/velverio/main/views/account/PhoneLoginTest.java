/*
 * Logs a returning user back in by phone. The account is first created and given a country on the
 * server, and the local login is then cleared. The test then goes through the area picker, the
 * phone form and the code screen. Picking a country in CountryListActivity changes the form's area
 * code. The code screen rejects a wrong code and accepts the sent one; after that both screens
 * finish, one LoginSuccessEvent is posted, and the stored user carries the country saved before.
 * tearDown unregisters the test from EventBus.
 */
package com.velverio.main.views.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.event.LoginSuccessEvent;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private final List<LoginSuccessEvent> logins = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        logins.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aReturningUserPicksTheAreaAndLogsInWithTheCode() {
        StandIn.server();
        // The account has logged in before and completed its profile.
        String phone = "81234567001";
        // login creates and logs in the account and returns its uid; updateFields then saves the
        // country using that session's token.
        String uid = StandIn.login(phone);
        StandIn.call("User.updateFields", "uid", uid, "token", CommonAppConfig.getInstance().getToken(),
                "fields", "{\"country\":\"Indonesia\"}");
        // Clearing the local login keeps the server account, so the form below logs back into the
        // same uid.
        CommonAppConfig.getInstance().clearLoginInfo();

        PhoneLoginActivity form = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        TextView area = form.findViewById(R.id.tv_area);
        Button next = form.findViewById(R.id.btn_code);
        // The area starts at +91, and the next button stays disabled until a phone number is
        // entered.
        assertEquals("+91", area.getText().toString());
        assertFalse(next.isEnabled());

        // Tapping the area opens the country list, and tapping Indonesia there sets the form's
        // area to +62 without any result being handed back.
        form.findViewById(R.id.linear_area).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, pick).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyclerView_list);
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) countries.findViewById(R.id.edt_search)).setText("indonesia");
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        assertEquals("+62", area.getText().toString());

        ((EditText) form.findViewById(R.id.edt_phone)).setText(phone);
        assertTrue(next.isEnabled());
        next.performClick();
        PhoneCodeActivity screen = Robolectric.buildActivity(PhoneCodeActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // The code screen shows the number with its area code, " +62 " followed by the phone.
        assertTrue(((TextView) screen.findViewById(R.id.tv_phone)).getText().toString().endsWith(" +62 " + phone));
        TextView send = screen.findViewById(R.id.tv_send_code);
        EditText code = screen.findViewById(R.id.edt_code);
        send.performClick();
        StandIn.await(() -> !send.isEnabled());

        String sent = StandIn.server().store().lastCode(phone);
        // Appending "9" gives a code that cannot match the one the server stored.
        code.setText(sent + "9");
        screen.findViewById(R.id.btn_login).performClick();
        StandIn.await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Registered after the failed attempt, so logins counts only the successful login.
        EventBus.getDefault().register(this);
        code.setText(sent);
        screen.findViewById(R.id.btn_login).performClick();
        StandIn.await(screen::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(1, logins.size());
        // The session belongs to the uid created at the start, and the user bean has the country
        // saved before the local logout.
        assertEquals(uid, CommonAppConfig.getInstance().getUid());
        assertNotNull(CommonAppConfig.getInstance().getUserBean());
        assertEquals("Indonesia", CommonAppConfig.getInstance().getUserBean().getCountry());
    }
}
