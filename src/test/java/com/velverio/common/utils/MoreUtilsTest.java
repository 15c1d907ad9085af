/*
 * Exercises the common utilities under Robolectric: IntentUtils.goRecharge starting the pay web
 * page, GifCacheUtil downloading once and then serving from disk, and FileUtil, LogUtil and
 * JsonUtil reading and writing as expected. The file test writes only into a JUnit temporary
 * folder, which is removed after the test.
 */
package com.velverio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.activity.SignedIn;
import com.velverio.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MoreUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void goRechargeOpensTheRechargePage() {
        // goRecharge puts a uid in the url, so an account must be signed in first.
        SignedIn.as("recharge1@example.com");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.goRecharge(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(CommonAppConfig.H5_HOST + "/h5/recharge?uid="));
    }

    @Test
    public void aGifIsDownloadedOnceAndThenTakenFromTheCache() throws Exception {
        StandIn.server();
        // Deleting the cached file first makes the first call go to the network. Without it, a
        // file left by an earlier run would pass the test without any download.
        new File(CommonAppConfig.GIF_PATH, "smile.gif").delete();
        final File[] got = new File[1];
        CommonCallback<File> callback = new CommonCallback<File>() {
            @Override
            public void callback(File file) {
                got[0] = file;
            }
        };
        GifCacheUtil.getFile("smile.gif", CommonAppConfig.H5_HOST + "/h5/smile", callback);
        // The download completes on another thread, so the test waits for the callback.
        StandIn.await(() -> got[0] != null);
        assertTrue(new String(Files.readAllBytes(got[0].toPath()), "UTF-8").contains("<h1>smile</h1>"));

        got[0] = null;
        // Port 1 cannot be reached, and the result is checked at once with no wait. A non-null
        // file here can only come from the cache.
        GifCacheUtil.getFile("smile.gif", "http://localhost:1/gone", callback);
        assertNotNull(got[0]);
    }

    @Test
    public void filesLogsAndJsonAsWritten() throws Exception {
        File dir = folder.getRoot();
        // saveStringToFile writes "first" and LogUtil.print appends " second" rather than
        // replacing it, which gives "first second".
        FileUtil.saveStringToFile(dir, "first", "log.txt");
        LogUtil.print(new File(dir, "log.txt"), " second");
        assertEquals("first second", new String(Files.readAllBytes(new File(dir, "log.txt").toPath()), "UTF-8"));

        assertEquals("Luna", JsonUtil.getString("{\"name\":\"Luna\",\"n\":3}", "name"));
        assertEquals(3, JsonUtil.getInt("{\"name\":\"Luna\",\"n\":3}", "n"));
        // Unparsable input gives 0 rather than an exception.
        assertEquals(0, JsonUtil.getInt("not json", "n"));
        assertEquals(2, JsonUtil.getJsonToListMap("[{\"a\":1},{\"b\":2}]").size());
    }
}
