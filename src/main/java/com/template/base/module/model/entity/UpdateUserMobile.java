/*
 * Pairs a new mobile number with its SMS code as two Strings, both null until set and not checked
 * here.
 */
package com.template.base.module.model.entity;

/**
 * A new phone number with its SMS code.
 */
public class UpdateUserMobile {
    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
