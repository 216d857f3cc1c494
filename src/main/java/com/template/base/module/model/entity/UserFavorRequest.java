/*
 * Holds two int ids, userId and beenLikedUserId. Both read 0 until set, and nothing here checks
 * that the two differ.
 */
package com.template.base.module.model.entity;

/**
 * @ Description 用户喜欢参数
 */
public class UserFavorRequest {

    private int beenLikedUserId ;

    private int userId ;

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
