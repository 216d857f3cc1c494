/*
 * Plain holder for a chat-room message payload, with public fields and no methods. Only type is
 * numeric. Every other field, including counts, times, levels and flags, is kept as a String, so a
 * reader must parse those values itself. Nothing here sets defaults, so any field not filled stays
 * null, or 0 for type.
 */
package com.template.base.module.im.data;

/**
 * JSON payload of a chat-room text message.
 */
public class ChatContent {
    public int type;
    public String nickname;
    public String userId;
    public String content;
    public String count;
    public String creatTime;
    public String roomRecordId;
    public String contentColor;
    public String nobleLevel;
    public String wealthLevel;
    public String leftUrl;
    public String centerUrl;
    public String rightUrl;
    public String colorBarrageBotColor;
    public String colorBarrageLogoUrl;
    public String colorBarrageName;
    public String colorBarrageFont;
    public String headUrl;
    public String wealthImgUrl;
    public String mountUrl;
    public String mountName;
    public String continuityStatus;
    public String animationUrl;
    public String multiple;
    public String qz;
    public String identity;
    public String roomShowType;
    public String envelopeType;
    public String isLucky;
    public String pushTime;
    public String isLink;
    public String sign;
    public String linkUserId;
    public String linkNickName;
}
