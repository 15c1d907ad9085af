/*
 * Keeps string settings in the SharedPreferences file "app_config" through one instance built on
 * first use, and reads and writes them by key.
 */
package com.velverio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings, such as the chosen language, kept in their own SharedPreferences file.
 */
public class AppConfig {

    private static final String SP_NAME = "app_config";
    private static AppConfig sInstance;
    private final SharedPreferences mSharedPreferences;

    private AppConfig(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held by the singleton.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        if (sInstance == null) {
            // The second null check inside the lock keeps two threads from both building an
            // instance; the context given to later calls is ignored.
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * An unset key reads as null.
     */
    public String getConfigValue(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public void setConfigItem(String key, String value) {
        // apply() changes memory at once and writes to disk later, so a getConfigValue right after
        // sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }
}
