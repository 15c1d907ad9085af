package com.velverio.common.upload;

import java.util.List;

/**
 * A way of uploading files.
 */
public interface FileUploadStrategy {

    void upload(List<FileUploadBean> list, FileUploadCallback callback);
}
