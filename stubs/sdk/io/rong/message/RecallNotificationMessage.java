// Stand-in for the RongCloud IM SDK, which can't be had: what a recalled message leaves behind.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private final String operatorId;
    private final long recallTime;
    private final String originalObjectName;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    @Override
    public byte[] encode() {
        return encodeJson("operatorId", operatorId, "recallTime", recallTime, "originalObjectName", originalObjectName);
    }
}
