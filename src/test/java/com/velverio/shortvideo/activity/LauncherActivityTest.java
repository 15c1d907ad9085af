package com.velverio.shortvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.velverio.common.CommonAppConfig;
import com.velverio.main.activity.MainActivity;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void loadsTheConfigThenLandsOnTheMainScreen() {
        StandIn.server();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        StandIn.await(activity::isFinishing);
        assertNotNull(CommonAppConfig.getInstance().getConfig().getApp_module_config());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
