package com.template.module.community.ui.request;

/**
 * Page query of the posts near a place; latitude, longitude and city stay null until a location is
 * known.
 */
public class CommunityNearbyReq {

    private int pageNum;
    private int pageSize;
    private String latitude;
    private String longitude;
    private String city;

    public CommunityNearbyReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
