/*
 * Carries the user name, new password and ticket for the final step of a password reset. The
 * ticket field matches, by name and type, the one ResetPasswordCheckResp holds.
 */
package com.template.base.module.model.entity;

/**
 * A new password with its reset ticket.
 */
public class ResetPasswordReset {
    private String userName;
    private String password;
    private String ticket;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
