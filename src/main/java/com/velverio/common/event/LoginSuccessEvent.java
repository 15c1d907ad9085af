package com.velverio.common.event;

/**
 * Posted once a login completes; isReg tells whether the account was just registered.
 */
public class LoginSuccessEvent {

    private final String mUid;
    private final boolean mIsReg;

    public LoginSuccessEvent(String uid, boolean isReg) {
        mUid = uid;
        mIsReg = isReg;
    }

    public boolean isReg() {
        return mIsReg;
    }
}
