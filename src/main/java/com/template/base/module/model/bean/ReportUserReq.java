/*
 * Mutable request naming the reported user by a string id, with isLogin kept as an int flag that
 * reads 0 when never set.
 */
package com.template.base.module.model.bean;

/**
 * A report about a user.
 */
public class ReportUserReq {
    private String userId;
    private int isLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }
}
