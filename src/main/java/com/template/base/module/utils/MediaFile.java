/*
 * Maps a path or URL to a MIME type by its extension. A static table is filled once at class load
 * and read by getFileType; isVideoFileType tests the result for a "video/" prefix.
 */
package com.template.base.module.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Media type of a path or URL, from its file extension.
 */
public class MediaFile {

    public static class MediaFileType {
        public final String mimeType;

        MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // Each entry has the form "extension:mime" and splits into exactly two parts, since none
        // of these MIME types contains a colon. The keys are lowercase to match the lowercased
        // lookup.
        String[] types = {"jpg:image/jpeg", "jpeg:image/jpeg", "png:image/png", "gif:image/gif", "webp:image/webp",
                "bmp:image/bmp", "heic:image/heic", "mp4:video/mp4", "m4v:video/mp4", "3gp:video/3gpp",
                "mkv:video/x-matroska", "webm:video/webm", "mov:video/quicktime", "avi:video/avi", "ts:video/mp2ts",
                "mp3:audio/mpeg", "m4a:audio/mp4", "aac:audio/aac", "wav:audio/x-wav", "ogg:audio/ogg",
                "amr:audio/amr", "flac:audio/flac"};
        for (String type : types) {
            String[] pair = type.split(":");
            MIME_TYPES.put(pair[0], pair[1]);
        }
    }

    /**
     * A path without a known extension counts as a JPEG picture.
     */
    public static MediaFileType getFileType(String path) {
        String mimeType = null;
        if (path != null) {
            // Drops any query or fragment, then takes the text after the last dot and lowercases
            // it. For example, "a/b.MP4?x=1" gives "a/b.MP4", then "mp4", which maps to
            // "video/mp4". With no dot, lastIndexOf returns -1 and the whole name is looked up,
            // which usually misses and falls back to JPEG.
            String name = path.split("[?#]")[0];
            mimeType = MIME_TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        }
        return new MediaFileType(mimeType == null ? "image/jpeg" : mimeType);
    }

    public static boolean isVideoFileType(String path) {
        return getFileType(path).mimeType.startsWith("video/");
    }
}
