package com.template.base.module.model.entity;

/**
 * Phone and SMS code that allow a password reset.
 */
public class ResetPasswordCheck {
    /**
     * This is checked together with code, and a passing check yields the ticket in
     * ResetPasswordCheckResp.
     */
    private String userName;
    private String code;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
