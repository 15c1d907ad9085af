package com.velverio.shortvideo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velverio.main.R;
import com.velverio.main.activity.MainActivity;
import com.velverio.main.activity.MainScreen;
import com.velverio.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app on Robolectric against the server at CommonAppConfig.HOST (the stand-in server
 * started by README's command; -Dvelverio.host=... for another address): starts at the launcher
 * and prints where it lands and what the home tab shows. Not part of the test suite:
 * mvn -o test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        StandIn.await(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Landed on " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainScreen.settle();
        StringBuilder tabs = new StringBuilder();
        for (TextView title : MainScreen.all(main.findViewById(R.id.indicator), TextView.class)) {
            tabs.append(title.getText()).append(' ');
        }
        System.out.println("Home tabs: " + tabs + "- candy " + ((TextView) main.findViewById(R.id.candy_count)).getText());
    }
}
