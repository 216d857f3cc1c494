/*
 * Home filter settings that implement LiveEvent, so they can be posted on the event bus as one
 * object. It holds an age range, city, province and a jobs string. The constructor sets every
 * field except jobs.
 */
package com.template.base.module.model.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * The home filter: age range, place and jobs (comma separated).
 */
public class ShaiXuanBean implements LiveEvent {
    /**
     * startAge and endAge are not checked against each other, so startAge may exceed endAge.
     */
    private int startAge;
    private int endAge;
    private String city;
    private String province;
    /**
     * Stays null until setJobs is called. This class never splits the string.
     */
    private String jobs;

    /**
     * Each value is stored as given, so null city or province is allowed.
     */
    public ShaiXuanBean(int startAge, int endAge, String city, String province) {
        this.startAge = startAge;
        this.endAge = endAge;
        this.city = city;
        this.province = province;
    }

    public int getStartAge() {
        return startAge;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getJobs() {
        return jobs;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }
}
