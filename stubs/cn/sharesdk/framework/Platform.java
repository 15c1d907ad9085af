// Stand-in for ShareSDK's framework.Platform (cn.sharesdk, not served by the registries): one
// sign-in platform. There is no client app or web page to ask, so authorize() and showUser()
// sign in at once with the platform's made-up account (see PlatformDb) and report onComplete
// on the main thread, to the listener set by then.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mDb = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Chooses between the platform's client app and its web page; both are the same here.
     */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isAuthValid() {
        return mDb.isSignedIn();
    }

    /**
     * Signs out, so the next authorize() or showUser() signs in again.
     */
    public void removeAccount(boolean removeCookie) {
        mDb.signOut();
    }

    public void authorize() {
        complete(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /**
     * Signs in if needed and reports the user's profile (id, nickname, icon).
     */
    public void showUser(String account) {
        complete(ACTION_USER_INFOR, null);
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mDb.signIn();
                HashMap<String, Object> res = result;
                if (res == null) {
                    res = new HashMap<>();
                    res.put("id", mDb.getUserId());
                    res.put("nickname", mDb.getUserName());
                    res.put("icon", mDb.getUserIcon());
                }
                PlatformActionListener listener = mListener;
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
