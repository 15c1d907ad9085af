package com.velverio.main.activity;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.bean.UserBean;
import com.velverio.common.interfaces.CommonCallback;
import com.velverio.main.http.MainHttpUtil;
import com.velverio.testing.StandIn;

/**
 * The state the more area's screens find in the app: a signed-in user, the config and the
 * user's base info, loaded from the stand-in server as the app loads them.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Signs the account in and loads the config and base info; returns the uid. */
    public static String as(String account) {
        StandIn.server();
        String uid = StandIn.login(account);
        final int[] loaded = {0};
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                loaded[0]++;
            }
        });
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                loaded[0]++;
            }
        });
        StandIn.await(() -> loaded[0] == 2);
        return uid;
    }
}
