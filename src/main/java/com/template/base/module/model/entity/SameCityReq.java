/*
 * Describes one page request: page number and size, three place strings, an age range, an
 * occupation and coordinates. The only constructor takes the page number and size, so every
 * instance starts with both set and all filters at their defaults.
 */
package com.template.base.module.model.entity;

/**
 * A page query of users or moments near a place, with the home filter.
 */
public class SameCityReq {
    private int pageNum;
    private int pageSize;
    /**
     * area, city and queryCity are three separate Strings; setting one does not change the others.
     */
    private String area;
    private String city;
    private String queryCity;
    /**
     * minAge and maxAge default to 0, and nothing here checks that minAge is at most maxAge, so a
     * range such as 30 to 20 is kept as given.
     */
    private int minAge;
    private int maxAge;
    private String occupation;
    /**
     * Coordinates default to 0.0 when not set.
     */
    private double latitude;
    private double longitude;

    /**
     * There is no no-argument constructor, so every instance must be built with a page number and
     * size.
     */
    public SameCityReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQueryCity() {
        return queryCity;
    }

    public void setQueryCity(String queryCity) {
        this.queryCity = queryCity;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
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
}
