// Stand-in for the RongCloud IM SDK, which can't be had: a voice message (received only).
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private final Uri uri;
    private final int duration;

    public VoiceMessage(byte[] data) {
        JSONObject json = decodeJson(data);
        uri = json.optString("uri").isEmpty() ? null : Uri.parse(json.optString("uri"));
        duration = json.optInt("duration");
    }

    public Uri getUri() {
        return uri;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        return encodeJson("uri", uri == null ? null : uri.toString(), "duration", duration);
    }
}
