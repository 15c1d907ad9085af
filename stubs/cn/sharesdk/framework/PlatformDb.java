// Stand-in for ShareSDK's framework.PlatformDb (cn.sharesdk, not served by the registries): the
// account a platform is signed in with. There is no real sign-in service here, so the account is
// made up from the platform's name and is the same every time: for "Facebook" the id is
// "facebook_user_1", the name "Facebook User" and the token "facebook_token_1".
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class PlatformDb {

    private final String mPlatformName;
    private boolean mSignedIn;

    PlatformDb(String platformName) {
        mPlatformName = platformName;
    }

    void signIn() {
        mSignedIn = true;
    }

    void signOut() {
        mSignedIn = false;
    }

    boolean isSignedIn() {
        return mSignedIn;
    }

    public String getPlatformNname() {
        return mPlatformName;
    }

    /**
     * The fields below are null until the platform is signed in.
     */
    public String getUserId() {
        return mSignedIn ? key() + "_user_1" : null;
    }

    public String getUserName() {
        return mSignedIn ? mPlatformName + " User" : null;
    }

    public String getUserIcon() {
        return mSignedIn ? "" : null;
    }

    public String getToken() {
        return mSignedIn ? key() + "_token_1" : null;
    }

    /**
     * The account as JSON: userID, nickname, icon, token and id_token.
     */
    public String exportData() {
        JSONObject data = new JSONObject();
        try {
            data.put("platform", mPlatformName);
            if (mSignedIn) {
                data.put("userID", getUserId());
                data.put("nickname", getUserName());
                data.put("icon", getUserIcon());
                data.put("token", getToken());
                data.put("id_token", key() + "_id_token_1");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data.toString();
    }

    private String key() {
        return mPlatformName.toLowerCase(Locale.US);
    }
}
