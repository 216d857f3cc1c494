/*
 * Converts strings to numbers, booleans and colors, returning a fallback value instead of throwing
 * on bad input, and encrypts a password string with AES. The number parsers use the boxed valueOf
 * methods, so the formats they accept follow Integer, Long, Float and Double parsing, and
 * floatWithFormat builds on toFloat.
 */
package com.template.base.module.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringParser {


    /**
     * @ToDo 将string转换成int
     */
    public static int toInt(String string) {
        try {
            // Null, non-numeric, space-padded and out-of-range input all fall to 0: " 5" and
            // "2147483648" both give 0.
            return Integer.valueOf(string);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * @ToDo 将string转换成int，如果出现异常返回defaultint
     */
    public static int toInt(String string, int defaultint) {
        try {
            return Integer.valueOf(string);
        } catch (Exception e) {

        }
        return defaultint;
    }

    /**
     * @ToDo 将string转换成float
     */
    public static float toFloat(String string) {
        try {
            // Float.valueOf trims whitespace and accepts forms such as "1e3" and "NaN", so those
            // parse rather than fall back.
            return Float.valueOf(string);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * @ToDo 将string转换成float，如果出现异常返回defaultfloat
     */
    public static float toFloat(String string, float defaultfloat) {
        try {
            return Float.valueOf(string);
        } catch (Exception e) {

        }
        return defaultfloat;
    }

    /**
     * @ToDo 将string转换成double
     */
    public static double toDouble(String string) {
        try {
            return Double.valueOf(string);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * @ToDo 将string转换成double，如果出现异常返回defaultdouble
     */
    public static double toDouble(String string, double defaultdouble) {
        try {
            return Double.valueOf(string);
        } catch (Exception e) {

        }
        return defaultdouble;
    }

    /**
     * @ToDo 将string转换成long
     */
    public static long toLong(String string) {
        try {
            return Long.valueOf(string);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * @ToDo 将string转换成long，如果出现异常返回defaultlong
     */
    public static long toLong(String string, long defaultlong) {
        try {
            return Long.valueOf(string);
        } catch (Exception e) {

        }
        return defaultlong;
    }

    /**
     * 把float转为String，有小数则保留。否则只显示整数位。
     */
    public static String floatWithFormat(String float_data) {
        try {
            // Unparseable input becomes 0 through toFloat, so "abc" returns "0".
            float d = toFloat(float_data);
            int castData = (int) d;
            // The cast truncates, so any fractional part makes d differ and the original string is
            // kept: "3.50" stays "3.50" while "3.0" becomes "3". Values beyond int range clamp in
            // the cast and also return the original, e.g. "3e9".
            if (d > castData || d < castData) {
                return float_data;
            }
            return castData + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将string转换成boolean
     */
    public static boolean toBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            // Only "true" in any letter case gives true; every other string gives false.
            return Boolean.valueOf(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 16进制颜色值转换为Color值
     */
    public static int toColor(String hexColor, int defaultColor) {
        int color = defaultColor;
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                // Color.parseColor throws IllegalArgumentException for unknown strings, which
                // keeps the default.
                color = Color.parseColor(hexColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    public static int toColor(String hexColor) {
        return toColor(hexColor, 0);
    }

    /**
     * 提现密码加密
     */
    public static String encryptPassword(String PaypasswordSource) {
        try {
            String key = "REPLACE_WITH_KEY";
            byte[] keyBytes = key.getBytes("utf-8");
            // AES in ECB mode with PKCS5 padding, keyed directly with the UTF-8 bytes of the fixed
            // key string.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] ciphertext = cipher.doFinal(PaypasswordSource.getBytes("utf-8"));
            // Base64.DEFAULT inserts line breaks, so the regex strips whitespace to give a
            // single-line string.
            String base64 = Base64.encodeToString(ciphertext, Base64.DEFAULT);
            return base64.replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            // Any failure, including a null input, returns an empty string.
            e.printStackTrace();
            return "";
        }
    }

}
