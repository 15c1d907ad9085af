package com.velverio.common.upload;

import com.alibaba.fastjson.JSON;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;

import java.util.List;

/**
 * Hands out the way files are uploaded: to the app's server, one after the other, with the
 * service Upload.uploadFile (multipart part "file", field "name"; info[0] holds the "url").
 */
public class UploadManager {

    private static UploadManager sInstance;

    public static UploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new UploadManager();
        }
        return sInstance;
    }

    public void createUploadStrategy(CommonCallback<FileUploadStrategy> callback) {
        callback.callback(new ServerUploadStrategy());
    }

    private static class ServerUploadStrategy implements FileUploadStrategy {

        @Override
        public void upload(List<FileUploadBean> list, FileUploadCallback callback) {
            uploadFrom(0, list, callback);
        }

        /**
         * A file the server refuses stays unsuccessful and the next one goes on; a failed request
         * ends the upload with onFailure.
         */
        private void uploadFrom(final int index, final List<FileUploadBean> list, final FileUploadCallback callback) {
            if (index >= list.size()) {
                callback.onSuccess(list);
                return;
            }
            final FileUploadBean bean = list.get(index);
            CommonHttpUtil.request("Upload.uploadFile", "uploadFile")
                    .params("name", bean.getRemoteFileName())
                    .params("file", bean.getOriginFile())
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info.length > 0) {
                                bean.setSuccess(true);
                                bean.setRemoteAccessUrl(JSON.parseObject(info[0]).getString("url"));
                            }
                            uploadFrom(index + 1, list, callback);
                        }

                        @Override
                        public void onError() {
                            callback.onFailure();
                        }
                    });
        }
    }
}
