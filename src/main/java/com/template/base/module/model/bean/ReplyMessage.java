/*
 * Mutable snapshot of the message being quoted in a reply. It holds that message's type, text,
 * image URL, sender nickname and font colour, plus its IM message UId. All fields are null or 0
 * until set.
 */
package com.template.base.module.model.bean;

/**
 * The message that a chat message replies to.
 */
public class ReplyMessage {
    private int type;
    private String content;
    private String imgUrl;
    private String nickname;
    private String fontColor;
    /**
     * The quoted message's IM UId. This is the same kind of id that ChatMsgBean stores on its
     * Message, and it ties the snapshot back to that message.
     */
    private String messageUId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }
}
