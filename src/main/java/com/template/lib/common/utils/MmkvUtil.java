/*
 * Hands out the default MMKV instance behind a lazily built singleton. MMKV.initialize must have
 * run before the first getInstance call, as BaseApplication.onCreate does.
 */
package com.template.lib.common.utils;

import com.tencent.mmkv.MMKV;

/**
 * The app's default MMKV store.
 */
public class MmkvUtil {
    private static volatile MmkvUtil instance;
    private final MMKV mmkv = MMKV.defaultMMKV();

    public static MmkvUtil getInstance() {
        if (instance == null) {
            synchronized (MmkvUtil.class) {
                if (instance == null) instance = new MmkvUtil();
            }
        }
        return instance;
    }

    public MMKV getMmkv() {
        return mmkv;
    }
}
