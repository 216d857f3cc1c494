/*
 * Describes one feedback entry as an int question type and user id, free text, a list of image
 * URLs and a videos value.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * Feedback: question type, text and uploaded pictures/videos.
 */
public class FeedbackReq {
    private int type;
    private int uid;
    private String content;
    /**
     * images is a list but videos is a single String, and both start null.
     */
    private List<String> images;
    private String videos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
