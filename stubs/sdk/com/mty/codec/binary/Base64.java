// Stand-in for the repackaged Apache Commons Codec (com.mty.codec): hands on to commons-codec.
package com.mty.codec.binary;

public class Base64 {
    public byte[] decode(String text) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(text);
    }

    public static String encodeBase64String(byte[] data) {
        return org.apache.commons.codec.binary.Base64.encodeBase64String(data);
    }

    public static byte[] decodeBase64(String text) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(text);
    }

    public static byte[] decodeBase64(byte[] data) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(data);
    }
}
