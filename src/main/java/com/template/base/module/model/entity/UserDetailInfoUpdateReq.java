/*
 * Holds fourteen profile fields, all Strings and all null until set, with plain accessors and no
 * checks. Null is the only unset marker, so a field that was set can be returned to its unset
 * state only with a setter call passing null.
 */
package com.template.base.module.model.entity;

/**
 * A change of my profile: only the fields that are set are sent.
 */
public class UserDetailInfoUpdateReq {
    private String nickname;
    private String headImgUrl;
    private String area;
    /**
     * birthday is a plain String, and no date format is enforced here.
     */
    private String birthday;
    /**
     * height and weight are Strings, so numeric values must be formatted first; for example, 175
     * is passed as "175".
     */
    private String height;
    private String weight;
    private String figure;
    private String looks;
    private String education;
    /**
     * emotionalState, hobby, seekRelationships and loveDeclaration are free Strings, stored as
     * given with no limit on length or content.
     */
    private String emotionalState;
    private String hobby;
    private String seekRelationships;
    private String loveDeclaration;
    /**
     * careerId is a String here while SectorEntity.CareerEntity.careerId is an int, so a chosen
     * career's id of 12 is set as "12".
     */
    private String careerId;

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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getLooks() {
        return looks;
    }

    public void setLooks(String looks) {
        this.looks = looks;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEmotionalState() {
        return emotionalState;
    }

    public void setEmotionalState(String emotionalState) {
        this.emotionalState = emotionalState;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getSeekRelationships() {
        return seekRelationships;
    }

    public void setSeekRelationships(String seekRelationships) {
        this.seekRelationships = seekRelationships;
    }

    public String getLoveDeclaration() {
        return loveDeclaration;
    }

    public void setLoveDeclaration(String loveDeclaration) {
        this.loveDeclaration = loveDeclaration;
    }

    public String getCareerId() {
        return careerId;
    }

    public void setCareerId(String careerId) {
        this.careerId = careerId;
    }
}
