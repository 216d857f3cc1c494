/*
 * Wraps a list of message entries. Each entry is a ListBean holding ids, a nickname and avatar,
 * text, the related post's id, text and image, a time string and a title. The list is null until
 * set.
 */
package com.template.base.module.model.bean;

import java.util.List;

/**
 * A page of square messages.
 */
public class SquateUserMsgBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One square message.
     */
    public static class ListBean {
        /**
         * id and postId are long while userId and relatedUserId are int, so assigning id or postId
         * to an int needs an explicit cast, which truncates values above Integer.MAX_VALUE.
         */
        private long id;
        private int userId;
        private int relatedUserId;
        private String nickname;
        private String headImgUrl;
        private String content;
        private long postId;
        private String postContent;
        private String postImg;
        private String createTime;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        /**
         * From nickname on, the fields have getters but no setters, and nothing in this class
         * assigns them, so they hold only what reflective code writes and otherwise stay null, or
         * 0 for postId.
         */
        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getContent() {
            return content;
        }

        public long getPostId() {
            return postId;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getPostImg() {
            return postImg;
        }

        /**
         * createTime is kept as a raw String; no parsing or time zone handling happens here.
         */
        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
