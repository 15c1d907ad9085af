// Stand-in for ShareSDK's google.GooglePlus platform (cn.sharesdk, not served by the registries).
package cn.sharesdk.google;

import cn.sharesdk.framework.Platform;

public class GooglePlus extends Platform {

    public static final String NAME = "GooglePlus";

    public GooglePlus() {
        super(NAME);
    }
}
