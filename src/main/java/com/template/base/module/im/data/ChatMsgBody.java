/*
 * Mutable bean with a private field and a setter for each property. The fields from count down to
 * linkNickName have the same names as ChatContent's fields, and so do userId and content. The
 * fields above count hold message data such as id, type, status, send time, session and sender.
 * Only msgType, historyMsg, nickName, userId, content, pushTime and sign have getters, so every
 * other value can be set but not read back through this class. No setter checks, trims or converts
 * what it is given.
 */
package com.template.base.module.im.data;

/**
 * A chat-room message as the app shows it, built from the IM message and its ChatContent.
 */
public class ChatMsgBody {
    /**
     * Stored as a primitive long, so an id that is never set stays 0.
     */
    private long id;
    /**
     * Starts at 0 until setMsgType is called; nothing in this class limits which values are
     * allowed.
     */
    private int msgType;
    /**
     * Status is written through setStatus only; with no getter here, it cannot be read back from
     * this bean.
     */
    private int status;
    private long sendTime;
    /**
     * Defaults to false, so a body counts as a live message until setHistoryMsg(true) is called.
     */
    private boolean historyMsg;
    private String msgUid;
    private String sessionId;
    /**
     * userType, userLevel and fontColor are kept as strings, so a level such as "3" is text and
     * must be parsed before any numeric comparison.
     */
    private String userType;
    private String userLevel;
    private String fontColor;
    private String fromAccount;
    /**
     * Named nickName with a capital N, while ChatContent uses nickname; a copy between them has to
     * map the two names by hand.
     */
    private String nickName;
    private String userId;
    private String content;
    private String count;
    private String creatTime;
    private String roomRecordId;
    private String contentColor;
    private String nobleLevel;
    private String wealthLevel;
    private String leftUrl;
    private String centerUrl;
    private String rightUrl;
    private String colorBarrageBotColor;
    private String colorBarrageLogoUrl;
    private String colorBarrageName;
    private String colorBarrageFont;
    private String headUrl;
    private String wealthImgUrl;
    private String mountUrl;
    private String mountName;
    private String continuityStatus;
    private String animationUrl;
    private String multiple;
    private String qz;
    private String identity;
    private String roomShowType;
    private String envelopeType;
    private String isLucky;
    private String pushTime;
    private String isLink;
    private String sign;
    private String linkUserId;
    private String linkNickName;

    /**
     * Takes a boxed Long but stores it in a primitive long. Passing null therefore throws
     * NullPointerException on unboxing, and a non-null value such as 42L is stored as 42.
     */
    public void setId(Long id) { this.id = id; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public void setStatus(int status) { this.status = status; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    /**
     * Boolean getter, so the accessor is isHistoryMsg rather than getHistoryMsg.
     */
    public boolean isHistoryMsg() { return historyMsg; }
    public void setHistoryMsg(boolean historyMsg) { this.historyMsg = historyMsg; }
    public void setMsgUid(String msgUid) { this.msgUid = msgUid; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setUserType(String userType) { this.userType = userType; }
    public void setUserLevel(String userLevel) { this.userLevel = userLevel; }
    public void setFontColor(String fontColor) { this.fontColor = fontColor; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setCount(String count) { this.count = count; }
    public void setCreatTime(String creatTime) { this.creatTime = creatTime; }
    public void setRoomRecordId(String roomRecordId) { this.roomRecordId = roomRecordId; }
    public void setContentColor(String contentColor) { this.contentColor = contentColor; }
    public void setNobleLevel(String nobleLevel) { this.nobleLevel = nobleLevel; }
    public void setWealthLevel(String wealthLevel) { this.wealthLevel = wealthLevel; }
    public void setLeftUrl(String leftUrl) { this.leftUrl = leftUrl; }
    public void setCenterUrl(String centerUrl) { this.centerUrl = centerUrl; }
    public void setRightUrl(String rightUrl) { this.rightUrl = rightUrl; }
    public void setColorBarrageBotColor(String colorBarrageBotColor) { this.colorBarrageBotColor = colorBarrageBotColor; }
    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) { this.colorBarrageLogoUrl = colorBarrageLogoUrl; }
    public void setColorBarrageName(String colorBarrageName) { this.colorBarrageName = colorBarrageName; }
    public void setColorBarrageFont(String colorBarrageFont) { this.colorBarrageFont = colorBarrageFont; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public void setWealthImgUrl(String wealthImgUrl) { this.wealthImgUrl = wealthImgUrl; }
    public void setMountUrl(String mountUrl) { this.mountUrl = mountUrl; }
    public void setMountName(String mountName) { this.mountName = mountName; }
    public void setContinuityStatus(String continuityStatus) { this.continuityStatus = continuityStatus; }
    public void setAnimationUrl(String animationUrl) { this.animationUrl = animationUrl; }
    public void setMultiple(String multiple) { this.multiple = multiple; }
    public void setQz(String qz) { this.qz = qz; }
    public void setIdentity(String identity) { this.identity = identity; }
    public void setRoomShowType(String roomShowType) { this.roomShowType = roomShowType; }
    public void setEnvelopeType(String envelopeType) { this.envelopeType = envelopeType; }
    public void setIsLucky(String isLucky) { this.isLucky = isLucky; }
    /**
     * pushTime is one of only seven fields that can be read back, and it stays a raw string with
     * no time format enforced.
     */
    public String getPushTime() { return pushTime; }
    public void setPushTime(String pushTime) { this.pushTime = pushTime; }
    public void setIsLink(String isLink) { this.isLink = isLink; }
    /**
     * sign is returned exactly as it was set; this class does not check or verify it.
     */
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public void setLinkUserId(String linkUserId) { this.linkUserId = linkUserId; }
    public void setLinkNickName(String linkNickName) { this.linkNickName = linkNickName; }
}
