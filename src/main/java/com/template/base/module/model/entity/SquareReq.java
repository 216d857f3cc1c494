package com.template.base.module.model.entity;

/**
 * A moment or comment by id; answers carry its counts.
 */
public class SquareReq {
    private long id;
    private int likeCount;
    private int shareCount;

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
}
