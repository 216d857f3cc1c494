package com.template.base.module.model.bean;

import android.text.TextUtils;

/**
 * Keeps user details in three mirrored field pairs, uid/id, nickname/nickName and
 * headImgUrl/headImg. The constructor and the combined setters fill both fields of a pair, and the
 * combined getters fall back to the partner field.
 */
public class UserMessageData {

    public UserMessageData(int uid, String nickName, String headImgUrl) {
        this.uid = uid;
        this.id = uid;
        this.nickname = nickName;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.headImg = headImgUrl;
    }

    //是否在黑名单
    private boolean inBlackList;

    private int uid;
    private String nickname;
    private String headImgUrl;
    private String headImg;
    private int id;
    private String nickName;

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public String getHeadImgUrl() {
        return TextUtils.isEmpty(headImgUrl) ? headImg : headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        this.headImg = headImgUrl;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? nickName : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.nickName = nickname;
    }

    public int getUid() {
        // Example: if uid is 0 and id is 42, the result is 42.
        return uid == 0 ? id : uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
        this.id = uid;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Writes only nickName, so getNickname still returns nickname unless nickname is empty.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Writes only headImg; getHeadImgUrl uses it only when headImgUrl is empty.
     */
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
