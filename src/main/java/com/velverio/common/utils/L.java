/*
 * Forwards error-level messages to Android's log only after setDeBug(true); sDeBug starts false,
 * so by default nothing is logged.
 */
package com.velverio.common.utils;

import android.util.Log;

public class L {

    private static final String TAG = "log--->";
    private static boolean sDeBug = false;

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDeBug) {
            Log.e(tag, msg);
        }
    }


    public static void setDeBug(boolean deBug) {
        L.sDeBug = deBug;
    }
}
