package com.template.base.module.model.entity;

/**
 * Deletes my account, with its SMS code.
 */
public class UserLogOffRequest {
    /**
     * The code from the SMS that confirms deleting the account.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
