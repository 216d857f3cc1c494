/*
 * Mutable holder for one chat row. It pairs an IM Message with its parsed RCMessage payload, a
 * text or local path, a time, a video flag and two block-list flags. The two-argument and
 * three-argument constructors build a fresh Message whose UId equals the given uuid. The
 * no-argument constructor leaves message null until setMessage is called.
 */
package com.template.base.module.model.bean;

import io.rong.imlib.model.Message;

/**
 * One row of a chat: the IM message, its payload and the row type (0/2 peer text/media, 1/3 own text/media).
 */
public class ChatMsgBean {
    private int msgType;
    private String content;
    private String uuid;
    private long time;
    private String path;
    private Message message;
    /**
     * Null until setRcMessage is called; no constructor fills it.
     */
    private RCMessage rcMessage;
    private boolean isVedio;
    /**
     * Both block-list flags default to false, so a row counts as unblocked until a caller sets
     * them.
     */
    private boolean inMyBlackList;
    private boolean inHisBlackList;

    public ChatMsgBean() {
    }

    public ChatMsgBean(int msgType, String uuid) {
        this.msgType = msgType;
        this.uuid = uuid;
        // The uuid is now stored twice, here and as the Message's UId. setUuid later changes only
        // this field, not the Message, so the two can drift apart.
        message = new Message();
        message.setUId(uuid);
    }

    public ChatMsgBean(int msgType, String content, String uuid) {
        // Delegates first so the Message exists before the content is set.
        this(msgType, uuid);
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public RCMessage getRcMessage() {
        return rcMessage;
    }

    public void setRcMessage(RCMessage rcMessage) {
        this.rcMessage = rcMessage;
    }

    public boolean isVedio() {
        return isVedio;
    }

    public void setVedio(boolean isVedio) {
        this.isVedio = isVedio;
    }

    public boolean isInMyBlackList() {
        return inMyBlackList;
    }

    public void setInMyBlackList(boolean inMyBlackList) {
        this.inMyBlackList = inMyBlackList;
    }

    public boolean isInHisBlackList() {
        return inHisBlackList;
    }

    public void setInHisBlackList(boolean inHisBlackList) {
        this.inHisBlackList = inHisBlackList;
    }
}
