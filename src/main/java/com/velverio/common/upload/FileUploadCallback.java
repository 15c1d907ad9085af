package com.velverio.common.upload;

import java.util.List;

/**
 * The end of an upload: onSuccess with the list given, each bean telling whether its file went
 * through, or onFailure when the server could not be reached.
 */
public interface FileUploadCallback {

    void onSuccess(List<FileUploadBean> list);

    void onFailure();
}
