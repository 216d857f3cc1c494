/*
 * Response model holding role details (name, id, code, badge and chat font colour) plus a set of
 * int counts and hour values, each with a plain getter and setter. No field carries a
 * SerializedName annotation, so under Gson's default naming the JSON keys are the field names as
 * written. Numeric fields are primitives, so a value missing from the source stays 0 and cannot be
 * told from a real zero, while the four Strings stay null.
 */
package com.template.base.module.model.entity;

public class UserHierarchyResp {
    /**
     * recommendEveryWeek and recommendEveryWeekTimes are independent ints. Nothing here bounds
     * them, so negative or oversized values pass through unchanged.
     */
    private int recommendEveryWeek;
    private int recommendEveryWeekTimes;

    private int searchSeenUser;

    /**
     * topLastPost and topLastPostHours are separate fields, as are topChatMessage and
     * topChatMessageHours. Setting one of a pair leaves the other unchanged.
     */
    private int topLastPost;
    private int topLastPostHours;
    private int lookWhoLikeMeNumber;

    private String roleName;
    /**
     * roleId is a long here, while MyHierarchyResp carries roleId as an Integer. Copying between
     * the two needs an explicit conversion, plus a null check when reading from the Integer side.
     */
    private long roleId;
    private String roleCode;
    private int experiencePoints;
    private int viewPhotoNumber;
    private int viewVideoNumber;
    private int chatEverydayNumber;
    /**
     * roleBadge and chatFontColor are kept as raw strings, and nothing here parses or checks their
     * format.
     */
    private String  roleBadge;
    private String chatFontColor;
    /**
     * lookMessageRead is a plain int like the other counters, so it reads 0 until set.
     */
    private int lookMessageRead;
    private int topChatMessage;
    private int topChatMessageHours;

    public int getRecommendEveryWeek() {
        return recommendEveryWeek;
    }

    public void setRecommendEveryWeek(int recommendEveryWeek) {
        this.recommendEveryWeek = recommendEveryWeek;
    }

    public int getRecommendEveryWeekTimes() {
        return recommendEveryWeekTimes;
    }

    public void setRecommendEveryWeekTimes(int recommendEveryWeekTimes) {
        this.recommendEveryWeekTimes = recommendEveryWeekTimes;
    }

    public int getSearchSeenUser() {
        return searchSeenUser;
    }

    public void setSearchSeenUser(int searchSeenUser) {
        this.searchSeenUser = searchSeenUser;
    }

    public int getTopLastPost() {
        return topLastPost;
    }

    public void setTopLastPost(int topLastPost) {
        this.topLastPost = topLastPost;
    }

    public int getTopLastPostHours() {
        return topLastPostHours;
    }

    public void setTopLastPostHours(int topLastPostHours) {
        this.topLastPostHours = topLastPostHours;
    }

    public int getLookWhoLikeMeNumber() {
        return lookWhoLikeMeNumber;
    }

    public void setLookWhoLikeMeNumber(int lookWhoLikeMeNumber) {
        this.lookWhoLikeMeNumber = lookWhoLikeMeNumber;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public int getExperiencePoints() {
        return experiencePoints;
    }

    public void setExperiencePoints(int experiencePoints) {
        this.experiencePoints = experiencePoints;
    }

    public int getViewPhotoNumber() {
        return viewPhotoNumber;
    }

    public void setViewPhotoNumber(int viewPhotoNumber) {
        this.viewPhotoNumber = viewPhotoNumber;
    }

    public int getViewVideoNumber() {
        return viewVideoNumber;
    }

    public void setViewVideoNumber(int viewVideoNumber) {
        this.viewVideoNumber = viewVideoNumber;
    }

    public int getChatEverydayNumber() {
        return chatEverydayNumber;
    }

    public void setChatEverydayNumber(int chatEverydayNumber) {
        this.chatEverydayNumber = chatEverydayNumber;
    }

    public String getRoleBadge() {
        return roleBadge;
    }

    public void setRoleBadge(String roleBadge) {
        this.roleBadge = roleBadge;
    }

    public String getChatFontColor() {
        return chatFontColor;
    }

    public void setChatFontColor(String chatFontColor) {
        this.chatFontColor = chatFontColor;
    }

    public int getLookMessageRead() {
        return lookMessageRead;
    }

    public void setLookMessageRead(int lookMessageRead) {
        this.lookMessageRead = lookMessageRead;
    }

    public int getTopChatMessage() {
        return topChatMessage;
    }

    public void setTopChatMessage(int topChatMessage) {
        this.topChatMessage = topChatMessage;
    }

    public int getTopChatMessageHours() {
        return topChatMessageHours;
    }

    public void setTopChatMessageHours(int topChatMessageHours) {
        this.topChatMessageHours = topChatMessageHours;
    }
}
