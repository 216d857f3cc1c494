// Stand-in for the RongCloud IM SDK, which can't be had: a file message (received only).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private final String fileUrl;

    public FileMessage(byte[] data) {
        fileUrl = decodeJson(data).optString("fileUrl");
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public byte[] encode() {
        return encodeJson("fileUrl", fileUrl);
    }
}
