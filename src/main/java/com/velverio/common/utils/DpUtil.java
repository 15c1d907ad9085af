/*
 * Converts dp values to pixels using the display density read once at class load.
 */
package com.velverio.common.utils;

import com.velverio.common.CommonAppContext;

public class DpUtil {

    private static float scale = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;

    public static int dp2px(int value) {
        return (int) (scale * value + 0.5f);
    }
}
