/*
 * Holds one entry with an id, a uid, a time string, an attention flag and a nested UserBean, and
 * maps it to and from JSON with fastjson. The @JSONField annotations sit on the accessors, so the
 * JSON keys are id, uid, addtime, isattention and userInfo. The m-prefixed field names never
 * appear in JSON.
 */
package com.velverio.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.velverio.common.bean.UserBean;

public class ImMsgFansBean
{
    private String mId;
    private String mUid;
    private String mAddtime;
    private int   mAttention;
    private UserBean mUserBean;

    @JSONField(name = "id")
    public String getId()
    {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id)
    {
        this.mId = id;
    }

    @JSONField(name = "uid")
    public String getUid()
    {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid)
    {
        this.mUid = uid;
    }

    @JSONField(name = "addtime")
    public String getAddtime()
    {
        return mAddtime;
    }

    @JSONField(name = "addtime")
    public void setAddtime(String addtime)
    {
        this.mAddtime = addtime;
    }

    /**
     * This is bound to the isattention key, and as an int it reads 0 when the key is absent.
     */
    @JSONField(name = "isattention")
    public int getAttention()
    {
        return mAttention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention)
    {
        this.mAttention = attention;
    }

    /**
     * The nested user object is bound from the userInfo key and stays null when that key is
     * absent.
     */
    @JSONField(name = "userInfo")
    public UserBean getUserBean()
    {
        return mUserBean;
    }

    @JSONField(name = "userInfo")
    public void setUserBean(UserBean userBean)
    {
        this.mUserBean = userBean;
    }
}
