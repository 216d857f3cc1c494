/*
 * Holds one page of FavourBean rows with a totalCount. Each row carries three user ids, profile
 * fields such as nickname, age, sex, area, height and occupation, three status codes, and counters
 * for looks and chat opens. All values are kept exactly as set, with no derivation or checks.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * A page of users I like, who like me, or who looked at me.
 */
public class MyFavourBean {
    private List<FavourBean> list;
    /**
     * totalCount is stored apart from list, so it may differ from list.size(); the class never
     * compares them.
     */
    private int totalCount;

    public List<FavourBean> getList() {
        return list;
    }

    public void setList(List<FavourBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One user of such a list; id is the other user (0: see userId).
     */
    public static class FavourBean {
        /**
         * id, userId and relatedUserId are all ints defaulting to 0. Because a 0 in id sends the
         * reader to userId, readers test id first and fall back only when it is 0.
         */
        private int id;
        private int userId;
        private int relatedUserId;
        private String nickname;
        private String headImgUrl;
        private int age;
        private int sex;
        private String area;
        /**
         * height is a String while age is an int, so height must be parsed before any numeric
         * comparison.
         */
        private String height;
        private String occupation;
        /**
         * onlineStatus, reviewPhotoStatus and userHierarchyLevel are bare int codes; this class
         * defines no named values or range for them.
         */
        private int onlineStatus;
        private int reviewPhotoStatus;
        private int userHierarchyLevel;
        /**
         * lookTimes and chatBoxOpenTimes are counters that read 0 when unset, the same as a real
         * count of zero.
         */
        private int lookTimes;
        /**
         * lastLookedDate is kept as a raw String, with no parsing here.
         */
        private String lastLookedDate;
        private int chatBoxOpenTimes;
        /**
         * read is an int rather than a boolean, so any int can be stored; the class does not limit
         * it to two values.
         */
        private int read;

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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getReviewPhotoStatus() {
            return reviewPhotoStatus;
        }

        public void setReviewPhotoStatus(int reviewPhotoStatus) {
            this.reviewPhotoStatus = reviewPhotoStatus;
        }

        public int getUserHierarchyLevel() {
            return userHierarchyLevel;
        }

        public void setUserHierarchyLevel(int userHierarchyLevel) {
            this.userHierarchyLevel = userHierarchyLevel;
        }

        public int getLookTimes() {
            return lookTimes;
        }

        public void setLookTimes(int lookTimes) {
            this.lookTimes = lookTimes;
        }

        public String getLastLookedDate() {
            return lastLookedDate;
        }

        public void setLastLookedDate(String lastLookedDate) {
            this.lastLookedDate = lastLookedDate;
        }

        public int getChatBoxOpenTimes() {
            return chatBoxOpenTimes;
        }

        public void setChatBoxOpenTimes(int chatBoxOpenTimes) {
            this.chatBoxOpenTimes = chatBoxOpenTimes;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }
    }
}
