package com.velverio.common.event;

/**
 * A reward update: type 1 carries the candy count, type 3 the level text.
 */
public class TaskJiangLiEvent {

    private final String mCount;
    private final int mType;

    public TaskJiangLiEvent(String count, int type) {
        mCount = count;
        mType = type;
    }

    public String getCount() {
        return mCount;
    }

    public int getType() {
        return mType;
    }
}
