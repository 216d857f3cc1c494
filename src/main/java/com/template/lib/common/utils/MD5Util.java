package com.template.lib.common.utils;

import com.template.lib.net.utils.EncryptUtils;

/**
 * MD5 hex of a string (device ids, attribution reports).
 */
public class MD5Util {

    public static String string2MD5(String source) {
        // Null is hashed as "", so null and "" give the same hash.
        return EncryptUtils.md5Encode(source == null ? "" : source);
    }

    public static String encode2(String source) {
        return string2MD5(source);
    }
}
