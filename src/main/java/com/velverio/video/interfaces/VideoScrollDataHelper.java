package com.velverio.video.interfaces;

import com.velverio.common.http.HttpCallback;

/**
 * Loads a further page of a video list kept in VideoStorge.
 */
public interface VideoScrollDataHelper {
    void loadData(int p, HttpCallback callback);
}
