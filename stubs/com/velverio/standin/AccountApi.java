/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the account area (base info, profile, avatar, binding a phone or e-mail, identity check).
 *
 * Services (client method: fields besides uid and token)
 *   Login.userLoginByThird  loginByThird: type ("facebook", "google"), openid, id_token,
 *                           nickname, avatar; as Login.loginEmail, a first login makes the user
 *   User.getBaseInfo        getBaseInfo: info[0] the UserBean fields and auth_status ("1" once
 *                           the identity check is approved)
 *   User.updateFields       updateFields: fields, a JSON object of any of user_nicename (1 to 20
 *                           characters), sex (0, 1), country, agentcode (the uid of the user who
 *                           invited this one; taken once; one that names no other user is
 *                           left out, the rest saved, and answered as not valid)
 *   User.updateAvatar       updateAvatar: file; info[0] avatar, avatarThumb
 *   User.buildMobile        buildMobile: mobile, area_code, code (sent by Login.getLoginCode)
 *   User.buildEmail         buildEmail: email, code (sent by Login.getLoginEmailCode)
 *   User.getAuthInfo        getAuthInfo: info[0] type_list, status (-1 none, 0 pending,
 *                           1 approved, 2 rejected, with the reason as msg) and the record
 *   User.setAuth            setAuth: real_name, cer_no, type, front_view (needed), back_view,
 *                           handset_view; the record waits for review (status 0)
 *   Upload.uploadFile       UploadManager: file, name; info[0] url
 *   Admin.reviewAuth        (the backend's reviewer, not the app) uid, pass ("1" approves),
 *                           reason
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class AccountApi {
    /** The kinds of ID the identity check takes: type and name. */
    private static final String[][] ID_TYPES = {{"1", "ID card"}, {"2", "Passport"}, {"3", "Driving licence"}};

    private AccountApi() {
    }

    static void register(StandInServer server) {
        server.handleOpen("Login.userLoginByThird", AccountApi::loginByThird);
        server.handle("User.getBaseInfo", AccountApi::getBaseInfo);
        server.handle("User.updateFields", AccountApi::updateFields);
        server.handle("User.updateAvatar", AccountApi::updateAvatar);
        server.handle("User.buildMobile", call -> bind(call, call.param("mobile")));
        server.handle("User.buildEmail", call -> bind(call, call.param("email")));
        server.handle("User.getAuthInfo", AccountApi::getAuthInfo);
        server.handle("User.setAuth", AccountApi::setAuth);
        server.handle("Upload.uploadFile", AccountApi::uploadFile);
        server.handleOpen("Admin.reviewAuth", AccountApi::reviewAuth);
    }

    /**
     * The platform has checked the identity already; a server would ask it whether the token is
     * the user's, here it only has to be there. A platform user is kept as the account
     * "openid@platform".
     */
    private static Answer loginByThird(Call call) {
        String type = call.param("type", "");
        String openid = call.param("openid", "");
        if (!(type.equals("facebook") || type.equals("google")) || openid.isEmpty()
                || call.param("id_token", "").isEmpty()) {
            return Answer.fail(Answer.BAD_REQUEST, "Sign-in with this platform failed");
        }
        Store store = call.store();
        String account = openid + "@" + type;
        User user = store.userByAccount(account);
        boolean isNew = user == null;
        if (isNew) {
            user = store.createUser(account);
            user.nickname = call.param("nickname", user.nickname);
            user.avatar = call.param("avatar", "");
            user.avatarThumb = user.avatar;
        }
        return CoreApi.loggedIn(store, user, isNew);
    }

    private static Answer getBaseInfo(Call call) {
        User user = call.user();
        Auth auth = auths(call).get(user.uid);
        JSONObject info = new JSONObject();
        info.put("id", user.uid);
        info.put("user_nicename", user.nickname);
        info.put("avatar", user.avatar);
        info.put("avatar_thumb", user.avatarThumb);
        info.put("sex", user.sex);
        info.put("country", user.country);
        info.put("level", Integer.parseInt(Market.of(call.store()).level(user)[0]));
        info.put("auth_status", auth != null && auth.status == 1 ? "1" : "0");
        return Answer.ok(info);
    }

    /**
     * Saves all the fields given, or none when one of them is not valid; an invitation code that
     * names no other user is only left out, the others saved.
     */
    private static Answer updateFields(Call call) {
        JSONObject fields;
        try {
            fields = JSON.parseObject(call.param("fields", "{}"));
        } catch (JSONException e) {
            fields = null;
        }
        if (fields == null) {
            return Answer.fail(Answer.BAD_REQUEST, "The fields are not readable");
        }
        User user = call.user();
        String nickname = fields.getString("user_nicename");
        if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 20)) {
            return Answer.fail(Answer.BAD_REQUEST, "A nickname has 1 to 20 characters");
        }
        Integer sex = fields.getInteger("sex");
        if (sex != null && sex != 0 && sex != 1) {
            return Answer.fail(Answer.BAD_REQUEST, "Please choose the sex");
        }
        String country = fields.getString("country");
        if (country != null && country.trim().isEmpty()) {
            return Answer.fail(Answer.BAD_REQUEST, "Please choose your country or area");
        }
        String agentCode = fields.getString("agentcode");
        User inviter = null;
        if (agentCode != null && user.agentCode.isEmpty()) {
            inviter = call.store().user(agentCode.trim());
            if (inviter == user) {
                inviter = null;
            }
        }
        if (nickname != null) {
            user.nickname = nickname.trim();
        }
        if (sex != null) {
            user.sex = sex;
        }
        if (country != null) {
            user.country = country.trim();
        }
        if (inviter != null) {
            user.agentCode = inviter.uid;
            inviter.invited++;
        } else if (agentCode != null && user.agentCode.isEmpty()) {
            return Answer.fail(Answer.BAD_REQUEST, "The invitation code is not valid");
        }
        return Answer.ok("Saved");
    }

    private static Answer updateAvatar(Call call) {
        Call.Upload upload = call.upload("file");
        if (upload == null) {
            return Answer.fail(Answer.BAD_REQUEST, "No picture was sent");
        }
        User user = call.user();
        user.avatar = call.saveUpload(upload);
        user.avatarThumb = user.avatar;
        JSONObject info = new JSONObject();
        info.put("avatar", user.avatar);
        info.put("avatarThumb", user.avatarThumb);
        return Answer.ok("Saved", info);
    }

    /** Binds the phone number or e-mail address that the code was sent to. */
    private static Answer bind(Call call, String account) {
        if (!call.store().useCode(account, call.param("code"))) {
            return Answer.fail(Answer.WRONG_CODE, "Wrong verification code");
        }
        User user = call.user();
        if (account.contains("@")) {
            user.email = Store.key(account);
            return Answer.ok("E-mail bound");
        }
        user.mobile = Store.key(account);
        user.areaCode = call.param("area_code", "");
        return Answer.ok("Phone number bound");
    }

    private static Answer getAuthInfo(Call call) {
        Auth auth = auths(call).get(call.user().uid);
        JSONArray types = new JSONArray();
        for (String[] idType : ID_TYPES) {
            JSONObject type = new JSONObject();
            type.put("type", idType[0]);
            type.put("name", idType[1]);
            types.add(type);
        }
        JSONObject info = new JSONObject();
        info.put("type_list", types);
        info.put("status", auth == null ? -1 : auth.status);
        info.put("real_name", auth == null ? "" : auth.realName);
        info.put("cer_no", auth == null ? "" : auth.cerNo);
        info.put("type", auth == null ? "" : auth.type);
        info.put("front_view", auth == null ? "" : auth.frontView);
        info.put("back_view", auth == null ? "" : auth.backView);
        info.put("handset_view", auth == null ? "" : auth.handsetView);
        return Answer.ok(auth != null && auth.status == 2 ? auth.reason : "", info);
    }

    private static Answer setAuth(Call call) {
        Map<String, Auth> auths = auths(call);
        Auth old = auths.get(call.user().uid);
        if (old != null && old.status != 2) {
            return Answer.fail(Answer.BAD_REQUEST, "The identity check has been submitted already");
        }
        Auth auth = new Auth();
        auth.realName = call.param("real_name", "");
        auth.cerNo = call.param("cer_no", "");
        auth.type = call.param("type", "");
        auth.frontView = call.param("front_view", "");
        auth.backView = call.param("back_view", "");
        auth.handsetView = call.param("handset_view", "");
        boolean knownType = false;
        for (String[] idType : ID_TYPES) {
            knownType |= idType[0].equals(auth.type);
        }
        if (auth.realName.isEmpty() || auth.cerNo.isEmpty() || !knownType || auth.frontView.isEmpty()) {
            return Answer.fail(Answer.BAD_REQUEST,
                    "Please fill in the name, the ID number and type, and the front photo");
        }
        auths.put(call.user().uid, auth);
        return Answer.ok("Submitted, the review takes a while");
    }

    private static Answer uploadFile(Call call) {
        Call.Upload upload = call.upload("file");
        if (upload == null) {
            return Answer.fail(Answer.BAD_REQUEST, "No file was sent");
        }
        String key = call.store().saveFile(call.param("name", upload.name), upload.data);
        JSONObject info = new JSONObject();
        info.put("url", call.baseUrl() + "/upload/" + key);
        return Answer.ok(info);
    }

    /** Decides a pending identity check; a rejection carries its reason. */
    private static Answer reviewAuth(Call call) {
        Auth auth = auths(call).get(call.param("uid", ""));
        if (auth == null || auth.status != 0) {
            return Answer.fail(Answer.BAD_REQUEST, "No identity check waits for review");
        }
        auth.status = "1".equals(call.param("pass")) ? 1 : 2;
        auth.reason = call.param("reason", "");
        return Answer.ok("Reviewed");
    }

    private static Map<String, Auth> auths(Call call) {
        return call.store().area(Auths.class).byUid;
    }

    /** The identity checks, by uid. */
    static class Auths {
        final Map<String, Auth> byUid = new HashMap<>();
    }

    static class Auth {
        String realName;
        String cerNo;
        String type;
        String frontView;
        String backView;
        String handsetView;
        int status;
        String reason = "";
    }
}
