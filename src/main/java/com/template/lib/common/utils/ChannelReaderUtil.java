/*
 * Scans the installed apk's zip entries for the first name starting with META-INF/channel_ and
 * returns the rest of that name, so META-INF/channel_foo gives foo. When there is no such entry,
 * or opening or reading the apk fails, it returns null.
 */
package com.template.lib.common.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into the installed apk as an empty entry META-INF/channel_&lt;name&gt;.
 */
public class ChannelReaderUtil {
    private static final String PREFIX = "META-INF/channel_";

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
