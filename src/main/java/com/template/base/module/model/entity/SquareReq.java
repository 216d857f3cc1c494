/*
 * Names one moment or comment by its long id, which the only constructor requires. It also holds
 * like and share counts, an unread count, a DataState and a message.
 */
package com.template.base.module.model.entity;

import com.template.lib.net.respond.DataState;

/**
 * A moment or comment by id; answers carry its counts.
 */
public class SquareReq {
    private long id;
    /**
     * likeCount and shareCount are ints that read 0 until set.
     */
    private int likeCount;
    private int shareCount;
    /** Unread square messages (message/unread/count). */
    private int unReadCount;
    /**
     * dataState and msg start null, and the class does not derive either one from the other.
     */
    private DataState dataState;
    private String msg;

    public SquareReq(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * unReadCount has a getter but no setter, and nothing in this class assigns it, so it stays 0
     * unless reflective code writes it.
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    public DataState getDataState() {
        return dataState;
    }

    public void setDataState(DataState dataState) {
        this.dataState = dataState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
