package com.template.base.module.model.bean;

/**
 * Asks whether the user may chat with, see who likes, or see a photo/video of another user.
 */
public class ReportAccessReqV2 {
    /**
     * Each field is null until set, and which of them is set chooses the access being asked about.
     */
    private String chatUserId;
    private String likeMeUserId;
    private String photoId;
    private String videoId;

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getLikeMeUserId() {
        return likeMeUserId;
    }

    public void setLikeMeUserId(String likeMeUserId) {
        this.likeMeUserId = likeMeUserId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
