package com.template.lib.common.utils;

/**
 * The app's key-value store for login and session data: blankj's SPUtils.
 */
public class SPUtils {

    public static com.blankj.utilcode.util.SPUtils getInstance() {
        // Always the library's default store, the same one for every caller.
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }
}
