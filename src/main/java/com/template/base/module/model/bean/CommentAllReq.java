/*
 * Mutable query for one page of comments or square messages. id names the target, and pageNum and
 * pageSize select the slice. None of the fields is checked, and each reads 0 until set.
 */
package com.template.base.module.model.bean;

/**
 * Page query of comments (commentType 0: of a post, 1: replies to a comment) or of square messages (type).
 */
public class CommentAllReq {
    private long id;
    /**
     * pageNum and pageSize are sent as given; nothing here checks that they are positive.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Defaults to 0, so a request left unset asks for comments on a post rather than replies.
     */
    private int commentType;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
