/*
 * Holds a user's int id, an int isLogin flag and a token String, with plain accessors.
 */
package com.template.base.module.model.entity;

/**
 * The IM token of a user.
 */
public class RongYunBean {
    /**
     * isLogin is an int, not a boolean, so its getter is getIsLogin and an unset value reads 0.
     */
    private int isLogin;
    private int userId;
    private String token;

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
