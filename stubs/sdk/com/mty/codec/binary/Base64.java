/*
 * Stand-in for com.mty.codec (a repackaged Apache Commons Codec that is not served): the Base64
 * members the app calls, handed on to java.util.Base64. Decoding skips whitespace as Commons Codec
 * does.
 */
package com.mty.codec.binary;

import java.nio.charset.StandardCharsets;

public class Base64 {

    public byte[] decode(String text) {
        return decodeBase64(text);
    }

    public static byte[] decodeBase64(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    public static byte[] decodeBase64(byte[] bytes) {
        return decodeBase64(new String(bytes, StandardCharsets.US_ASCII));
    }

    public static String encodeBase64String(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
