// Stand-in for the repackaged Apache Commons Codec (com.mty.codec): hands on to commons-codec.
package com.mty.codec.digest;

public class DigestUtils {
    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
