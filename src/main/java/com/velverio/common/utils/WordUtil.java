package com.velverio.common.utils;

import com.velverio.common.CommonAppContext;

public class WordUtil {

    /**
     * The string in the app's current language.
     */
    public static String getString(int res) {
        return CommonAppContext.sInstance.getString(res);
    }
}
