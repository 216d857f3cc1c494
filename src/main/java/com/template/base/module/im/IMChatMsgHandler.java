/*
 * Converts a RongCloud message whose text body holds JSON into the app's ChatMsgBody. The public
 * entry point parses the text content into ChatContent and returns null for anything unparsable or
 * without a nickname. It then flags the message as history by comparing its sent time with the
 * room entry time kept in ThirdImClient.enterTimeMap, and finally copies the fields into a new
 * ChatMsgBody.
 */
package com.template.base.module.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.template.base.module.im.data.ChatContent;
import com.template.base.module.im.data.ChatMsgBody;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class IMChatMsgHandler {
    /**
     * 将消息体转换为统一格式
     * @param message
     * @return
     */
    public static ChatMsgBody getChatMsgBodyByRyMessage(Message message) {
        if (message == null) {
            return null;
        }
        ChatContent chatContent = null;
        // Casting non-text content throws ClassCastException and malformed JSON makes Gson throw;
        // both are caught below and turn into a null result rather than an exception.
        try {
            TextMessage textMessage = (TextMessage) message.getContent();
            String content = textMessage.getContent();
            if (content == null) {
                return null;
            } else {
                chatContent = new Gson().fromJson(content, ChatContent.class);
            }
            if(chatContent == null || chatContent.nickname == null){
                return null;
            }
            // Reached only with a non-null nickname, so this rejects just the empty string.
            if (TextUtils.isEmpty(chatContent.nickname)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // Computed after the try, so only parsed messages that have a nickname are checked against
        // the room entry time.
        boolean isHistoryMsg = isHistoryMsg(message);
        return getChatContent(chatContent,message,isHistoryMsg);
    }
    /**
     * 是否历史消息
     *
     * @param message
     * @return
     */
    private static boolean isHistoryMsg(Message message) {
        // A message counts as history only if its target id has a positive entry time recorded and
        // it was sent strictly before that time. For example, entry 5000 with sent 4000 gives
        // true, while sent 5000 gives false. Missing ids, unrecorded rooms or a non-positive sent
        // time all yield false.
        boolean result = false;
        if (message != null) {
            String sessionId = message.getTargetId();
            long sentTime = message.getSentTime();
            if (!TextUtils.isEmpty(sessionId) && sentTime > 0) {
                Long enterTime = ThirdImClient.enterTimeMap.get(sessionId);
                if (enterTime != null && enterTime > 0 && sentTime < enterTime) {
                    result = true;
                }
            }
        }
        return result;
    }
    private static ChatMsgBody getChatContent(ChatContent chatContent, Message message, boolean isHistoryMsg) {
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        chatMsgBody.setId((long) message.getMessageId());
        chatMsgBody.setMsgUid(message.getUId());
        chatMsgBody.setSessionId(message.getTargetId());
        // Prefers the user id carried in the JSON and falls back to the transport-level sender id
        // when that value is null or empty.
        chatMsgBody.setUserId(TextUtils.isEmpty(chatContent.userId) ? message.getSenderUserId() : chatContent.userId);
        chatMsgBody.setNickName(chatContent.nickname);
        chatMsgBody.setMsgType(chatContent.type);
        chatMsgBody.setContent(chatContent.content);
        chatMsgBody.setCount(chatContent.count);
        // User type and level are filled with empty strings, and font color with null, instead of
        // values from the content.
        chatMsgBody.setUserType("");
        chatMsgBody.setUserLevel("");
        chatMsgBody.setFontColor(null);
        chatMsgBody.setFromAccount(message.getSenderUserId());
        chatMsgBody.setStatus(1);
        chatMsgBody.setCreatTime(chatContent.creatTime);
        // A null room record id or content color becomes an empty string, so these two fields are
        // never null on the result.
        chatMsgBody.setRoomRecordId(chatContent.roomRecordId == null ? "" : chatContent.roomRecordId);
        chatMsgBody.setSendTime(message.getSentTime());
        chatMsgBody.setContentColor(chatContent.contentColor != null ? chatContent.contentColor : "");
        chatMsgBody.setNobleLevel(chatContent.nobleLevel);
        chatMsgBody.setWealthLevel(chatContent.wealthLevel);
        chatMsgBody.setLeftUrl(chatContent.leftUrl);
        chatMsgBody.setCenterUrl(chatContent.centerUrl);
        chatMsgBody.setRightUrl(chatContent.rightUrl);
        chatMsgBody.setColorBarrageBotColor(chatContent.colorBarrageBotColor);
        chatMsgBody.setColorBarrageLogoUrl(chatContent.colorBarrageLogoUrl);
        chatMsgBody.setColorBarrageName(chatContent.colorBarrageName);
        chatMsgBody.setColorBarrageFont(chatContent.colorBarrageFont);
        chatMsgBody.setHeadUrl(chatContent.headUrl);
        chatMsgBody.setWealthImgUrl(chatContent.wealthImgUrl);
        chatMsgBody.setMountUrl(chatContent.mountUrl);
        chatMsgBody.setMountName(chatContent.mountName);
        chatMsgBody.setContinuityStatus(chatContent.continuityStatus);
        chatMsgBody.setAnimationUrl(chatContent.animationUrl);
        chatMsgBody.setMultiple(chatContent.multiple);
        chatMsgBody.setQz(chatContent.qz);
        chatMsgBody.setIdentity(chatContent.identity);
        chatMsgBody.setRoomShowType(chatContent.roomShowType);
        chatMsgBody.setEnvelopeType(chatContent.roomShowType);
        chatMsgBody.setIsLucky(chatContent.roomShowType);
        chatMsgBody.setEnvelopeType(chatContent.envelopeType);
        chatMsgBody.setIsLucky(chatContent.isLucky);
        chatMsgBody.setPushTime(chatContent.pushTime);
        chatMsgBody.setIsLink(chatContent.isLink);
        chatMsgBody.setSign(chatContent.sign);
        chatMsgBody.setLinkUserId(chatContent.linkUserId);
        chatMsgBody.setLinkNickName(chatContent.linkNickName);
        chatMsgBody.setHistoryMsg(isHistoryMsg);
        return chatMsgBody;
    }
}
