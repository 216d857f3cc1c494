/*
 * Holds a filter request: a filter type string plus content, with either a user id or a log id
 * attached depending on the constructor. Only the type and the content have accessors.
 */
package com.template.base.module.model.bean;

public class ChatFilter {
    String commonFilterEnum;
    String content;
    int userId;
    String msgId;
    String additionalInfo;

    public ChatFilter(String commonFilterEnum, String content) {
        this.commonFilterEnum = commonFilterEnum;
        this.content = content;
    }

    /**
     * The user id stays 0 when one of the other constructors is used.
     */
    public ChatFilter(String filterEnum, String content, int userId) {
        this.commonFilterEnum = filterEnum;
        this.content = content;
        this.userId = userId;
    }

    /**
     * The same log id is stored in both msgId and additionalInfo; userId stays 0.
     */
    public ChatFilter(String filterEnum, String content, String logId) {
        this.commonFilterEnum = filterEnum;
        this.content = content;
        this.msgId = logId;
        this.additionalInfo = logId;
    }

    public String getCommonFilterEnum() {
        return commonFilterEnum;
    }

    public void setCommonFilterEnum(String commonFilterEnum) {
        this.commonFilterEnum = commonFilterEnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
