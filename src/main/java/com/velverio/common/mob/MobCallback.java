/*
 * Reports the result of a platform action as success data, error text or a cancel, plus a finish
 * hook.
 */
package com.velverio.common.mob;

public interface MobCallback {
    void onSuccess(Object data);

    void onError(String error);

    void onCancel();

    void onFinish();
}
