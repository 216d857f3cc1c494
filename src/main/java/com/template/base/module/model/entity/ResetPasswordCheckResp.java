package com.template.base.module.model.entity;

/**
 * The ticket of an allowed password reset.
 */
public class ResetPasswordCheckResp {
    /**
     * This is passed on in ResetPasswordReset.ticket along with the same userName.
     */
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
