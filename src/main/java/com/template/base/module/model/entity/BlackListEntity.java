/*
 * Describes one block-list row as the id, nickname, avatar URL, age, sex and area of one user,
 * each kept as given with no checks.
 */
package com.template.base.module.model.entity;

/**
 * A block: blockId is the blocked user (or, from beBlockInfo, the user who blocked me).
 */
public class BlackListEntity {
    private int blockId;
    private String nickname;
    private String headImgUrl;
    /**
     * age and sex are ints defaulting to 0, so an unset value reads as 0, a value
     * FirstSaveUserInfoRequest.isReady does not accept as a sex.
     */
    private int age;
    private int sex;
    private String area;

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
