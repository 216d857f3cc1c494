/*
 * Holds one page of moments as a list of ListBean rows. Each row is a mutable copy of one post:
 * the author's summary, the text and media, the release time, the like, comment and share counts,
 * and int flags about the current user and pinning. list is null until setList is called, and
 * every numeric field reads 0 until set.
 */
package com.template.base.module.model.bean;

import java.util.List;

/**
 * A page of moments.
 */
public class SquareBean {
    /**
     * May be null when no page was set; check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One moment; mediaData is a JSON array of URLs as a string.
     */
    public static class ListBean {
        /**
         * id is a long, the same type as the id in CommentAllReq and CommentReq, so no conversion
         * is needed to pass it.
         */
        private long id;
        /**
         * userId is a String here but an int in CommentAllBean and SameCityBean rows, so ids from
         * these beans cannot be compared without converting.
         */
        private String userId;
        private int relatedUserId;
        private String nickname;
        private String headImgUrl;
        /**
         * age is a primitive int, unlike the Integer age in SameCityBean, so a missing age reads
         * as 0 rather than null.
         */
        private int age;
        private int sex;
        private String city;
        /**
         * Distance is a long with no unit fixed here.
         */
        private long distance;
        private String content;
        /**
         * A reader must parse the string itself; nothing here checks that it is non-null or valid
         * JSON, so parsing must allow for both.
         */
        private String mediaData;
        /**
         * The release time is a raw string with no format enforced.
         */
        private String releaseTime;
        /**
         * likeCount, commentCount and shareCount are mutable ints that a caller can update in
         * place after an action, without reloading the page.
         */
        private int likeCount;
        private int commentCount;
        private int shareCount;
        /**
         * isMeLike and isMeLikeAuthor are int flags, not booleans. A reader must compare them with
         * a value, and both read 0 when never set.
         */
        private int isMeLike;
        private int isMeLikeAuthor;
        /**
         * isTop is another int flag that reads 0 when unset; this class does not sort rows by it.
         */
        private int isTop;
        /**
         * The same level field that SameCityBean rows carry, kept as an int.
         */
        private int userHierarchyLevel;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getDistance() {
            return distance;
        }

        public void setDistance(long distance) {
            this.distance = distance;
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

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getIsMeLike() {
            return isMeLike;
        }

        public void setIsMeLike(int isMeLike) {
            this.isMeLike = isMeLike;
        }

        public int getIsMeLikeAuthor() {
            return isMeLikeAuthor;
        }

        public void setIsMeLikeAuthor(int isMeLikeAuthor) {
            this.isMeLikeAuthor = isMeLikeAuthor;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getUserHierarchyLevel() {
            return userHierarchyLevel;
        }

        public void setUserHierarchyLevel(int userHierarchyLevel) {
            this.userHierarchyLevel = userHierarchyLevel;
        }
    }
}
