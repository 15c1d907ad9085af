package com.velverio.common;

/**
 * Addresses of the web pages the app opens, all under CommonAppConfig.H5_HOST. Those ending in
 * "=" are followed by an id.
 */
public class HtmlConfig {

    public static final String LIVE_PERMISSION = CommonAppConfig.H5_HOST + "/h5/live-permission";
    public static final String MY_REFERRER = CommonAppConfig.H5_HOST + "/h5/my-referrer";
    /** Followed by the uid. */
    public static final String MAKE_MONEY_SHARE_H5 = CommonAppConfig.H5_HOST + "/h5/invite?uid=";
    /** Followed by the uid. */
    public static final String MAKE_MONEY_SHARE = CommonAppConfig.H5_HOST + "/h5/share/invite?uid=";
    /** Followed by the video id. */
    public static final String SHARE_VIDEO = CommonAppConfig.H5_HOST + "/h5/share/video?videoid=";
}
