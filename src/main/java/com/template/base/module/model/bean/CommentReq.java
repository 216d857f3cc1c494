/*
 * Mutable body for publishing one comment: the target id, the comment type, the text, a parent id
 * and any media URLs. Only mediaUrl is initialised.
 */
package com.template.base.module.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment to publish under a post or a comment.
 */
public class CommentReq {
    private long id;
    private int commentType;
    private String content;
    /**
     * parentId is a primitive long, so it reads 0 when never set.
     */
    private long parentId;
    /**
     * Starts as an empty ArrayList, so callers can add URLs without a null check. getMediaUrl
     * returns this live list, so adding to it changes the request. setMediaUrl replaces the list,
     * and passing null drops that guarantee.
     */
    private List<String> mediaUrl = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<String> getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(List<String> mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
