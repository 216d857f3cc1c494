/*
 * Wraps one private preferences file behind static helpers. init must run first, because it sets
 * the prefs field that every other method dereferences. put and getParam choose the typed
 * preference call from the runtime class name of the value or default. The typed getters pass
 * straight through to the preferences.
 */
package com.template.lib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：自定义SharedPS数据存储类
 */

public class AndroidSpUtils {
    private static SharedPreferences prefs;
    private static final String FILE_NAME = "AndroidSpUtils_NEW";

    public static void init(Context app) {
        prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否已初始化第三方SDK
     */
    public static final String INIT_THIRDSDK_KEY = "init_thirdsdk_key";

    /**
     * Reads false until true is stored under INIT_THIRDSDK_KEY through put.
     */
    public static boolean checkInitThirdsdkInit() {
        return getBoolean(INIT_THIRDSDK_KEY, false);
    }

    /**
     * 是否首次安装
     */
    public static final String INIT_FIRST_INSTALL = "init_first_install";

    /**
     * 是否已同意协议
     */
    public static final String INIT_AGREEMENT_STATE = "init_agreement_state";

    /**
     * 是否已同意权限请求
     */
    public static final String INIT_PERMISSION_STATE = "init_permission_state";
    /**
     * 存储单个数据
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value is written as the text "null", so a later getString returns "null" rather
        // than the caller's default.
        if (object == null) {
            editor.putString(key, "null");
            editor.apply();
            return;
        }
        // Only String, Integer, Boolean, Float and Long are written. Any other class, such as
        // Double, falls through, and apply then commits an empty edit.
        String type = object.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    /**
     * 获取保存的数据
     */
    public static Object getParam(String key, Object defaultObject) {
        // defaultObject must be non-null because its class picks the getter. An unsupported type
        // returns null without reading anything.
        String type = defaultObject.getClass().getSimpleName();
        if ("String".equals(type)) {
            return prefs.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return prefs.getLong(key, (Long) defaultObject);
        }
        return null;
    }


    /**
     * A null default throws NullPointerException when it is unboxed, here and in the Integer,
     * Float and Long getters. A key stored with another type throws ClassCastException.
     */
    public static Boolean getBoolean(String key, Boolean defaultObject) {
        return prefs.getBoolean(key, defaultObject);
    }


    public static String getString(String key, String defaultObject) {
        return prefs.getString(key, defaultObject);
    }


    public static Integer getInt(String key, Integer defaultObject) {
        return prefs.getInt(key, defaultObject);
    }


    public static Float getFloat(String key, Float defaultObject) {
        return prefs.getFloat(key, defaultObject);
    }


    public static Long getLong(String key, Long defaultObject) {
        return prefs.getLong(key, defaultObject);
    }

    public static void removeData(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key).apply();
    }
}
