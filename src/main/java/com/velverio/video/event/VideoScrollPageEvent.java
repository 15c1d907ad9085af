package com.velverio.video.event;

/**
 * The list kept under key has been loaded up to page.
 */
public class VideoScrollPageEvent {
    private final String mKey;
    private final int mPage;

    public VideoScrollPageEvent(String key, int page) {
        mKey = key;
        mPage = page;
    }

    public String getKey() {
        return mKey;
    }

    public int getPage() {
        return mPage;
    }
}
