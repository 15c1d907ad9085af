package com.velverio.main.utils;

import android.content.Context;
import android.content.res.Resources;

public class DimenUtil {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2px(float dpValue, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp to whole pixels, rounded, by the system's font scale.
     */
    public static int sp2px(float spValue) {
        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
