/*
 * Holds three int ids, beenLikedUserId, lastModifiedBy and userId, with plain accessors. As
 * primitives each reads 0 until set, so an unset id cannot be told apart from an id of 0.
 */
package com.template.base.module.model.entity;

/**
 * @ Description 取消喜欢参数
 */
public class UserFavorDeleteReq {

    private int beenLikedUserId ;

    private int lastModifiedBy ;

    private int userId ;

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
