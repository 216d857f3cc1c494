package com.template.base.module.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys chat, seeLikeMe, seePhoto and seeVideo onto these int fields through
 * SerializedName. A key that is missing from the response leaves its field at the default value 0,
 * and each field is read or written only through its plain getter and setter.
 */
public class ReportAccessRspV2 {

    /**
     * chat : 0
     * seeLikeMe : 0
     * seePhoto : 0
     * seeVideo : 0
     */

    @SerializedName("chat")
    private int chat; //是否可聊天，1为是，0为否
    @SerializedName("seeLikeMe")
    private int seeLikeMe; //是否可以查看喜欢我的人列表，1为是，0为否
    @SerializedName("seePhoto")
    private int seePhoto; //是否可以查看相册，1为是，0为否
    @SerializedName("seeVideo")
    private int seeVideo; //是否可以查看对方视频，1为是，0为否

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public int getSeeLikeMe() {
        return seeLikeMe;
    }

    public void setSeeLikeMe(int seeLikeMe) {
        this.seeLikeMe = seeLikeMe;
    }

    public int getSeePhoto() {
        return seePhoto;
    }

    public void setSeePhoto(int seePhoto) {
        this.seePhoto = seePhoto;
    }

    public int getSeeVideo() {
        return seeVideo;
    }

    public void setSeeVideo(int seeVideo) {
        this.seeVideo = seeVideo;
    }
}
