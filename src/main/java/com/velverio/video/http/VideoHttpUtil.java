package com.velverio.video.http;

import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;

/**
 * Requests of the video module, sent as CommonHttpUtil describes and tagged with the method's
 * name.
 */
public class VideoHttpUtil {

    public static void cancel(String tag) {
        CommonHttpUtil.cancel(tag);
    }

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

    /**
     * The video, if it can still be played; info[0] is the VideoBean.
     */
    public static void getVideo(String videoId, HttpCallback callback) {
        CommonHttpUtil.request("Video.getVideo", "getVideo")
                .params("videoid", videoId)
                .execute(callback);
    }

    /**
     * The pages of the home feeds; info is the array of the VideoBeans.
     */
    public static void getRecommendVideos(int p, HttpCallback callback) {
        CommonHttpUtil.request("Video.getRecommendVideos", "getRecommendVideos")
                .params("p", String.valueOf(p))
                .execute(callback);
    }

    public static void getHotVideos(int p, HttpCallback callback) {
        CommonHttpUtil.request("Video.getHotVideos", "getHotVideos")
                .params("p", String.valueOf(p))
                .execute(callback);
    }

    /**
     * The videos of the creators the user follows.
     */
    public static void getFollowVideos(int p, HttpCallback callback) {
        CommonHttpUtil.request("Video.getFollowVideos", "getFollowVideos")
                .params("p", String.valueOf(p))
                .execute(callback);
    }

    public static void getClassVideos(int classId, int p, HttpCallback callback) {
        CommonHttpUtil.request("Video.getClassVideos", "getClassVideos")
                .params("classid", String.valueOf(classId))
                .params("p", String.valueOf(p))
                .execute(callback);
    }
}
