package com.velverio.common.event;

/**
 * Posted after the profile is completed, asking for the heartbeat to start or stop.
 */
public class StartHeartEvent {

    private final boolean mStart;

    public StartHeartEvent(boolean start) {
        mStart = start;
    }
}
