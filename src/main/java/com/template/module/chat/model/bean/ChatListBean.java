/*
 * Plain mutable holder for one chat-list row: ten private fields, each with a getter and setter
 * that store and return the value as given, with no validation or conversion.
 */
package com.template.module.chat.model.bean;

public class ChatListBean {
    private String headImgUrl;
    private String lastRecordContent;
    /**
     * lastRecordId is a long while userId is an int, so the two cannot be swapped without a cast.
     */
    private long lastRecordId;
    /**
     * Both record times are kept as raw strings; nothing here parses or compares them, so their
     * format is whatever the caller sets. Until a setter runs, these and the other String fields
     * are null.
     */
    private String lastRecordReceiveTime;
    private String lastRecordSendTime;
    private int  lastRecordType;
    private String lastRecordUuid;
    private String nickname;
    /**
     * Unset int fields default to 0, so an unset unreadCount reads the same as zero unread
     * messages.
     */
    private int unreadCount;
    private int userId;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getLastRecordContent() {
        return lastRecordContent;
    }

    public void setLastRecordContent(String lastRecordContent) {
        this.lastRecordContent = lastRecordContent;
    }

    public long getLastRecordId() {
        return lastRecordId;
    }

    public void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public String getLastRecordReceiveTime() {
        return lastRecordReceiveTime;
    }

    public void setLastRecordReceiveTime(String lastRecordReceiveTime) {
        this.lastRecordReceiveTime = lastRecordReceiveTime;
    }

    public String getLastRecordSendTime() {
        return lastRecordSendTime;
    }

    public void setLastRecordSendTime(String lastRecordSendTime) {
        this.lastRecordSendTime = lastRecordSendTime;
    }

    public int getLastRecordType() {
        return lastRecordType;
    }

    public void setLastRecordType(int lastRecordType) {
        this.lastRecordType = lastRecordType;
    }

    public String getLastRecordUuid() {
        return lastRecordUuid;
    }

    public void setLastRecordUuid(String lastRecordUuid) {
        this.lastRecordUuid = lastRecordUuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
