/*
 * Null-tolerant substring helpers that return the input when it is too short, and "" for empty
 * input or an out-of-range failure; subStringWithEnd appends "..." to text cut by the one-bound
 * overload.
 */
package com.template.base.module.utils;

import android.text.TextUtils;

import com.template.lib.common.utils.DefaultV;

public class SubStringUtil {

    /**
     * 截取
     */
    public static String subString(String input, int end) {
        try {
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            // An end at or beyond the length keeps the whole string; a negative end throws inside
            // the try and gives "".
            if (input.length() <= end) {
                return input;
            }
            return input.substring(0, end);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 截取
     */
    public static String subString(String input, int start, int end) {
        try {
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            // Cuts only when start lies inside the string and end does not pass its length,
            // otherwise the whole input comes back; start greater than end gives "".
            if (input.length() > start && input.length() >= end) {
                return input.substring(start, end);
            } else {
                return input;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 截取，超出长度时末尾加 "..."
     */
    public static String subStringWithEnd(String input, int end) {
        String ret = input;
        if (!TextUtils.isEmpty(ret)) {
            // "abcdef" with end 3 becomes "abc...".
            if (ret.length() > end) {
                ret = subString(ret, end) + "...";
            }
        }
        return DefaultV.stringV(ret);
    }



}
