package com.velverio.common.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.velverio.common.activity.AbsActivity;
import com.velverio.common.interfaces.ActivityResultCallback;
import com.velverio.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture for an activity from the camera or the album and hands it to the
 * ImageResultCallback as a file in the app's cache. Without an argument the picture is cut to
 * the square in its middle (an avatar); with crop false it is kept whole.
 */
public class ProcessImageUtil {

    private AbsActivity mActivity;
    private ImageResultCallback mCallback;

    public ProcessImageUtil(AbsActivity activity) {
        mActivity = activity;
    }

    public void setImageResultCallback(ImageResultCallback callback) {
        mCallback = callback;
    }

    public void getImageByCamera() {
        getImageByCamera(true);
    }

    public void getImageByAlumb() {
        getImageByAlumb(true);
    }

    /**
     * The camera app writes the photo into a new cache file, shared through the app's
     * FileProvider ("<package>.fileprovider").
     */
    public void getImageByCamera(boolean crop) {
        if (mActivity == null) {
            return;
        }
        File file = newFile();
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (mCallback != null) {
            mCallback.beforeCamera();
        }
        start(intent, file, crop);
    }

    public void getImageByAlumb(boolean crop) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, null, crop);
    }

    public void release() {
        mActivity = null;
        mCallback = null;
    }

    /**
     * cameraFile is where the camera wrote the photo; without it the picture is copied from the
     * Uri the album answers with.
     */
    private void start(Intent intent, final File cameraFile, final boolean crop) {
        mActivity.getProcessResultUtil().startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent data) {
                File file = cameraFile;
                if (file == null && data != null && data.getData() != null) {
                    file = copy(data.getData());
                }
                if (file != null && crop) {
                    file = cropSquare(file);
                }
                if (mCallback == null) {
                    return;
                }
                if (file != null && file.length() > 0) {
                    mCallback.onSuccess(file);
                } else {
                    mCallback.onFailure();
                }
            }

            @Override
            public void onFailure() {
                if (mCallback != null) {
                    mCallback.onFailure();
                }
            }
        });
    }

    private File newFile() {
        File dir = new File(mActivity.getCacheDir(), "image");
        dir.mkdirs();
        return new File(dir, StringUtil.generateFileName() + ".jpg");
    }

    private File copy(Uri uri) {
        if (mActivity == null) {
            return null;
        }
        File file = newFile();
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A picture that cannot be decoded is not a picture: null.
     */
    private File cropSquare(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null || mActivity == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        File out = newFile();
        try (OutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out;
        } catch (IOException e) {
            return null;
        }
    }
}
