/*
 * Builds a screen of entries that each open another activity, a web page or a server switch.
 * main() sets up the layout: a status-bar offset, wallet and invite row visibility, and an auth
 * label filled from a base-info request. moreClick routes a tapped row by its view id. Three rows
 * read URLs and on/off flags from app_module_config in the shared CommonAppConfig, and some rows
 * log an AppLog event with platform and login state. The activity registers with EventBus in main
 * and unregisters in onDestroy; in between it closes itself on login invalidation, a locale
 * change, or any event whose string form is "101".
 */
package com.velverio.main.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.google.gson.Gson;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.HtmlConfig;
import com.velverio.common.activity.AbsActivity;
import com.velverio.common.activity.PayWebViewActivity;
import com.velverio.common.activity.WebViewActivity;
import com.velverio.common.bean.ConfigBean;
import com.velverio.common.event.LocaleEvent;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.common.http.HttpCallback;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.RouteUtil;
import com.velverio.common.utils.SpUtil;
import com.velverio.common.utils.Tool;
import com.velverio.live.activity.RoomManageActivity;
import com.velverio.main.R;
import com.velverio.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter path lets other modules open this screen by a path string, while forward below opens
 * it with an explicit intent.
 */
@Route(path = "/main/MoreActivity")
public class MoreActivity extends AbsActivity {


    /**
     * Auth label; main sets it from the base-info response, and moreClick reads it back to decide
     * whether to open the auth flow.
     */
    private TextView authStatus;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MoreActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed here do nothing. url and show_cash
     * are shared scratch values: show_cash holds entrance_recharge in the recharge branch and
     * show_cash in the wallet branch.
     */
    public void moreClick(View v) {
        String url = null;
        String show_cash = null;
        int id = v.getId();
        if (id == R.id.btn_profit) {//收益
            RouteUtil.forwardCash();

        } else if (id == R.id.btn_shop) {//商家中心
            ShopApplyActivity.forward(mContext);

        } else if (id == R.id.btn_invite) {//邀请代理
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            // Without app_module_config the tap is ignored silently; main hides the wallet row in
            // that case but leaves this row as it is.
            if (configBean.getApp_module_config() == null) {
                return;
            }
            // Reparses the config object's string form with fastjson, so this relies on that
            // toString producing JSON text.
            JSONObject app_module_config = JSON.parseObject(configBean.getApp_module_config().toString());
            try {
                url = app_module_config.getString("invite_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the recharge and wallet rows, the invite page needs only the URL and no
            // on/off flag.
            if (url == null) return;
            PayWebViewActivity.forward(mContext, url, LanguageManager.getInstance(this).getSelectLanguageStr());
            // The analytics event is sent after the page is opened, with is_login "1" or "0" from
            // the current login state; a failing put is swallowed and the event still goes out.
            org.json.JSONObject eventParams = new org.json.JSONObject();
            try {
                eventParams.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    eventParams.put("is_login", "1");
                } else {
                    eventParams.put("is_login", "0");
                }
            } catch (Exception e) {

            }
            AppLog.onEventV3("view_invite_page", eventParams);

        } else if (id == R.id.btn_watch) {//观看记录
            VideoWatchRecordActivity.forward(mContext);

        } else if (id == R.id.btn_shop_record) {//购买记录
            GoodsRecordActivity.forward(mContext);

        } else if (id == R.id.btn_setting) {//设置
            SettingActivity.forward(mContext);

        } else if (id == R.id.btn_candy) {//充值
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            if (configBean.getApp_module_config() == null) {
                return;
            }
            JSONObject app_module_config = JSON.parseObject(configBean.getApp_module_config().toString());
            String rechargeUrl = null;
            try {
                rechargeUrl = app_module_config.getString("recharge_url");
                show_cash =app_module_config.getString("entrance_recharge");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both the flag and the URL must be present: for example, entrance_recharge "0" or a
            // missing recharge_url returns before the page opens and before view_desposit is
            // logged.
            if (show_cash == null) return;
            if (!show_cash.equals("1")) return;
            if (rechargeUrl == null) return;
            PayWebViewActivity.forward(mContext, rechargeUrl, LanguageManager.getInstance(this).getSelectLanguageStr());
            org.json.JSONObject eventParams = new org.json.JSONObject();
            try {
                eventParams.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    eventParams.put("is_login", "1");
                } else {
                    eventParams.put("is_login", "0");
                }
            } catch (Exception e) {

            }
            AppLog.onEventV3("view_desposit", eventParams);

        } else if (id == R.id.btn_wallet) {
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            if (configBean.getApp_module_config() == null) {
                return;
            }
            JSONObject app_module_config = JSON.parseObject(configBean.getApp_module_config().toString());
            try {
                url = app_module_config.getString("cash_url");
                show_cash =app_module_config.getString("show_cash");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same gate as the recharge row but keyed on show_cash and cash_url; the extra false
            // argument is the only difference from the other PayWebViewActivity calls.
            if (show_cash == null) return;
            if (!show_cash.equals("1")) return;
            if (url == null) return;
            PayWebViewActivity.forward(mContext, url, LanguageManager.getInstance(mContext).getSelectLanguageStr(), false);
        } else if (id == R.id.btn_live_permission) {
            WebViewActivity.forward(mContext, HtmlConfig.LIVE_PERMISSION);
        } else if (id == R.id.btn_room_manage) {
            forwardRoomManage();
        } else if (id == R.id.btn_daily) {
            startActivity(new Intent(mContext, DailyTaskActivity.class));
        } else if (id == R.id.btn_goods_collect) {
            startActivity(new Intent(mContext, GoodsCollectActivity.class));
        } else if (id == R.id.setting_language) {
            SettingLanguage.forward(mContext);
        }else if (id == R.id.setting_auth) {
            // Opens the auth flow only when the label currently reads the unauthorized string,
            // which main sets from the base-info reply; the auth event is logged whether or not
            // the flow opens.
            if(getString(R.string.unauthorized).equals(authStatus.getText())){
                RouteUtil.forwardAuth();
            }
            org.json.JSONObject eventParams = new org.json.JSONObject();
            try {
                eventParams.put("platform", "android");
                if (CommonAppConfig.getInstance().isLogin()) {
                    eventParams.put("is_login", "1");
                } else {
                    eventParams.put("is_login", "0");
                }
            } catch (Exception e) {

            }
            AppLog.onEventV3("auth", eventParams);
        }else if (id == R.id.zhengshifuwu) {
            // Stores the server choice (true for this row, false for the next one) before logging
            // out, so the flag is already saved when the login invalidation is handled.
            SpUtil.getInstance().setBooleanValue("serviceAddress",true);
            logout();
        }else if (id == R.id.ceshifuwu) {
            SpUtil.getInstance().setBooleanValue("serviceAddress",false);
            logout();
        }
    }


    private void forwardRoomManage() {
        mContext.startActivity(new Intent(mContext, RoomManageActivity.class));
    }

    @Override
    protected void main() {
        // Paired with unregister in onDestroy; the three @Subscribe methods receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
        authStatus = (TextView) findViewById(R.id.auth_status);
        LinearLayout btn_wallet =findViewById(R.id.btn_wallet);
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        Log.e("sdfsdfsd", "==========config======"+new Gson().toJson(configBean.getApp_module_config()));
        // The wallet row is shown only when app_module_config exists, which matches the early
        // return in the wallet click branch.
        if (configBean.getApp_module_config() == null) {
            btn_wallet.setVisibility(View.GONE);
        }else {
            btn_wallet.setVisibility(View.VISIBLE);
        }
        View btn_invite = findViewById(R.id.btn_invite);
        FrameLayout more_fl=findViewById(R.id.more_fl);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) more_fl.getLayoutParams();
        // Pushes the top container down by the status bar height so its content sits below the
        // status bar.
        lp.topMargin =  Tool.getStatusBarHeight(mContext);
        more_fl.setLayoutParams(lp);
        // The invite row is only made visible here and never hidden, so otherwise its visibility
        // comes from the layout.
        if (CommonAppConfig.getInstance().isAgentSwitch() && btn_invite != null) {
            btn_invite.setVisibility(View.VISIBLE);
        }

        MainHttpUtil.getBaseInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Reads auth_status from the first info entry; "1" shows authorized, and any other
                // value or a missing key shows unauthorized.
                JSONObject obj = JSON.parseObject(info[0]);
                String status = obj.getString("auth_status");
                if("1".equals(status)){
                    authStatus.setText(getString(R.string.authorized));
                }else{
                    authStatus.setText(getString(R.string.unauthorized));
                }
            }
        });
    }
    /**
     * Highlights the server row that matches the stored serviceAddress flag with the global color
     * and greys the other row.
     */
    private void showService() {
        TextView zhengshifuwu = (TextView) findViewById(R.id.zhengshifuwu);
        TextView ceshifuwu = (TextView) findViewById(R.id.ceshifuwu);
        boolean productionService = SpUtil.getInstance().getBooleanValue("serviceAddress");

        if (productionService){
            zhengshifuwu.setBackground(getDrawable(R.color.global));
            ceshifuwu.setBackground(getDrawable(R.color.gray1));
        }
        else{
            zhengshifuwu.setBackground(getDrawable(R.color.gray1));
            ceshifuwu.setBackground(getDrawable(R.color.global));
        }

    }
    private void logout() {
        MainHttpUtil.upUserPush("");
        // This activity is registered, so its own onLoginInvalidEvent also receives this post, and
        // finish is requested by both paths.
        EventBus.getDefault().post( new LoginInvalidEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Object event) {
        if (event == null) {
            return;
        }
        if( event.toString().equals("101")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocaleEvent(LocaleEvent e) {
        finish();
    }
}
