/*
 * Runs a social-platform login through ShareSDK and reports the outcome to one MobCallback on the
 * main thread. An execute variant chooses a platform, attaches a listener and starts showUser or
 * authorize. The listener turns each outcome into a Handler message whose what is a result code
 * and whose obj is the Platform or Throwable. The main-thread handler then builds LoginData for
 * Facebook or Google, or forwards the error or cancel, calls onFinish and clears the callback.
 * release drops the callback and any queued messages, after which listener outcomes are ignored.
 */
package com.velverio.common.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;

import com.alibaba.fastjson.JSON;
import com.velverio.common.R;
import com.velverio.common.utils.ToastUtil;

import java.util.HashMap;

public class MobLoginUtil {

    /**
     * Callback for the login in progress. Each execute overwrites it, and it is cleared after the
     * handler delivers a result or by release.
     */
    private MobCallback mMobCallback;
    /**
     * CODE_SUCCESS, CODE_ERROR and CODE_CANCEL are used as Message.what so that handleMessage can
     * tell the listener outcomes apart.
     */
    private static final int CODE_SUCCESS = 200;
    private static final int CODE_ERROR = 300;
    private static final int CODE_CANCEL = 400;

    /**
     * Forwards each SDK outcome to mHandler, so the MobCallback methods run on the main looper
     * whatever thread the SDK calls from.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (mHandler != null) {
                Message msg = Message.obtain();
                msg.what = CODE_SUCCESS;
                msg.obj = platform;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(CODE_ERROR, throwable));
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(CODE_CANCEL);
            }
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With no callback the message is dropped, which covers results arriving after
            // delivery or release.
            if (mMobCallback == null) {
                return;
            }
            switch (msg.what) {
                case CODE_SUCCESS: {
                    Platform platform = (Platform) msg.obj;
                    // These early returns skip onFinish and leave mMobCallback set.
                    if (platform == null) {
                        return;
                    }
                    PlatformDb platformDb = platform.getDb();
                    if (platformDb == null) {
                        return;
                    }
                    LoginData loginData = new LoginData();
                    loginData.setNickName(platformDb.getUserName());
                    loginData.setAvatar(platformDb.getUserIcon());
                    // The platform name decides how id and token are read; for any other platform
                    // only nickname and avatar are filled and type, openID and idToken stay unset.
                    String mobType = platformDb.getPlatformNname();
                    Log.e(MobLoginUtil.this.getClass().getName(), "===========platform.getDb().getUserName()======"+platform.getDb().getUserName());
                    if (mobType.equals(Facebook.NAME)) {
                        loginData.setType("facebook");
                        loginData.setOpenID(platformDb.getUserId());
                        loginData.setIdToken(platformDb.getToken());
                    } else if (mobType.equals(GooglePlus.NAME)) {
                        loginData.setType("google");
                        loginData.setOpenID(platformDb.getUserId());
                        // The Google token is taken from the id_token field of the exported
                        // account JSON rather than from getToken.
                        loginData.setIdToken(JSON.parseObject(platform.getDb().exportData()).getString("id_token"));
                    }
                    mMobCallback.onSuccess(loginData);
                    break;
                }
                case CODE_ERROR: {
                    // error messages carry the platform's Throwable
                    Throwable throwable = (Throwable) msg.obj;
                    mMobCallback.onError(throwable != null ? throwable.getMessage() : null);
                    ToastUtil.show(R.string.login_auth_failure);
                    break;
                }
                case CODE_CANCEL: {
                    mMobCallback.onCancel();
                    ToastUtil.show(R.string.login_auth_cancle);
                    break;
                }
            }
            // Reached after any handled code, including unknown ones; clearing the callback makes
            // later messages no-ops until the next execute.
            mMobCallback.onFinish();
            mMobCallback = null;
        }
    };

    /**
     * Profile flow: SSO is enabled and any stored account is removed so the user must authorize
     * again, then showUser fetches the profile. An empty key, a null callback or a key missing
     * from MobConst.MAP returns without calling the callback.
     */
    public void execute(String mobKey, MobCallback callback) {
        if (TextUtils.isEmpty(mobKey) || callback == null) {
            return;
        }
        String mobName = MobConst.MAP.get(mobKey);
        if (TextUtils.isEmpty(mobName)) {
            return;
        }
        mMobCallback = callback;
        try {
            Platform platform = ShareSDK.getPlatform(mobName);
            platform.setPlatformActionListener(mPlatformActionListener);
            // true表示使用SSO授权方式
            platform.SSOSetting(true);
            platform.removeAccount(true);
            // 获取用户资料
            platform.showUser(null);
        } catch (Exception e) {
            // Exceptions are reported synchronously on the caller's thread, without onFinish, and
            // mMobCallback stays set.
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }
    /**
     * Authorize flow that removes a still-valid authorization first and registers the activity
     * with ShareSDK. SSO is turned off for every key except "google". A null platform does nothing
     * and invokes no callback.
     */
    public void execute(String mobKey, MobCallback callback, Activity  context) {
        if (TextUtils.isEmpty(mobKey) || callback == null) {
            return;
        }
        String mobName = MobConst.MAP.get(mobKey);
        if (TextUtils.isEmpty(mobName)) {
            return;
        }
        mMobCallback = callback;
        try {
            Platform platform = ShareSDK.getPlatform(mobName);
            if (platform != null) {
                platform.setPlatformActionListener(mPlatformActionListener);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                ShareSDK.setActivity(context);
                if (!mobKey.equals("google")) {
                    platform.SSOSetting(false);
                }
                platform.authorize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }
    /**
     * Google-only flow with no key check; it installs its own listener that logs the outcome and
     * posts the same codes to mHandler.
     */
    public void execute(Activity  context,MobCallback callback) {

        Platform platform = ShareSDK.getPlatform(GooglePlus.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        this.mMobCallback = callback;
        platform.SSOSetting(true);
        ShareSDK.setActivity(context);
        platform.authorize();


        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                String info = platform.getDb().getUserName();
                System.out.println("登录信息" + info);
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = CODE_SUCCESS;
                    msg.obj = platform;
                    mHandler.sendMessage(msg);
                }
            }

            public void onError(Platform errorPlatform, int action, Throwable throwable) {
                Log.i("dsada", "授权失败");
                throwable.printStackTrace();
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(CODE_ERROR, throwable));
                }
            }

            public void onCancel(Platform cancelPlatform, int action) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(CODE_CANCEL);
                }
            }
        });
    }


    /**
     * Listeners test mHandler for null, so outcomes arriving after release are discarded.
     */
    public void release() {
        mMobCallback = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
