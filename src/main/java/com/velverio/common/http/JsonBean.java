/*
 * Holds the outer envelope that fastjson fills through the setters: ret and msg give the outer
 * status.
 */
package com.velverio.common.http;

/**
 * The envelope every answer comes in, as HttpCallback reads it:
 * {"ret":200,"msg":"","data":{"code":0,"msg":"...","info":[...]}}.
 */
public class JsonBean {
    private int ret;
    private String msg;
    /**
     * The inner part, with its own code, message and info.
     */
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
