/*
 * Collects the area, birthday, avatar URL, nickname and sex of a new profile. isReady is the only
 * logic and reads all five fields, so callers set them before asking it.
 */
package com.template.base.module.model.entity;

import android.text.TextUtils;

/**
 * Profile of a new user.
 */
public class FirstSaveUserInfoRequest {
    private String area;
    private String birthday;
    private String headImgUrl;
    private String nickname;
    private int sex;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /** Ready to save once a gender is chosen and nickname, birthday, city and avatar are all given. */
    public boolean isReady() {
        // TextUtils.isEmpty treats null and zero-length strings as empty, so an unset field fails
        // the check while a string of spaces passes. sex starts at 0, so a new instance returns
        // false until setSex(1) or setSex(2) is called; setSex(3) also gives false.
        return (sex == 1 || sex == 2) && !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(birthday)
                && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(headImgUrl);
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
