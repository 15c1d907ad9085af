package com.velverio.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.velverio.common.event.LocaleEvent;
import com.velverio.common.utils.AppConfig;
import com.velverio.common.utils.LanguageManager;
import com.velverio.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingLanguageTest {
    private int localeEvents;

    @Subscribe
    public void onEvent(LocaleEvent event) {
        localeEvents++;
    }

    @Test
    public void choosingALanguageStoresItAndPostsLocaleEvent() {
        SettingLanguage activity = Robolectric.buildActivity(SettingLanguage.class).setup().get();
        LanguageManager languageManager = LanguageManager.getInstance(activity);
        String stored = AppConfig.getInstance(activity).getConfigValue("language_select");
        Locale locale = Locale.getDefault();
        EventBus.getDefault().register(this);
        try {
            ((RadioButton) activity.findViewById(R.id.lang_id)).performClick();
            assertEquals(LanguageManager.INDONESIA_FLAG, languageManager.getSelectLanguageFlag());
            assertEquals("id", languageManager.getSelectLanguageStr());
            assertEquals(1, localeEvents);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
            // The choice outlives the test in the settings singleton: put the one before back.
            AppConfig.getInstance(activity).setConfigItem("language_select", stored);
            Locale.setDefault(locale);
        }
    }
}
