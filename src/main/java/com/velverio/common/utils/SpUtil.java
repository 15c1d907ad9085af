/*
 * Reads and writes strings and booleans in the SharedPreferences file "SharedPreferences" through
 * one instance built on first use. Every write is committed with apply(), so it shows in memory at
 * once and reaches disk later.
 */
package com.velverio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velverio.common.CommonAppContext;

/**
 * The app's key-value store in SharedPreferences.
 */
public class SpUtil {

    private static final String SP_NAME = "SharedPreferences";
    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        // CommonAppContext.sInstance must be set before the first getInstance, or this line throws
        // NullPointerException.
        mSharedPreferences = CommonAppContext.sInstance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                // The second check inside the lock keeps two threads from both building an
                // instance.
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * An unset key reads as "".
     */
    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as false.
     */
    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * All removals go into one editor and are applied together. Keys that are not set are skipped
     * silently, and no keys at all makes an empty edit.
     */
    public void removeValue(String... keys) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
