package com.velverio.video.utils;

import com.velverio.common.bean.VideoBean;
import com.velverio.video.interfaces.VideoScrollDataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video lists that the player shows, each under the key of the list it came from, with the
 * helper that loads further pages of it.
 */
public class VideoStorge {

    private static VideoStorge sInstance;
    private final Map<String, List<VideoBean>> mLists = new HashMap<>();
    private final Map<String, VideoScrollDataHelper> mHelpers = new HashMap<>();

    public static VideoStorge getInstance() {
        if (sInstance == null) {
            sInstance = new VideoStorge();
        }
        return sInstance;
    }

    public void put(String key, List<VideoBean> list) {
        mLists.put(key, list);
    }

    public List<VideoBean> get(String key) {
        return mLists.get(key);
    }

    public void putDataHelper(String key, VideoScrollDataHelper helper) {
        mHelpers.put(key, helper);
    }

    public void remove(String key) {
        mLists.remove(key);
        mHelpers.remove(key);
    }

    public void clear() {
        mLists.clear();
        mHelpers.clear();
    }
}
