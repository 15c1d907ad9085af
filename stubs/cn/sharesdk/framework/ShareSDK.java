// Stand-in for ShareSDK's framework.ShareSDK (cn.sharesdk, not served by the registries): hands
// out one Platform object per platform name.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    /**
     * @return the platform with this NAME, the same object on every call, or null for an
     * unknown name
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = create(name);
            if (platform != null) {
                PLATFORMS.put(name, platform);
            }
        }
        return platform;
    }

    /**
     * The activity a sign-in page would be shown over; there is no such page here.
     */
    public static void setActivity(Activity activity) {
    }

    private static Platform create(String name) {
        if (Facebook.NAME.equals(name)) {
            return new Facebook();
        } else if (GooglePlus.NAME.equals(name)) {
            return new GooglePlus();
        } else if (Twitter.NAME.equals(name)) {
            return new Twitter();
        } else if (WhatsApp.NAME.equals(name)) {
            return new WhatsApp();
        } else if (Instagram.NAME.equals(name)) {
            return new Instagram();
        }
        return null;
    }
}
