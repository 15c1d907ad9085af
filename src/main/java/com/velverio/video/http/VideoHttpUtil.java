package com.velverio.video.http;

import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;

/**
 * Requests of the video module, sent as CommonHttpUtil describes and tagged with the method's
 * name.
 */
public class VideoHttpUtil {

    /**
     * The user's task reward; info[0] holds coin.
     */
    public static void jiangLi(HttpCallback callback) {
        CommonHttpUtil.request("Video.jiangLi", "jiangLi").execute(callback);
    }

    /**
     * A page of the video classes; info is the array of the classes.
     */
    public static void getClassLists(int p, HttpCallback callback) {
        CommonHttpUtil.request("Video.getClassLists", "getClassLists")
                .params("p", String.valueOf(p))
                .execute(callback);
    }
}
