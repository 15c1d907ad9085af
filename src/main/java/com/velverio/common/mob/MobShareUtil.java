package com.velverio.common.mob;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Shares a page through ShareSDK on the platform of a share type (MobConst.MAP) and reports the
 * result to the MobCallback of the call, if one is given.
 */
public class MobShareUtil {

    /** The share types offered, in the order they are shown. */
    public static final String[] TYPES = {"facebook", "twitter", "whatsapp", "instagram", "google"};

    private MobCallback mMobCallback;

    private final PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            if (mMobCallback != null) {
                mMobCallback.onSuccess(res);
                mMobCallback.onFinish();
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (mMobCallback != null) {
                mMobCallback.onError(String.valueOf(throwable));
                mMobCallback.onFinish();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (mMobCallback != null) {
                mMobCallback.onCancel();
                mMobCallback.onFinish();
            }
        }
    };

    /**
     * A type with no platform in MobConst.MAP shares nothing.
     */
    public void execute(String type, ShareData data, MobCallback callback) {
        String name = MobConst.MAP.get(type);
        Platform platform = name == null ? null : ShareSDK.getPlatform(name);
        if (platform == null) {
            return;
        }
        mMobCallback = callback;
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(data.getTitle());
        params.setText(data.getDes());
        params.setImageUrl(data.getImgUrl());
        params.setUrl(data.getWebUrl());
        platform.setPlatformActionListener(mPlatformActionListener);
        platform.share(params);
    }

    public void release() {
        mMobCallback = null;
    }
}
