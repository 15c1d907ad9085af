/*
 * Tests WelcomeActivity, the profile screen opened with a uid and "isReg" true, against the
 * StandIn server. The helpers write a small PNG into the cache directory and answer the album
 * choice of the avatar dialog with it, so each test can set an avatar without a real gallery. The
 * first test walks through the nickname limit, the confirm button's enabled state and colour,
 * country choice through an EventMessage with code 10010, validation toasts, a blocked back key,
 * and the saved profile and invite count that the server returns. The second test shows a wrong
 * invitation code keeps the screen open while the nickname and country are already stored. The
 * third test starts with base info failing and shows the typed nickname is still saved.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.bean.UserBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.R;
import com.velverio.main.bean.CountryInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.main.utils.EventBusUtils;
import com.velverio.standin.User;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** A picture file, as the album would hand one over. */
    static Uri picture(Activity activity) throws Exception {
        // The same file name is used on every call, so each call overwrites the last picture.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap written as PNG; PNG is lossless, so the quality 100 does not
            // change the output.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Chooses the album in the camera-or-album dialog and answers with a picture. */
    static void pickFromAlbum(Activity activity) throws Exception {
        // Needs the dialog opened by the avatar click just before; with no dialog,
        // getLatestAlertDialog has nothing to return and the call fails.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Delivers RESULT_OK with the file's Uri to the request the screen started, as a gallery
        // would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture(activity)));
    }

    @Test
    public void aNewUserCompletesTheProfileAndItComesBackInTheBaseInfo() throws Exception {
        StandIn.server();
        // The inviter's uid is typed later as the invitation code, so this account must exist
        // first.
        String inviter = StandIn.login("acct-inviter@example.com");
        String uid = StandIn.login("acct-welcome@example.com");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("uid", uid).putExtra("isReg", true)).setup().get();
        EditText nickname = welcome.findViewById(R.id.nike_name);
        TextView count = welcome.findViewById(R.id.tv_nickname_count);
        TextView confirm = welcome.findViewById(R.id.welcome_confirm);
        // The nickname is filled in from the user's base info after a reply, so the test waits for
        // "User" followed by the uid.
        StandIn.await(() -> nickname.getText().toString().equals("User" + uid));
        assertFalse(confirm.isEnabled());
        // While disabled, the confirm button's current background is the gray_7f colour.
        assertEquals(welcome.getColor(R.color.gray_7f), ((ColorDrawable) confirm.getBackground().getCurrent()).getColor());

        // 21 characters are typed and cut to 20; the counter shows what is left, 20 - 20 = 0, and
        // a toast reports the limit.
        nickname.setText("abcdefghijklmnopqrstu");
        assertEquals("abcdefghijklmnopqrst", nickname.getText().toString());
        assertEquals("0/20", count.getText().toString());
        assertEquals(welcome.getString(R.string.edit_profile_name_max_2), ShadowToast.getTextOfLatestToast());
        nickname.setText("Ann");
        // "Ann" is 3 characters, so 20 - 3 = 17 remain.
        assertEquals("17/20", count.getText().toString());
        // A nickname alone does not enable confirm; it becomes enabled only after the country
        // event below.
        assertFalse(confirm.isEnabled());

        welcome.findViewById(R.id.choose_country).performClick();
        // The country list is only started here; the test posts the chosen country itself as the
        // 10010 message the screen listens for.
        assertEquals("com.velverio.main.views.account.CountryListActivity",
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        CountryInfo country = new CountryInfo();
        country.setCountry("Indonesia");
        EventBusUtils.post(new EventMessage<>(10010, country));
        assertTrue(confirm.isEnabled());
        assertEquals(welcome.getColor(R.color.global), ((ColorDrawable) confirm.getBackground().getCurrent()).getColor());
        // Selecting male is what the saved sex of 1 is later checked against.
        welcome.findViewById(R.id.linear_male).performClick();
        ((EditText) welcome.findViewById(R.id.edt_invitation_code)).setText(inviter);

        // With no avatar picked yet, confirm is refused with the change-avatar toast.
        confirm.performClick();
        assertEquals(welcome.getString(R.string.edit_click_change_avatar), ShadowToast.getTextOfLatestToast());
        welcome.findViewById(R.id.welcome_image).performClick();
        pickFromAlbum(welcome);
        // A nickname of only spaces is refused like an empty one.
        nickname.setText("   ");
        confirm.performClick();
        assertEquals(welcome.getString(R.string.edit_profile_input_nickname), ShadowToast.getTextOfLatestToast());
        nickname.setText("Ann");

        // Back does not leave the screen before the profile is saved.
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(welcome.isFinishing());

        confirm.performClick();
        // The screen finishes only once the profile has been saved.
        StandIn.await(welcome::isFinishing);
        AtomicReference<UserBean> bean = new AtomicReference<>();
        // Asks the server again for base info, so the checks read what was stored rather than what
        // the screen holds.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean b) {
                bean.set(b);
            }
        });
        StandIn.await(() -> bean.get() != null);
        assertEquals("Ann", bean.get().getUserNiceName());
        assertEquals("Indonesia", bean.get().getCountry());
        assertEquals(1, bean.get().getSex());
        // The picked picture has been uploaded, so the avatar thumb points under "/upload/".
        assertTrue(bean.get().getAvatarThumb().contains("/upload/"));
        User invitedBy = StandIn.server().store().user(inviter);
        // Using the inviter's uid as the code raises the inviter's invited count to 1.
        assertEquals(1, invitedBy.invited);
    }

    @Test
    public void aWrongInvitationCodeKeepsTheRestOfTheProfile() throws Exception {
        StandIn.server();
        String uid = StandIn.login("acct-welcome-code@example.com");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("uid", uid).putExtra("isReg", true)).setup().get();
        EditText nickname = welcome.findViewById(R.id.nike_name);
        StandIn.await(() -> nickname.getText().toString().equals("User" + uid));
        nickname.setText("Bea");
        CountryInfo country = new CountryInfo();
        country.setCountry("Indonesia");
        EventBusUtils.post(new EventMessage<>(10010, country));
        welcome.findViewById(R.id.welcome_image).performClick();
        pickFromAlbum(welcome);
        ((EditText) welcome.findViewById(R.id.edt_invitation_code)).setText("nobody");
        welcome.findViewById(R.id.welcome_confirm).performClick();
        // The rejection arrives as a toast after the request, so the test waits for that text.
        StandIn.await(() -> "The invitation code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, yet the server already holds the nickname and country, so those
        // are saved even when the code is refused.
        assertFalse(welcome.isFinishing());
        User user = StandIn.server().store().user(uid);
        assertEquals("Bea", user.nickname);
        assertEquals("Indonesia", user.country);

        ((EditText) welcome.findViewById(R.id.edt_invitation_code)).setText("");
        welcome.findViewById(R.id.welcome_confirm).performClick();
        StandIn.await(welcome::isFinishing);
        // The avatar upload may finish the screen before the base info comes back.
        StandIn.await(() -> "Bea".equals(CommonAppConfig.getInstance().getUserBean().getUserNiceName()));
        assertEquals("Indonesia", CommonAppConfig.getInstance().getUserBean().getCountry());
    }

    @Test
    public void theTypedNicknameIsSavedWhenTheBaseInfoFailed() throws Exception {
        StandIn.server();
        String uid = StandIn.login("acct-welcome-offline@example.com");
        // Port 0 gets a free port, and the socket is closed at the end of this block, so HOST
        // points where nothing listens and the base-info request fails with load_failure.
        try (ServerSocket socket = new ServerSocket(0)) {
            CommonAppConfig.HOST = "http://localhost:" + socket.getLocalPort();
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("uid", uid).putExtra("isReg", true)).setup().get();
        StandIn.await(() -> welcome.getString(R.string.load_failure).equals(ShadowToast.getTextOfLatestToast()));
        StandIn.server();
        ((EditText) welcome.findViewById(R.id.nike_name)).setText("Cid");
        CountryInfo country = new CountryInfo();
        country.setCountry("Indonesia");
        EventBusUtils.post(new EventMessage<>(10010, country));
        welcome.findViewById(R.id.welcome_image).performClick();
        pickFromAlbum(welcome);
        welcome.findViewById(R.id.welcome_confirm).performClick();
        StandIn.await(welcome::isFinishing);
        assertEquals("Cid", StandIn.server().store().user(uid).nickname);
    }
}
