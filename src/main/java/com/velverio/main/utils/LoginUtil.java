package com.velverio.main.utils;

import com.velverio.common.CommonAppConfig;

/**
 * Ends the user's login on this device.
 */
public class LoginUtil {

    public static void logout() {
        CommonAppConfig.getInstance().clearLoginInfo();
    }
}
