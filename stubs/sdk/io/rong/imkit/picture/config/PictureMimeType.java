// Stand-in for the RongCloud IM kit, which can't be had: its media-type constants, handed on to the
// PictureSelector library that the callers open with them.
package io.rong.imkit.picture.config;

import com.luck.picture.lib.config.SelectMimeType;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return SelectMimeType.ofAll();
    }

    public static int ofImage() {
        return SelectMimeType.ofImage();
    }

    public static int ofVideo() {
        return SelectMimeType.ofVideo();
    }
}
