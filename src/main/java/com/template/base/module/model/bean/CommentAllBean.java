/*
 * Holds one page of comments as a list of ListBean rows. Each row is a mutable copy of one
 * comment: the author's ids, nickname and avatar, the text and media, the release time, the like
 * and reply counts, and a flag for the current user's like. Nothing here initialises list, so it
 * is null until setList is called, and every numeric field reads 0 until set.
 */
package com.template.base.module.model.bean;

import java.util.List;

/**
 * A page of comments.
 */
public class CommentAllBean {
    /**
     * May be null when no page was set; callers should check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment.
     */
    public static class ListBean {
        /**
         * Comment ids are int here, while CommentAllReq and CommentReq take a long id, so passing
         * one to them widens it without loss.
         */
        private int id;
        /**
         * userId and relatedUserId are ints here, unlike the String userId of a SquareBean row.
         */
        private int userId;
        private int relatedUserId;
        private String nickname;
        private String headImgUrl;
        private String content;
        /**
         * The media is kept as one raw string, and nothing in this class parses it into URLs.
         */
        private String mediaData;
        /**
         * The release time is an unparsed string, and no format is enforced here.
         */
        private String releaseTime;
        /**
         * The counts are plain mutable ints, so setLikeCount and setCommentCount let a caller
         * update a row without reloading the page.
         */
        private int likeCount;
        private int commentCount;
        /**
         * An int flag rather than a boolean, so readers must compare it with a value themselves;
         * it reads 0 when never set.
         */
        private int isMeLike;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getRelatedUserId() {
            return relatedUserId;
        }

        public void setRelatedUserId(int relatedUserId) {
            this.relatedUserId = relatedUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMediaData() {
            return mediaData;
        }

        public void setMediaData(String mediaData) {
            this.mediaData = mediaData;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsMeLike() {
            return isMeLike;
        }

        public void setIsMeLike(int isMeLike) {
            this.isMeLike = isMeLike;
        }
    }
}
