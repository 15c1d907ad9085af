// Stand-in for ShareSDK's framework.Platform (cn.sharesdk, not served by the registries): one
// sign-in platform. There is no client app or web page to ask, so authorize() and showUser()
// sign in at once with the platform's made-up account (see PlatformDb) and report onComplete
// on the main thread, to the listener set by then. share() has no app to hand the page to either:
// it keeps the share in memory (getRecentShares()) and completes the same way, signed in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    private static final int MAX_SHARES = 100;
    private static final LinkedList<ShareParams> SHARES = new LinkedList<>();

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

    public void share(ShareParams params) {
        synchronized (SHARES) {
            SHARES.add(params);
            if (SHARES.size() > MAX_SHARES) {
                SHARES.removeFirst();
            }
        }
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    /**
     * The last shares made on any platform, oldest first.
     */
    public static List<ShareParams> getRecentShares() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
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

    /**
     * What a share carries.
     */
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mImageUrl;
        private String mUrl;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
