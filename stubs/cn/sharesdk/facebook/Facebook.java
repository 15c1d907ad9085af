// Stand-in for ShareSDK's facebook.Facebook platform (cn.sharesdk, not served by the registries).
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME);
    }
}
