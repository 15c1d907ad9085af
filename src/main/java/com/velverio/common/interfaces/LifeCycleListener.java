/*
 * Mirrors each activity lifecycle stage as a callback, so components can follow their host's
 * lifecycle.
 */
package com.velverio.common.interfaces;

public interface LifeCycleListener {
    void onCreate();

    void onReStart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
