/*
 * Part of the stand-in for the app's backend server (see StandInServer): the code, message and
 * info list of an answer, sent in the app's envelope
 * {"ret":200,"msg":"","data":{"code":0,"msg":"...","info":[...]}}.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Answer {
    public static final int OK = 0;
    /** A parameter is missing or not valid. */
    public static final int BAD_REQUEST = 1001;
    /** A login code that is not the one sent. */
    public static final int WRONG_CODE = 1002;
    /** The uid and token name no logged-in user. */
    public static final int LOGIN_INVALID = 700;

    private final int code;
    private final String msg;
    private final List<Object> info;

    private Answer(int code, String msg, List<?> info) {
        this.code = code;
        this.msg = msg;
        this.info = new ArrayList<>(info);
    }

    /**
     * Success with one info element: a JSONObject, a Map, a bean, a list or a String.
     */
    public static Answer ok(String msg, Object item) {
        return new Answer(OK, msg, Collections.singletonList(item));
    }

    public static Answer ok(Object item) {
        return ok("", item);
    }

    /**
     * Success whose info is one empty object, for the callers that need info.length > 0.
     */
    public static Answer ok(String msg) {
        return ok(msg, new JSONObject());
    }

    /**
     * Success whose info is the list itself (possibly empty), for the callers that read the
     * whole info array.
     */
    public static Answer list(String msg, List<?> items) {
        return new Answer(OK, msg, items);
    }

    /**
     * A refusal; info holds one empty object, since some callers read info[0] first.
     */
    public static Answer fail(int code, String msg) {
        return new Answer(code, msg, Collections.singletonList(new JSONObject()));
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    String toJson() {
        JSONObject data = new JSONObject();
        data.put("code", code);
        data.put("msg", msg);
        data.put("info", info);
        JSONObject envelope = new JSONObject();
        envelope.put("ret", 200);
        envelope.put("msg", "");
        envelope.put("data", data);
        // Without this, an object that appears twice would be written as {"$ref":...}.
        return JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
    }
}
