/*
 * Five strings fixed by the constructor and read through getters. The counts and the fee scale are
 * text as received, not numbers, so callers format or parse them themselves.
 */
package com.velverio.common.bean;

/**
 * The user's own level: invitations, verified invitations, fee scale, level name and id.
 */
public class UserLevelInfo {
    private final String invitationNum;
    private final String authNum;
    private final String feeScale;
    private final String levelName;
    private final String levelId;

    /**
     * All five parameters are Strings, so arguments passed in the wrong order still compile.
     */
    public UserLevelInfo(String invitationNum, String authNum, String feeScale, String levelName, String levelId) {
        this.invitationNum = invitationNum;
        this.authNum = authNum;
        this.feeScale = feeScale;
        this.levelName = levelName;
        this.levelId = levelId;
    }

    public String getInvitationNum() {
        return invitationNum;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getLevelName() {
        return levelName;
    }
}
