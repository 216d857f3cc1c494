// Stand-in for the RongCloud IM SDK, which can't be had: an image message.
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri uri;
    private boolean full;

    /** The image itself serves as its thumbnail: nothing is scaled or uploaded here. */
    public static ImageMessage obtain(Uri imageUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.uri = imageUri;
        message.full = isFull;
        return message;
    }

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = decodeJson(data);
        uri = json.optString("uri").isEmpty() ? null : Uri.parse(json.optString("uri"));
        full = json.optBoolean("full");
    }

    public Uri getThumUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        return encodeJson("uri", uri == null ? null : uri.toString(), "full", full);
    }
}
