/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the side pane and more menu (base info with the identity check's status, agent check, push and
 * device registration). The web pages of the config are the server's plain /h5/ pages.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONObject;

final class MoreApi {

    private MoreApi() {
    }

    static void register(StandInServer server) {
        server.handle("User.getBaseInfo", MoreApi::getBaseInfo);
        server.handle("User.checkAgent", MoreApi::checkAgent);
        server.handle("User.upUserPush", call -> {
            call.user().pushId = call.param("push_id", "");
            return Answer.ok("");
        });
        server.handle("User.setDeviceInfo", call -> {
            call.user().deviceId = call.param("device_id", "");
            return Answer.ok("");
        });
    }

    /** UserBean fields and auth_status ("1" approved, else "0"). */
    private static Answer getBaseInfo(Call call) {
        User user = call.user();
        JSONObject info = new JSONObject();
        info.put("id", user.uid);
        info.put("userNiceName", user.nickname);
        info.put("avatar", user.avatar);
        info.put("avatarThumb", user.avatarThumb);
        info.put("sex", user.sex);
        info.put("country", user.country);
        info.put("level", Integer.parseInt(Market.of(call.store()).level(user)[0]));
        info.put("auth_status", user.authStatus);
        return Answer.ok(info);
    }

    /** has_agent is 1 once the user signed up with an agent code; no agent is asked for. */
    private static Answer checkAgent(Call call) {
        JSONObject info = new JSONObject();
        info.put("has_agent", call.user().agentCode.isEmpty() ? 0 : 1);
        info.put("agent_switch", 0);
        info.put("agent_must", 0);
        return Answer.ok(info);
    }
}
