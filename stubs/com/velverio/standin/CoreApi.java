/*
 * Part of the stand-in for the app's backend server (see StandInServer): the base services,
 * which are the config, the country list, and the login codes and login that make a user (on
 * the first login of an account) and give it a token.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONObject;

final class CoreApi {
    /** The app version the server offers; the same as the app's, so no update is proposed. */
    static final String VERSION = "1.0.0";

    private CoreApi() {
    }

    static void register(final StandInServer server) {
        server.handleOpen("Home.getConfig", CoreApi::getConfig);
        server.handleOpen("Home.getCountryList", call -> Answer.ok(Countries.all()));
        server.handleOpen("Login.getLoginEmailCode", call -> sendCode(server, call, call.param("account")));
        server.handleOpen("Login.getLoginCode", call -> sendCode(server, call, call.param("mobile")));
        server.handleOpen("Login.loginEmail", CoreApi::login);
        Market.register(server);
    }

    /**
     * The ConfigBean fields; the web links point at this server's /h5/ pages and every module
     * switch is on.
     */
    private static Answer getConfig(Call call) {
        String h5 = call.baseUrl() + "/h5/";
        JSONObject modules = new JSONObject();
        modules.put("invite_url", h5 + "invite");
        modules.put("recharge_url", h5 + "recharge");
        modules.put("entrance_recharge", "1");
        modules.put("cash_url", h5 + "cash");
        modules.put("show_cash", "1");
        modules.put("candy_url", h5 + "candy");
        modules.put("show_candy", "1");
        modules.put("show_hold", "1");
        JSONObject config = new JSONObject();
        config.put("maintainSwitch", 0);
        config.put("maintainTips", "");
        config.put("version", VERSION);
        config.put("updateDes", "");
        config.put("downloadApkUrl", h5 + "download");
        config.put("videoShareTitle", "{username} has published a new video");
        config.put("videoShareDes", "Watch it now");
        config.put("agentShareTitle", "Join me");
        config.put("agentShareDes", "Sign up with my invitation and trade creators' hotness");
        config.put("app_module_config", modules);
        return Answer.ok(config);
    }

    private static Answer sendCode(StandInServer server, Call call, String account) {
        if (!isAccount(account)) {
            return Answer.fail(Answer.BAD_REQUEST, "Please enter a valid e-mail address or phone number");
        }
        String code = call.store().issueCode(account);
        server.log("login code for " + Store.key(account) + ": " + code);
        return Answer.ok("The code has been sent");
    }

    /**
     * Logs in with the code last sent to the account, making the user on the account's first
     * login. info[0]: id, token, country ("" until the profile is completed), isnew, isreg,
     * new_reward (the candy the new account was given, on its first login; "0" after).
     */
    private static Answer login(Call call) {
        String account = call.param("account");
        if (!isAccount(account)) {
            return Answer.fail(Answer.BAD_REQUEST, "Please enter a valid e-mail address or phone number");
        }
        Store store = call.store();
        if (!store.useCode(account, call.param("code"))) {
            return Answer.fail(Answer.WRONG_CODE, "Wrong verification code");
        }
        User user = store.userByAccount(account);
        boolean isNew = user == null;
        if (isNew) {
            user = store.createUser(account);
            if (user.account.contains("@")) {
                user.email = user.account;
            } else {
                user.mobile = user.account;
            }
        }
        return loggedIn(store, user, isNew);
    }

    /** The answer to a login: a new token for the user. */
    static Answer loggedIn(Store store, User user, boolean isNew) {
        JSONObject info = new JSONObject();
        info.put("id", user.uid);
        info.put("token", store.newToken(user));
        info.put("country", user.country);
        info.put("isnew", isNew);
        info.put("isreg", isNew ? 1 : 0);
        info.put("new_reward", isNew ? Market.plain(user.coin) : "0");
        return Answer.ok("Login successful", info);
    }

    private static boolean isAccount(String account) {
        if (account == null) {
            return false;
        }
        String key = Store.key(account);
        if (key.contains("@")) {
            return key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        }
        return key.length() >= 5 && key.length() <= 15;
    }
}
