/*
 * A plain holder for the signed-in user's own profile fields, read and written only through its
 * getters and setters, with no checks or logic of its own. Every field starts at its Java default,
 * 0 for the ints and null for the strings, until a setter or a parser fills it, so a 0 or a null
 * may mean unset as much as a real value.
 */
package com.template.lib.net.respond;

/**
 * The logged-in user's own detail (userDetail), kept by UserManager.
 */
public class UserData {
    /**
     * The user's numeric id; UserData keeps no check that it is above 0, so a bean that was never
     * filled reads 0 here.
     */
    private int id;
    private String nickname;
    private String headImgUrl;
    private String mobile;
    private int sex;
    private int age;
    private String occupation;
    private int searchRight;
    private int lookMessageRead;
    /** 1: chats open as private chats; otherwise through a group made for the pair. */
    private int userType;
    private int userHierarchyLevel;
    private int reviewPhotoStatus;
    private int onlineStatus;
    /**
     * Height is text, not a number, so it is kept exactly as given and never parsed or converted
     * here.
     */
    private String height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public int getSearchRight() {
        return searchRight;
    }

    public void setSearchRight(int searchRight) {
        this.searchRight = searchRight;
    }

    public int getLookMessageRead() {
        return lookMessageRead;
    }

    public void setLookMessageRead(int lookMessageRead) {
        this.lookMessageRead = lookMessageRead;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserHierarchyLevel() {
        return userHierarchyLevel;
    }

    public void setUserHierarchyLevel(int userHierarchyLevel) {
        this.userHierarchyLevel = userHierarchyLevel;
    }

    public int getReviewPhotoStatus() {
        return reviewPhotoStatus;
    }

    public void setReviewPhotoStatus(int reviewPhotoStatus) {
        this.reviewPhotoStatus = reviewPhotoStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
