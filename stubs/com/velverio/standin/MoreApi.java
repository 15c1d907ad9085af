/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of the
 * side pane and more menu: the agent check (base info with the identity check's status is in
 * AccountApi). The web pages of the config are the server's plain /h5/ pages.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONObject;

final class MoreApi {

    private MoreApi() {
    }

    static void register(StandInServer server) {
        server.handle("User.checkAgent", MoreApi::checkAgent);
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
