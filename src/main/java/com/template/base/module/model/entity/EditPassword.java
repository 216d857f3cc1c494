/*
 * Pairs an SMS code with a new password as two Strings, both null until set; neither is checked or
 * trimmed here.
 */
package com.template.base.module.model.entity;

/**
 * A new password with its SMS code.
 */
public class EditPassword {
    private String code;
    private String newPassword;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
