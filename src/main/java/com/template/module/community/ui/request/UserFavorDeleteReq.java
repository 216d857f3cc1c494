/*
 * A mutable request body holding three integer ids, exposed through plain getters and setters.
 * Nothing is validated, and any field that is never set reads as zero, because Java's default for
 * an int field is zero.
 */
package com.template.module.community.ui.request;

public class UserFavorDeleteReq {

    private int beenLikedUserId;
    private int lastModifiedBy;
    private int userId;

    public int getBeenLikedUserId() {
        return beenLikedUserId;
    }

    public void setBeenLikedUserId(int beenLikedUserId) {
        this.beenLikedUserId = beenLikedUserId;
    }

    public int getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(int lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
