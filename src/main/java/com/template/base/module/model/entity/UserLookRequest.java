/*
 * Request body that records one user viewing another user's profile. It carries only the two user
 * ids and does not check either of them.
 */
package com.template.base.module.model.entity;

/**
 * A visit of a user's profile.
 */
public class UserLookRequest {
    private int userId;
    private int beenLookedUserId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBeenLookedUserId() {
        return beenLookedUserId;
    }

    public void setBeenLookedUserId(int beenLookedUserId) {
        this.beenLookedUserId = beenLookedUserId;
    }
}
