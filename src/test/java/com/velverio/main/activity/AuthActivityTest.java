/*
 * Drives the identity-check screen end to end against the StandIn server. It covers form
 * validation, picking the document type, uploading a photo and submitting, and then the pending,
 * rejected and approved states. open() builds the activity and waits until the server's status has
 * made the given panel visible: auth_first for the form, auth_state for the status page. Review
 * results are set through StandIn.call on Admin.reviewAuth, so each state is reached through real
 * requests rather than set directly.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.http.HttpCallback;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** Opens the screen and waits for the server's status. */
    private static AuthActivity open(int panel) {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // setup() returns before the status request is answered; the panel becoming visible is the
        // sign that the state has arrived.
        StandIn.await(() -> auth.findViewById(panel).getVisibility() == View.VISIBLE);
        return auth;
    }

    private static String text(AuthActivity auth, int id) {
        return ((TextView) auth.findViewById(id)).getText().toString();
    }

    private static String submit(AuthActivity auth) {
        auth.findViewById(R.id.btn_submit).performClick();
        // A failed validation only shows a toast, so the latest toast names what the form is still
        // missing.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksTheFormUploadsThePhotoAndSubmits() throws Exception {
        StandIn.server();
        String uid = StandIn.login("acct-auth@example.com");
        AuthActivity auth = open(R.id.auth_first);
        // The message changes in turn as each field is filled: with everything empty, after the
        // name, after the card number, and after a type is chosen.
        assertEquals(auth.getString(R.string.a_002), submit(auth));
        ((EditText) auth.findViewById(R.id.edit_name)).setText("Ann Lee");
        assertEquals(auth.getString(R.string.a_004), submit(auth));
        ((EditText) auth.findViewById(R.id.edit_card)).setText("P1234567");
        assertEquals(auth.getString(R.string.a_006), submit(auth));
        auth.findViewById(R.id.auth_type_select).performClick();
        // Item 1 of the type dialog is Passport, and the label then shows the chosen type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Passport", text(auth, R.id.auth_type));
        assertEquals(auth.getString(R.string.a_012), submit(auth));

        auth.findViewById(R.id.btn_card_front).performClick();
        // pickFromAlbum supplies the image; after it, submit uploads the photo and the screen
        // finishes.
        WelcomeActivityTest.pickFromAlbum(auth);
        auth.findViewById(R.id.btn_submit).performClick();
        StandIn.await(auth::isFinishing);

        // A fresh screen now opens on the status panel, with the form fields disabled.
        AuthActivity pending = open(R.id.auth_state);
        assertEquals(auth.getString(R.string.auth_zhong), text(pending, R.id.state_text));
        assertFalse(pending.findViewById(R.id.edit_name).isEnabled());
        pending.findViewById(R.id.btn_submit).performClick();
        // While the check is pending, the submit button does not close the screen.
        assertFalse(pending.isFinishing());
        String token = CommonAppConfig.getInstance().getToken();
        // The stored front_view contains the server's upload path, which shows the photo went
        // through the upload.
        JSONObject info = StandIn.call("User.getAuthInfo", "uid", uid, "token", token)
                .getJSONArray("info").getJSONObject(0);
        assertTrue(info.getString("front_view").contains("/upload/"));
    }

    @Test
    public void aRejectedCheckShowsTheReasonAndIsSentAgain() {
        StandIn.server();
        String uid = StandIn.login("acct-auth-again@example.com");
        String token = CommonAppConfig.getInstance().getToken();
        // The check is created and rejected directly on the server, so the screen opens in the
        // rejected state.
        StandIn.call("User.setAuth", "uid", uid, "token", token, "real_name", "Bo Chen", "cer_no", "X1",
                "type", "1", "front_view", "http://localhost/upload/front.png");
        StandIn.call("Admin.reviewAuth", "uid", uid, "pass", "0", "reason", "The photo is blurred");

        AuthActivity auth = open(R.id.auth_state);
        assertEquals(auth.getString(R.string.auth_fail), text(auth, R.id.state_text));
        assertEquals("The photo is blurred", text(auth, R.id.fail_reson));
        // Uploading again returns to the form and keeps the earlier type (type "1" shows as ID
        // card). The next submit finishes the screen without a new photo being picked.
        auth.findViewById(R.id.upload_again).performClick();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.auth_first).getVisibility());
        assertEquals("ID card", text(auth, R.id.auth_type));
        auth.findViewById(R.id.btn_submit).performClick();
        StandIn.await(auth::isFinishing);

        StandIn.call("Admin.reviewAuth", "uid", uid, "pass", "1");
        AuthActivity approved = open(R.id.auth_state);
        assertEquals(auth.getString(R.string.auth_pass), text(approved, R.id.state_text));
        String[] status = new String[1];
        // getBaseInfo confirms that the approval reached the user's base info as auth_status "1".
        MainHttpUtil.getBaseInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                status[0] = JSON.parseObject(info[0]).getString("auth_status");
            }
        });
        StandIn.await(() -> status[0] != null);
        assertEquals("1", status[0]);
    }
}
