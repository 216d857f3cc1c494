package com.template.base.module.model.bean;

/**
 * Result of the server's content filter: whether the text passed, and why not.
 */
public class ChatFilterResBean {
    /**
     * false until set, so an unfilled result reads as "did not pass".
     */
    private boolean isSuccess;
    private String content;
    private String desc;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
