package com.velverio.jpush.event;

/**
 * The number of unread messages, as text.
 */
public class ImUnReadCountEvent {
    private final String mUnReadCount;

    public ImUnReadCountEvent(String unReadCount) {
        mUnReadCount = unReadCount;
    }

    public String getUnReadCount() {
        return mUnReadCount;
    }
}
