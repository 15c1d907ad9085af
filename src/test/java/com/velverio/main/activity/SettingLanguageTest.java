/*
 * Checks that choosing a language on SettingLanguage stores it under "language_select", posts
 * exactly one LocaleEvent and finishes the screen. After a restart on an English device
 * configuration, a new SettingLanguage takes the stored Indonesian locale both for its resources
 * and as the JVM default. The stored value and the default Locale are read first and put back in a
 * finally block.
 */
package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.velverio.common.event.LocaleEvent;
import com.velverio.common.utils.AppConfig;
import com.velverio.common.utils.LanguageManager;
import com.velverio.main.R;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingLanguageTest {
    /**
     * Counts LocaleEvent deliveries while this test instance is registered.
     */
    private int localeEvents;

    @Subscribe
    public void onEvent(LocaleEvent event) {
        localeEvents++;
    }

    @Test
    public void choosingALanguageStoresItAndPostsLocaleEvent() {
        // Captured before anything changes, for the finally block to put back.
        String stored = AppConfig.getInstance(RuntimeEnvironment.getApplication()).getConfigValue("language_select");
        Locale locale = Locale.getDefault();
        // A fresh install on an English system.
        AppConfig.getInstance(RuntimeEnvironment.getApplication()).setConfigItem("language_select", null);
        // Restarting after clearing the stored value makes the app start up as if nothing had been
        // chosen.
        StandIn.restart();
        SettingLanguage activity = Robolectric.buildActivity(SettingLanguage.class).setup().get();
        LanguageManager languageManager = LanguageManager.getInstance(activity);
        EventBus.getDefault().register(this);
        try {
            // With no stored choice and an English system, English is preselected and reported as
            // "en".
            assertTrue(((RadioButton) activity.findViewById(R.id.lang_en)).isChecked());
            assertEquals("en", languageManager.getSelectLanguageStr());
            ((RadioButton) activity.findViewById(R.id.lang_id)).performClick();
            assertEquals(LanguageManager.INDONESIA_FLAG, languageManager.getSelectLanguageFlag());
            assertEquals("id", languageManager.getSelectLanguageStr());
            // Registration began before the click, so one click must give exactly one event.
            assertEquals(1, localeEvents);
            assertTrue(activity.isFinishing());

            // Started again on an English system, each screen takes the chosen locale.
            StandIn.restart();
            // The device is set to US English, so the Indonesian locale asserted below can only
            // come from the stored choice.
            RuntimeEnvironment.setQualifiers("en-rUS");
            activity = Robolectric.buildActivity(SettingLanguage.class).setup().get();
            assertEquals(LanguageManager.LOCALE_INDONESIA, activity.getResources().getConfiguration().getLocales().get(0));
            assertEquals(LanguageManager.LOCALE_INDONESIA, Locale.getDefault());
            assertTrue(((RadioButton) activity.findViewById(R.id.lang_id)).isChecked());
        } finally {
            EventBus.getDefault().unregister(this);
            // The choice outlives the test in the settings singleton: put the one before back.
            AppConfig.getInstance(activity).setConfigItem("language_select", stored);
            Locale.setDefault(locale);
        }
    }
}
