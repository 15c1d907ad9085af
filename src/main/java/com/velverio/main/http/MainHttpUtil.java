package com.velverio.main.http;

import com.alibaba.fastjson.JSON;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.bean.UserBean;
import com.velverio.common.http.CommonHttpUtil;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.interfaces.CommonCallback;

/**
 * Requests of the main module, sent as CommonHttpUtil describes and tagged with the method's
 * name.
 */
public class MainHttpUtil {

    /** For the requests whose answer nobody reads. */
    private static final HttpCallback NO_CALLBACK = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {

        }
    };

    public static void cancel(String tag) {
        CommonHttpUtil.cancel(tag);
    }

    /**
     * Asks for a login code for an account: an e-mail address or a phone number.
     */
    public static void getLoginEmailCode(String account, HttpCallback callback) {
        CommonHttpUtil.request("Login.getLoginEmailCode", "getLoginEmailCode")
                .params("account", account)
                .execute(callback);
    }

    /**
     * Asks for a code sent to a phone number.
     */
    public static void getLoginCode(String mobile, int areaCode, HttpCallback callback) {
        CommonHttpUtil.request("Login.getLoginCode", "getLoginCode")
                .params("mobile", mobile)
                .params("area_code", String.valueOf(areaCode))
                .execute(callback);
    }

    /**
     * Logs in with the code sent to the account; info[0] holds id, token, country, isnew, isreg
     * and new_reward.
     */
    public static void loginEmail(String ssid, String account, String code, HttpCallback callback) {
        CommonHttpUtil.request("Login.loginEmail", "loginEmail")
                .params("ssid", ssid)
                .params("account", account)
                .params("code", code)
                .execute(callback);
    }

    /**
     * Logs in with a third-party identity: type "facebook" or "google", the user's id and token
     * there, and the name and picture to start a new account with. info[0] holds id, token,
     * country, isnew and isreg.
     */
    public static void loginByThird(String type, String openid, String idToken, String nickname,
                                    String avatar, HttpCallback callback) {
        CommonHttpUtil.request("Login.userLoginByThird", "loginByThird")
                .params("type", type)
                .params("openid", openid)
                .params("id_token", idToken)
                .params("nickname", nickname)
                .params("avatar", avatar)
                .execute(callback);
    }

    /**
     * The user's base info; info[0] is the UserBean JSON with auth_status.
     */
    public static void getBaseInfo(HttpCallback callback) {
        CommonHttpUtil.request("User.getBaseInfo", "getBaseInfo").execute(callback);
    }

    /**
     * Fetches the user's base info and keeps it in CommonAppConfig. The callback always runs:
     * with the bean, or with null when the request failed.
     */
    public static void getBaseInfo(final CommonCallback<UserBean> commonCallback) {
        getBaseInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                UserBean bean = null;
                if (code == 0 && info.length > 0) {
                    bean = JSON.parseObject(info[0], UserBean.class);
                    CommonAppConfig.getInstance().setUserBean(bean);
                }
                if (commonCallback != null) {
                    commonCallback.callback(bean);
                }
            }

            @Override
            public void onError() {
                if (commonCallback != null) {
                    commonCallback.callback(null);
                }
            }
        });
    }

    /**
     * The levels and the user's own; info[0] holds level_list and user.
     */
    public static void getLevelList(HttpCallback callback) {
        CommonHttpUtil.request("User.getLevelList", "getLevelList").execute(callback);
    }

    /**
     * info[0] holds has_agent, agent_switch and agent_must.
     */
    public static void checkAgent(HttpCallback callback) {
        CommonHttpUtil.request("User.checkAgent", "checkAgent").execute(callback);
    }

    public static void upUserPush(String pushId) {
        CommonHttpUtil.request("User.upUserPush", "upUserPush")
                .params("push_id", pushId)
                .execute(NO_CALLBACK);
    }

    public static void setDeviceInfo(String deviceId) {
        CommonHttpUtil.request("User.setDeviceInfo", "setDeviceInfo")
                .params("device_id", deviceId)
                .execute(NO_CALLBACK);
    }

    /**
     * The identity check of the user; info[0] holds type_list, status, real_name, cer_no, type,
     * front_view, back_view and handset_view.
     */
    public static void getAuthInfo(HttpCallback callback) {
        CommonHttpUtil.request("User.getAuthInfo", "getAuthInfo").execute(callback);
    }

    public static void setAuth(String realName, String cerNo, String type, String frontView,
                               String backView, String handsetView, HttpCallback callback) {
        CommonHttpUtil.request("User.setAuth", "setAuth")
                .params("real_name", realName)
                .params("cer_no", cerNo)
                .params("type", type)
                .params("front_view", frontView)
                .params("back_view", backView)
                .params("handset_view", handsetView)
                .execute(callback);
    }

    /**
     * A page of the videos made in a city.
     */
    public static void getNearbyVideoList(int p, String city, HttpCallback callback) {
        CommonHttpUtil.request("Video.getNearbyVideoList", "getNearbyVideoList")
                .params("p", String.valueOf(p))
                .params("city", city)
                .execute(callback);
    }
}
