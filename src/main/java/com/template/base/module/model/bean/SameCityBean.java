/*
 * Holds one page of user cards as a list of ListBean rows. Each row is a mutable copy of a user's
 * profile summary plus three conversation fields of IM SDK types. The profile fields arrive with
 * the page. conversationType, firstConversation and targetId start null, which lets a card carry a
 * link to an IM conversation. list itself is null until setList is called.
 */
package com.template.base.module.model.bean;

import java.util.List;
import io.rong.imlib.model.Conversation;

/**
 * A page of user cards.
 */
public class SameCityBean {
    /**
     * May be null when no page was set; iterate only after a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One user card; conversation fields are set by the client.
     */
    public static class ListBean {
        /**
         * userId is an int while targetId below is a String; the two are separate fields, and
         * nothing here keeps them in step.
         */
        private int userId;
        private String nickname;
        private String headImgUrl;
        /**
         * Integer rather than int, so age can be null. Unboxing a null age into an int, as in int
         * a = getAge(), throws NullPointerException.
         */
        private Integer age;
        /**
         * sex is a primitive int, so it reads 0 when never set; no range is checked.
         */
        private int sex;
        private String area;
        /**
         * Distance is a long with no unit fixed in this class.
         */
        private long distance;
        /**
         * Height is a String, so a value such as "170" must be parsed before any numeric use.
         */
        private String height;
        private String occupation;
        /**
         * onlineStatus and reviewPhotoStatus are plain ints that read 0 when never set.
         */
        private int onlineStatus;
        private int reviewPhotoStatus;
        /**
         * The same level field that SquareBean rows carry, kept as an int.
         */
        private int userHierarchyLevel;
        /**
         * Null until set, and it belongs to the IM SDK's Conversation type rather than to the
         * server's data.
         */
        private Conversation.ConversationType conversationType;
        /**
         * Holds a whole Conversation object, so any change the SDK makes to that object is seen
         * through this card.
         */
        private Conversation firstConversation;
        /**
         * A String id, unlike userId; null until the card is linked to a conversation.
         */
        private String targetId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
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

        public long getDistance() {
            return distance;
        }

        public void setDistance(long distance) {
            this.distance = distance;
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

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public void setConversationType(Conversation.ConversationType conversationType) {
            this.conversationType = conversationType;
        }

        public Conversation getFirstConversation() {
            return firstConversation;
        }

        public void setFirstConversation(Conversation firstConversation) {
            this.firstConversation = firstConversation;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }
    }
}
