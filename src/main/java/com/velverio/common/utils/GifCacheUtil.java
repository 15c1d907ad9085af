/*
 * Gives back a GIF from the local GIF cache directory, downloading it there under its id when it
 * is not present, and reports the file through a callback.
 */
package com.velverio.common.utils;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.interfaces.CommonCallback;

import java.io.File;

public class GifCacheUtil {

    public static void getFile(String gifId, String url, CommonCallback<File> callback) {
        // With no callback there is nobody to tell, so no directory or download work is done.
        if (callback == null) {
            return;
        }
        File gifDir = new File(CommonAppConfig.GIF_PATH);
        if (!gifDir.exists()) {
            gifDir.mkdirs();
        }
        // The id is used directly as the file name. Any file already found under it is returned at
        // once, with no download.
        File gifFile = new File(gifDir, gifId);
        if (gifFile.exists()) {
            callback.callback(gifFile);
        } else {
            new DownloadUtil().download(
                    "downloadGif",
                    gifDir,
                    gifId,
                    url,
                    new DownloadUtil.Callback() {
                        @Override
                        public void onSuccess(File file) {
                            callback.callback(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is reported as null, so callers must treat a null file as
                            // an error.
                            callback.callback(null);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    }
            );
        }
    }
}
