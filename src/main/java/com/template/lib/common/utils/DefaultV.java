package com.template.lib.common.utils;

/**
 * Defaults for values that may be missing.
 */
public class DefaultV {

    public static String stringV(String value) {
        // Null becomes "", and other values pass through unchanged.
        return value == null ? "" : value;
    }
}
