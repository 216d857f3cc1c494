/*
 * Holds the text, city, coordinates and media URLs of one moment to publish, each read and written
 * through a plain getter and setter with no checks. The media list starts as an empty list rather
 * than null.
 */
package com.template.base.module.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment to publish.
 */
public class SquarePublishReq {
    private String content;
    private String city;
    /**
     * Coordinates are primitive doubles, so an unset position reads as 0.0 and cannot be told
     * apart from a real 0.0 value.
     */
    private double latitude;
    private double longitude;
    /**
     * getMediaUrl returns this same list object, so adding to it changes the request;
     * setMediaUrl(null) replaces it, and the getter then returns null.
     */
    private List<String> mediaUrl = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<String> getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(List<String> mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
