/*
 * Tests binding a phone number or an e-mail address to the logged-in account through
 * BindNumberActivity, where the "type" extra chooses the mode. The phone test walks the whole
 * path: the validation toasts, picking an area code in KeyValueListActivity and passing it back as
 * a result, the countdown on the code button, and a successful bind read back from the server's
 * User record. The e-mail test shows that a wrong code leaves the stored address unchanged. The
 * last test checks the search filter of the area list.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.common.adapter.KeyValueAdapter;
import com.velverio.main.R;
import com.velverio.standin.User;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BindNumberActivityTest {

    private static BindNumberActivity open(String type) {
        return Robolectric.buildActivity(BindNumberActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static String toastAfterConfirm(BindNumberActivity activity) {
        // Here btn_login is the confirm button. A failed validation only shows a toast, so the
        // latest toast names what is missing.
        activity.findViewById(R.id.btn_login).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindsAPhoneNumberWithTheAreaCodePickedFromTheList() {
        StandIn.server();
        // The User comes from the server's store, so its fields show what the bind changed on the
        // server.
        User user = StandIn.server().store().user(StandIn.login("acct-bind-phone@example.com"));
        BindNumberActivity bind = open("phone");
        EditText phone = bind.findViewById(R.id.edit_phone);
        EditText code = bind.findViewById(R.id.edit_code);
        TextView getCode = bind.findViewById(R.id.btn_get_code);
        assertEquals(bind.getString(R.string.login_input_phone), toastAfterConfirm(bind));
        phone.setText("81234567002");
        assertEquals(bind.getString(R.string.login_get_code_please), toastAfterConfirm(bind));

        bind.findViewById(R.id.login_country_down).performClick();
        // The area picker is started for a result with request code 1. The test builds the list
        // activity from that intent itself, and further down hands its result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        KeyValueListActivity list = Robolectric.buildActivity(KeyValueListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_keyvalue);
        ((EditText) list.findViewById(R.id.et_search)).setText("60");
        // The main looper is advanced 500 ms so that a delayed filter can run before the row count
        // is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1);
        // The RecyclerView has not been laid out yet, so it is measured and laid out by hand; this
        // creates the child row that gets clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        // receiveResult delivers the list's result to the bind screen, which then shows "+60".
        shadowOf(bind).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("+60", ((TextView) bind.findViewById(R.id.login_country_number)).getText().toString());

        getCode.performClick();
        // Once the code request is answered, the button is disabled and counts down from 59s.
        // Idling 60 s runs the countdown out, which re-enables the button with the retry text.
        StandIn.await(() -> !getCode.isEnabled());
        assertEquals("59s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(bind.getString(R.string.login_get_code_again), getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        // The code field is still empty, so confirming asks for the code.
        assertEquals(bind.getString(R.string.login_input_code), toastAfterConfirm(bind));

        // lastCode reads the code the server sent to this number, which is the code a user would
        // type.
        code.setText(StandIn.server().store().lastCode("81234567002"));
        bind.findViewById(R.id.btn_login).performClick();
        StandIn.await(bind::isFinishing);
        assertEquals("Phone number bound", ShadowToast.getTextOfLatestToast());
        assertEquals("81234567002", user.mobile);
        // The area code is stored without the plus sign.
        assertEquals("60", user.areaCode);
    }

    @Test
    public void aWrongCodeBindsNoEmail() {
        StandIn.server();
        User user = StandIn.server().store().user(StandIn.login("acct-bind-email@example.com"));
        BindNumberActivity bind = open("email");
        // In e-mail mode the area picker is hidden, and the edit_phone field takes the address.
        assertEquals(View.GONE, bind.findViewById(R.id.login_country_down).getVisibility());
        assertEquals(bind.getString(R.string.login_input_email), toastAfterConfirm(bind));
        ((EditText) bind.findViewById(R.id.edit_phone)).setText("acct-bound@example.com");
        bind.findViewById(R.id.btn_get_code).performClick();
        StandIn.await(() -> !bind.findViewById(R.id.btn_get_code).isEnabled());

        String sent = StandIn.server().store().lastCode("acct-bound@example.com");
        ((EditText) bind.findViewById(R.id.edit_code)).setText(sent + "9");
        bind.findViewById(R.id.btn_login).performClick();
        StandIn.await(bind::isFinishing);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertEquals("acct-bind-email@example.com", user.email);
    }

    @Test
    public void theAreaListFindsMaliAndKeepsEveryRowWhenTheSearchIsCleared() throws Exception {
        BindNumberActivity bind = open("phone");
        bind.findViewById(R.id.login_country_down).performClick();
        KeyValueListActivity list = Robolectric.buildActivity(KeyValueListActivity.class,
                shadowOf(bind).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_keyvalue);
        EditText search = list.findViewById(R.id.et_search);
        int all = rows.getAdapter().getItemCount();
        search.setText("223");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Searching "223" leaves a single row, Mali.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Mali", ((KeyValueAdapter) rows.getAdapter()).getData().get(0).getName());

        // "6" is typed and then cleared before the delay passes. This checks that the cleared
        // search wins over the narrower one and that every row comes back.
        search.setText("6");
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The filtering may finish off the main thread; the sleep and the final idle give its
        // result time to reach the adapter.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, rows.getAdapter().getItemCount());
    }
}
