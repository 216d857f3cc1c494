/*
 * A plain holder for one user's profile as shown to others, with getters and setters and no logic
 * of its own. It carries no id for the profile's owner; the only ids it holds are toUserId and
 * actorUserId. Several fields share their names and types with UserData (nickname, headImgUrl,
 * sex, age, occupation, height, onlineStatus, reviewPhotoStatus, userHierarchyLevel), so values
 * can be moved between the two one field at a time. Ints start at 0 and strings at null until
 * filled, so a missing value and a real 0 cannot be told apart from the bean alone.
 */
package com.template.lib.net.respond;

/**
 * A user's profile as the server gives it (getUserDetailInfo).
 */
public class UserDetailInfoBean {
    /**
     * The shown name and head image URL, as text; no check here that the URL is well formed or
     * present.
     */
    private String nickname;
    private String headImgUrl;
    private int sex;
    private int age;
    /**
     * Area and birthday are free text; nothing here parses the birthday into a date or checks it
     * against age, so the two may disagree.
     */
    private String area;
    private String birthday;
    /**
     * Height and weight are strings, so units and number formats are kept exactly as the server
     * gives them and must be parsed by whoever needs a number.
     */
    private String height;
    private String weight;
    /**
     * The descriptive fields from figure through loveDeclaration are all free text rather than
     * codes, so any display takes them as they are and no list of allowed values is enforced.
     */
    private String figure;
    private String looks;
    private String education;
    private String emotionalState;
    private String hobby;
    private String occupation;
    private String seekRelationships;
    private String loveDeclaration;
    /**
     * A flag kept as a bare int; this class gives no meaning to its values beyond what callers
     * compare it with.
     */
    private int isFinishData;
    private int onlineStatus;
    private int reviewPhotoStatus;
    private int userHierarchyLevel;
    /**
     * Two user ids in one bean; they are separate fields, so code reading them must choose the
     * right one rather than assume either is the profile owner.
     */
    private int toUserId;
    private int actorUserId;
    /**
     * An int with no unit or range checked here; it is copied in and out unchanged.
     */
    private int pinChatTime;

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

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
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

    public int getIsFinishData() {
        return isFinishData;
    }

    public void setIsFinishData(int isFinishData) {
        this.isFinishData = isFinishData;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getReviewPhotoStatus() {
        return reviewPhotoStatus;
    }

    public void setReviewPhotoStatus(int reviewPhotoStatus) {
        this.reviewPhotoStatus = reviewPhotoStatus;
    }

    public int getUserHierarchyLevel() {
        return userHierarchyLevel;
    }

    public void setUserHierarchyLevel(int userHierarchyLevel) {
        this.userHierarchyLevel = userHierarchyLevel;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getActorUserId() {
        return actorUserId;
    }

    public void setActorUserId(int actorUserId) {
        this.actorUserId = actorUserId;
    }

    public int getPinChatTime() {
        return pinChatTime;
    }

    public void setPinChatTime(int pinChatTime) {
        this.pinChatTime = pinChatTime;
    }
}
