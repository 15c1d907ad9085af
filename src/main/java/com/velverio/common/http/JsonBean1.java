package com.velverio.common.http;

/**
 * The envelope as HttpCallback1 reads it; the same JSON as JsonBean, with "info" left as parsed.
 */
public class JsonBean1 {
    private int ret;
    private String msg;
    private Data1 data;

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

    public Data1 getData() {
        return data;
    }

    public void setData(Data1 data) {
        this.data = data;
    }
}
