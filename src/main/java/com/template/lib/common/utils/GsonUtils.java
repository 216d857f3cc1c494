package com.template.lib.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON for values kept in local storage; a missing or unreadable value reads as null.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromLocalJson(String json, Class<T> type) {
        return fromLocalJson(json, (Type) type);
    }

    public static <T> T fromLocalJson(String json, Type type) {
        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
