/*
 * Shows short toasts on the application context, either from a string resource read through
 * WordUtil or from text.
 */
package com.velverio.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.velverio.common.CommonAppContext;

public class ToastUtil {

    public static void show(int res) {
        show(WordUtil.getString(res));
    }

    /**
     * Empty text shows nothing.
     */
    public static void show(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
    }
}
