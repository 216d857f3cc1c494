/*
 * A mutable holder for two integer ids with plain accessors and no validation; a field left unset
 * reads as zero.
 */
package com.template.module.community.ui.request;

public class UserFavorRequest {
    private int beenLikedUserId;
    private int userId;

    public int getBeenLikedUserId() {
        return beenLikedUserId;
    }

    public void setBeenLikedUserId(int beenLikedUserId) {
        this.beenLikedUserId = beenLikedUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
