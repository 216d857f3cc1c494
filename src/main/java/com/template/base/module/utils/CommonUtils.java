/*
 * Offers two phone number checks. leglizephone accepts any non-empty string of 10 to 16 characters
 * without checking what they are. isPhoneNumberValid requires exactly 11 digits, starting with 1
 * followed by a digit from 3 to 9.
 */
package com.template.base.module.utils;

import android.text.TextUtils;

/**
 * @describe 普通常用工具类
 */
public class CommonUtils {

    /**
     * 手机号验证
     */
    public static boolean leglizephone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (phone.length() >= 10 && phone.length() <= 16) {
            return true;
        }
        return false;
    }

    /**
     * 手机号验证
     */
    public static boolean isPhoneNumberValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // For example, "13812345678" matches, but "12812345678" fails on its second digit.
        String phoneRegx = "^1[3456789]\\d{9}$";
        if (!phone.matches(phoneRegx)) {
            return false;
        }
        return true;
    }
}
