/*
 * Sends a GET through OkGo under the caller's tag, streams the body into a file while converting
 * the response, and passes that file or the error to the Callback.
 */
package com.velverio.common.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a file into a folder under a given name; the callback runs on the main thread. The
 * one caller shows no progress, so none is reported.
 */
public class DownloadUtil {

    public void download(String tag, final File fileDir, final String fileName, String url, final Callback callback) {
        OkGo.<File>get(url).tag(tag).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                // A file of that name is overwritten. The folder is not created here, so a missing
                // folder makes FileOutputStream throw and the download ends in onError.
                File file = new File(fileDir, fileName);
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    // The body is copied in chunks of 8192 bytes until read returns -1; a body of
                    // 20000 bytes is written as 8192, 8192 and 3616.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The finally block closes both streams even when a read or write throws.
                    out.close();
                    in.close();
                }
                return file;
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The body here is the file that convertResponse returned.
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(response.getException());
            }
        });
    }

    public interface Callback {
        void onSuccess(File file);

        /**
         * download never calls onProgress.
         */
        void onProgress(int progress);

        void onError(Throwable e);
    }
}
