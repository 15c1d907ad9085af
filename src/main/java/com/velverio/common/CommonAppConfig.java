package com.velverio.common;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.bean.UserBean;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.common.utils.L;
import com.velverio.common.utils.SpUtil;

import java.io.File;
import java.util.UUID;

/**
 * The app's shared state: the server address, the login (kept in SpUtil), the signed-in user,
 * the server's config and a few switches.
 */
public class CommonAppConfig {

    /**
     * The server address: at the app's start (CommonAppContext) the production server, system
     * property "velverio.host", or the test server, "velverio.testhost", as the more screen's
     * switch stored. A test can point it at its own server by assigning it.
     */
    public static String HOST = System.getProperty("velverio.host", "http://localhost:8787");
    /** The address of the web pages: the same server. */
    public static String H5_HOST = HOST;
    /** Where downloaded GIFs are kept. */
    public static final String GIF_PATH = new File(CommonAppContext.sInstance != null
            ? CommonAppContext.sInstance.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "gif").getAbsolutePath();

    private static final String SP_UID = "uid";
    private static final String SP_TOKEN = "token";
    private static final String SP_CONFIG = "config";
    private static final String SP_USER = "userBean";
    private static final String SP_DEVICE_ID = "deviceId";

    private static CommonAppConfig sInstance;

    private String mUid;
    private String mToken;
    private boolean mIsReg;
    private UserBean mUserBean;
    private ConfigBean mConfig;
    private String mVersion;
    private String mDeviceId;
    private String mCity = "";
    private boolean mAgentSwitch;
    private boolean mLaunched;

    private CommonAppConfig() {
    }

    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * "" when nobody is signed in.
     */
    public String getUid() {
        if (TextUtils.isEmpty(mUid)) {
            mUid = SpUtil.getInstance().getStringValue(SP_UID);
        }
        return mUid;
    }

    /**
     * "" when nobody is signed in.
     */
    public String getToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = SpUtil.getInstance().getStringValue(SP_TOKEN);
        }
        return mToken;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
    }

    /**
     * Signs in; with save the login is also stored, so it outlasts the process.
     */
    public void setLoginInfo(String uid, String token, boolean save) {
        mUid = uid;
        mToken = token;
        if (save) {
            SpUtil.getInstance().setStringValue(SP_UID, uid);
            SpUtil.getInstance().setStringValue(SP_TOKEN, token);
        }
    }

    /**
     * Signs out: forgets the login, stored or not, and the user.
     */
    public void clearLoginInfo() {
        mUid = "";
        mToken = "";
        mIsReg = false;
        mUserBean = null;
        SpUtil.getInstance().removeValue(SP_UID, SP_TOKEN, SP_USER);
    }

    public void setmIsReg(boolean isReg) {
        mIsReg = isReg;
    }

    /**
     * The signed-in user's base info, also one stored before a restart, or null until it has
     * been fetched.
     */
    public UserBean getUserBean() {
        if (mUserBean == null) {
            String json = SpUtil.getInstance().getStringValue(SP_USER);
            if (!TextUtils.isEmpty(json)) {
                mUserBean = JSON.parseObject(json, UserBean.class);
            }
        }
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
        SpUtil.getInstance().setStringValue(SP_USER, JSON.toJSONString(userBean));
    }

    /**
     * The config last fetched, also one stored before a restart, or null if none ever was.
     */
    public ConfigBean getConfig() {
        if (mConfig == null) {
            String json = SpUtil.getInstance().getStringValue(SP_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                mConfig = JSON.parseObject(json, ConfigBean.class);
            }
        }
        return mConfig;
    }

    /**
     * Fetches the config from the server, keeps and stores it, and hands it over. When the fetch
     * fails, or the answer is not a config, the callback still runs once the request ends, with
     * the config kept before or null.
     */
    public void getConfig(final CommonCallback<ConfigBean> callback) {
        CommonHttpUtil.getConfig(new HttpCallback() {
            private boolean mDelivered;

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    return;
                }
                ConfigBean bean;
                try {
                    bean = JSON.parseObject(info[0], ConfigBean.class);
                } catch (Exception e) {
                    L.e("Config not readable: " + e.getMessage());
                    return;
                }
                if (bean != null) {
                    mConfig = bean;
                    SpUtil.getInstance().setStringValue(SP_CONFIG, info[0]);
                    deliver(bean);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!mDelivered) {
                    deliver(getConfig());
                }
            }

            private void deliver(ConfigBean bean) {
                mDelivered = true;
                if (callback != null) {
                    callback.callback(bean);
                }
            }
        });
    }

    /**
     * The app's versionName.
     */
    public String getVersion() {
        if (mVersion == null) {
            try {
                mVersion = CommonAppContext.sInstance.getPackageManager()
                        .getPackageInfo(CommonAppContext.sInstance.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                mVersion = "";
            }
        }
        return mVersion;
    }

    /**
     * A random id made on the first call and kept from then on.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = SpUtil.getInstance().getStringValue(SP_DEVICE_ID);
            if (TextUtils.isEmpty(mDeviceId)) {
                mDeviceId = UUID.randomUUID().toString();
                SpUtil.getInstance().setStringValue(SP_DEVICE_ID, mDeviceId);
            }
        }
        return mDeviceId;
    }

    /**
     * The located city, "" until one is known.
     */
    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public boolean isAgentSwitch() {
        return mAgentSwitch;
    }

    public void setAgentSwitch(boolean agentSwitch) {
        mAgentSwitch = agentSwitch;
    }

    /**
     * Whether the main screen is up.
     */
    public void setLaunched(boolean launched) {
        mLaunched = launched;
    }
}
