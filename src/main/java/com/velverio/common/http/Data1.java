package com.velverio.common.http;

/**
 * The "data" part of JsonBean1. "info" stays what fastjson made of it (a JSONArray for the
 * usual array).
 */
public class Data1 {
    private int code;
    private String msg;
    private Object info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
