/*
 * Decides from a file path's last dot-separated segment whether it names a video, by testing that
 * segment against a fixed set of extension spellings.
 */
package com.template.module.chat.utils;

public class ChatUtils {

    public static boolean isVedioFile(String path) {
        // Splitting on a literal dot drops trailing empty parts, so "clip" and "clip." both yield
        // one part and return false; a null path throws NullPointerException.
        String str[] = path.split("\\.");
        if (str.length < 2) {
            return false;
        }
        // Each listed spelling is tested with contains on the last segment only, so "a.b.MP4"
        // gives true while "a.mp4.txt" gives false.
        return (str[str.length - 1].contains("mp4")) ||
                (str[str.length - 1].contains("MP4")) ||
                (str[str.length - 1].contains("3GP")) ||
                (str[str.length - 1].contains("3gp")) ||
                (str[str.length - 1].contains("mpg")) ||
                (str[str.length - 1].contains("mpg")) ||
                (str[str.length - 1].contains("rmvb")) ||
                (str[str.length - 1].contains("AVI")) ||
                (str[str.length - 1].contains("avi")) ||
                (str[str.length - 1].contains("MOV")) ||
                (str[str.length - 1].contains("mov")) ||
                (str[str.length - 1].contains("flv")) ||
                (str[str.length - 1].contains("MKV")) ||
                (str[str.length - 1].contains("mkv")) ||
                (str[str.length - 1].contains("WMV")) ||
                (str[str.length - 1].contains("wmv"));
    }
}
