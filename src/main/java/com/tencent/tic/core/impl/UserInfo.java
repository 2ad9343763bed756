/*
 * Holds a user's ID and signature as a pair. Both default to empty strings and are always set
 * together, either through the constructor or through setUserInfo.
 */
package com.tencent.tic.core.impl;

public class UserInfo {
    private String userId = "";
    private String userSig = "";

    public UserInfo() {

    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserInfo(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }

    public UserInfo(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }
}
