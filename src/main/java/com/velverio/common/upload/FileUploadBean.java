package com.velverio.common.upload;

import java.io.File;

/**
 * One file to upload: the local file, the name it is kept under on the server, a tag of the
 * caller's, and after the upload whether it went through and the URL it is served at.
 */
public class FileUploadBean {
    private final File mOriginFile;
    private String mRemoteFileName;
    private Object mTag;
    private boolean mSuccess;
    private String mRemoteAccessUrl;

    public FileUploadBean(File originFile) {
        mOriginFile = originFile;
    }

    public File getOriginFile() {
        return mOriginFile;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        mRemoteFileName = remoteFileName;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    public String getRemoteAccessUrl() {
        return mRemoteAccessUrl;
    }

    public void setRemoteAccessUrl(String remoteAccessUrl) {
        mRemoteAccessUrl = remoteAccessUrl;
    }
}
