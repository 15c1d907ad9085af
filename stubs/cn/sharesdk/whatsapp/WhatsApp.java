// Stand-in for ShareSDK's whatsapp.WhatsApp platform (cn.sharesdk, not served by the registries).
package cn.sharesdk.whatsapp;

import cn.sharesdk.framework.Platform;

public class WhatsApp extends Platform {

    public static final String NAME = "WhatsApp";

    public WhatsApp() {
        super(NAME);
    }
}
