/*
 * Maps a row of radio buttons to language flags by shared index, ticks the saved choice, and acts
 * when the user picks another. The initial tick is made before the listener is attached, so
 * opening the screen neither saves nor posts anything.
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.velverio.common.activity.AbsActivity;
import com.velverio.common.event.LocaleEvent;
import com.velverio.common.utils.LanguageManager;
import com.velverio.main.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses the app's language: English, Chinese or Indonesian. A new choice is stored, posted as
 * a LocaleEvent, and closes the screen.
 */
public class SettingLanguage extends AbsActivity {

    /**
     * Parallel to FLAGS: the button at index i stands for the flag at index i, so both arrays must
     * keep the same length and order.
     */
    private static final int[] IDS = {R.id.lang_en, R.id.lang_zh, R.id.lang_id};
    private static final int[] FLAGS = {LanguageManager.ENGLISH_FLAG, LanguageManager.SIMPLE_CHINESE_FLAG, LanguageManager.INDONESIA_FLAG};

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingLanguage.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_language;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.setting_language));
        final LanguageManager languageManager = LanguageManager.getInstance(mContext);
        RadioGroup group = findViewById(R.id.language_group);
        // This runs before the listener is set, so ticking the saved language does not trigger a
        // save or a finish; if no flag matches, no button is ticked.
        for (int i = 0; i < FLAGS.length; i++) {
            if (FLAGS[i] == languageManager.getSelectLanguageFlag()) {
                group.check(IDS[i]);
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the flag by the checked id's index and saves it before posting the
                // LocaleEvent and closing the screen.
                for (int i = 0; i < IDS.length; i++) {
                    if (IDS[i] == checkedId) {
                        languageManager.saveSelectLanguage(mContext, FLAGS[i]);
                        EventBus.getDefault().post(new LocaleEvent());
                        finish();
                    }
                }
            }
        });
    }
}
