/*
 * Reports an image outcome as a File or a failure, plus a hook called before the camera step.
 */
package com.velverio.common.interfaces;

import java.io.File;

public interface ImageResultCallback {
    void onSuccess(File file);
    void onFailure();

    void beforeCamera();
}
