/*
 * Opens the recharge web page in the selected language, but only when the app module config turns
 * the recharge entrance on and supplies a URL.
 */
package com.velverio.common.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.bean.ConfigBean;

public class IntentUtils {
    public static void goRecharge(Context context){
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        // With no module config there is nothing to read, and the method returns without opening a
        // page.
        if (configBean.getApp_module_config() == null) return;

        String rechargeUrl = null;
        String entranceRecharge = null;
        // The config is turned into a string and parsed again so its fields can be read by key
        // name.
        JSONObject appModuleConfig = JSON.parseObject(configBean.getApp_module_config().toString());
        try {
            rechargeUrl = appModuleConfig.getString("recharge_url");
            entranceRecharge = appModuleConfig.getString("entrance_recharge");
        }catch (Exception e){
            e.printStackTrace();
        }

        // A missing entrance flag, any flag value other than exactly "1", or a missing URL each
        // ends the method without opening anything.
        if (entranceRecharge == null) return;
        if (!entranceRecharge.equals("1")) return;
        if (rechargeUrl == null) return;
        PayWebViewActivity.forward(context,rechargeUrl, LanguageManager.getInstance(context).getSelectLanguageStr());
    }
}
