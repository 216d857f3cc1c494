/*
 * Mutable payload that a chat puts inside an IM message. It holds a numeric type, the text, an
 * image URL, a font colour, the sending and receiving users and a quoted reply. Every field is
 * null or 0 until set, so a text message can simply leave imgUrl and reply unset.
 */
package com.template.base.module.model.bean;

/**
 * Payload of a chat message, sent as JSON inside an IM text message (type 1 text, 2 picture, 3 video).
 */
public class RCMessage {
    /**
     * A value of 0 matches none of the listed kinds, and it is what type holds when never set.
     */
    private int type;
    private String content;
    /**
     * Left null for text messages; nothing here requires it to be set when type is 2 or 3.
     */
    private String imgUrl;
    private String fontColor;
    private UserMessageData fromUser;
    private UserMessageData toUser;
    /**
     * Null unless this message replies to another; ReplyMessage carries the quoted message's type,
     * text, image, nickname, colour and UId.
     */
    private ReplyMessage reply;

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

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public UserMessageData getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserMessageData fromUser) {
        this.fromUser = fromUser;
    }

    public UserMessageData getToUser() {
        return toUser;
    }

    public void setToUser(UserMessageData toUser) {
        this.toUser = toUser;
    }

    public ReplyMessage getReply() {
        return reply;
    }

    public void setReply(ReplyMessage reply) {
        this.reply = reply;
    }
}
