// Stand-in for ShareSDK's twitter.Twitter platform (cn.sharesdk, not served by the registries).
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME);
    }
}
