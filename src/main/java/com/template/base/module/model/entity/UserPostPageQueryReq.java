/*
 * Paging request for a user's moments, made of three ints that are set through the setters. The
 * class applies no range checks, and it sets no defaults beyond Java's zero for unset fields.
 */
package com.template.base.module.model.entity;

/**
 * A page of a user's moments (userId -1: mine).
 */
public class UserPostPageQueryReq {
    private int userId;
    private int pageNum;
    private int pageSize;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
