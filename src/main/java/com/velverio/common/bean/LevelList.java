/*
 * Holds one row as seven strings that the constructor sets and nothing changes later; there are no
 * setters. The counts and the fee scale stay as text, so callers parse them when they need
 * numbers.
 */
package com.velverio.common.bean;

/**
 * One row of the level table. isAuth and isSell are "0" or "1" strings.
 */
public class LevelList {
    private final String id;
    private final String name;
    private final String userInviteNum;
    private final String userAuthNum;
    private final String isAuth;
    private final String feeScale;
    private final String isSell;

    public LevelList(String id, String name, String userInviteNum, String userAuthNum, String isAuth, String feeScale, String isSell) {
        this.id = id;
        this.name = name;
        this.userInviteNum = userInviteNum;
        this.userAuthNum = userAuthNum;
        this.isAuth = isAuth;
        this.feeScale = feeScale;
        this.isSell = isSell;
    }

    public String getName() {
        return name;
    }

    public String getUserInviteNum() {
        return userInviteNum;
    }

    /**
     * Compare this as text with "0" or "1", since it is kept as received.
     */
    public String getIsAuth() {
        return isAuth;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getIsSell() {
        return isSell;
    }
}
