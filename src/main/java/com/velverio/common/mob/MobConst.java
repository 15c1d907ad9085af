/*
 * Maps the lowercase type keys used by MobBean to ShareSDK platform names for five platforms, and
 * holds a message prefix constant.
 */
package com.velverio.common.mob;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import java.util.HashMap;
import java.util.Map;

public class MobConst {
    public static final String NO_ACTIVITY = "Unable to find explicit activity class ";

    /**
     * Keys such as qq, wx, qzone and wchat have no entry, so get returns null for them.
     */
    public static final Map<String, String> MAP = new HashMap<>();

    static {
        MAP.put("facebook", Facebook.NAME);
        MAP.put("twitter", Twitter.NAME);
        MAP.put("google", GooglePlus.NAME);
        MAP.put("whatsapp", WhatsApp.NAME);
        MAP.put("instagram", Instagram.NAME);
    }
}
