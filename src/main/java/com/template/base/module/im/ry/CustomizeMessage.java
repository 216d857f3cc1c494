/*
 * IM message content registered under the tag app:custom with the ISCOUNTED flag. It round-trips
 * through JSON under the keys content and sendTime.
 */
package com.template.base.module.im.ry;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The app's own IM message type: a text content with the time it was sent.
 */
@MessageTag(value = "app:custom", flag = MessageTag.ISCOUNTED)
public class CustomizeMessage extends MessageContent {
    private String content;
    private long sendTime;

    /**
     * optString and optLong give an empty string and 0 when a key is missing, so a payload without
     * these keys still builds.
     */
    public CustomizeMessage(byte[] data) {
        JSONObject json = decodeJson(data);
        content = json.optString("content");
        sendTime = json.optLong("sendTime");
    }

    @Override
    public byte[] encode() {
        // Writes the same two keys the constructor reads, keeping encode and decode symmetric.
        return encodeJson("content", content, "sendTime", sendTime);
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }
}
