/*
 * Wraps one MMKV store, named after the app's package name, behind static put and get methods.
 * Every call goes through getInstance, which creates the singleton and opens the store under a
 * class lock on first use; MMKV itself must already be initialized by then. Writes ignore empty
 * keys, and also null values for reference types. Each write removes the old entry before encoding
 * the new one. Reads pass straight to MMKV's decode methods and return the given default, or a
 * fixed one, when the key is absent.
 */
package com.template.lib.common.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * @Description SharePreference统一管理类
 */

public class SpUtil {

    /**
     * Shared by all callers; getInstance sets it once and getKv returns it.
     */
    private static  MMKV kv;//声明一个文件用来存储

    private static SpUtil instance;

    private SpUtil() {}

    //双重校验锁
    private static SpUtil getInstance() {
        // The outer check skips locking once both fields are set; each field is checked again
        // inside the lock, so two threads racing on first use create one instance and open the
        // store once.
        if (instance == null || kv == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
                if (kv == null) {
                    // The store ID is the package name, so every SpUtil call in the app reads and
                    // writes the same store.
                    kv = MMKV.mmkvWithID(AppUtils.getAppInfo().getPackageName(), 0);
                }
            }
        }
        return instance;
    }

    private MMKV getKv() {
        return kv;
    }

//根据键值去清除掉存在里面数据
    public static void remove(String key) {
        // Empty or null keys are ignored rather than passed to MMKV.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getInstance().getKv().remove(key);
    }

    /**
     * 清空所有存储的数据,慎重使用
     */
    public static void clearAll(){
        // Deletes every key in this store, including keys written from other parts of the app
        // through SpUtil.
        getInstance().getKv().clear();
    }

    /**
     * 判断是否存在着某个键值
     * 返回bool值
     */
    public static boolean contains(String key){
        if (TextUtils.isEmpty(key)){
            return false;
        }
        return getInstance().getKv().contains(key);
    }

    /**
     * 获取所有键值的字符串数组
     */
    public static String[] getAllKeys(){
        return getInstance().getKv().allKeys();
    }

    /**
     * 存储boolean
     * 进行了重载
     */
    public static void put(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The previous entry is deleted first, so a key that held a value of another type is
        // replaced outright.
        remove(key);
        getInstance().getKv().encode(key, value);
    }


		/**
		 *  put存储方法
		 *  进行了重载
		 */
    public static void put(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    
    public static void put(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    
    public static void put(String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    
    public static void put(String key, double value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    
    public static void put(String key, String value) {
        // A null value is skipped, so put(key, null) never clears a key; use remove for that.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    
    public static void put(String key, Set<String> value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    
    public static void put(String key, byte[] value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }


    
    public static void put(String key, Parcelable value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        remove(key);
        getInstance().getKv().encode(key, value);
    }

    /**
     * 对应存储的数据的get方法
     * 进行了重载
     */

    
    public static boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent; the getters do not filter empty keys the
        // way the put methods do.
        return getInstance().getKv().decodeBool(key, defaultValue);
    }

    
    public static boolean getBoolean(String key) {
        // An absent key reads as false; the numeric getters below follow the same pattern with 0.
        return getInstance().getKv().decodeBool(key, false);
    }

    
    public static int getInt(String key, int defaultValue) {
        return getInstance().getKv().decodeInt(key, defaultValue);
    }

    
    public static int getInt(String key) {
        return getInstance().getKv().decodeInt(key, 0);
    }

    
    public static long getLong(String key, long defaultValue) {
        return getInstance().getKv().decodeLong(key, defaultValue);
    }

    
    public static long getLong(String key) {
        return getInstance().getKv().decodeLong(key, 0L);
    }

    
    public static double getDouble(String key, double defaultValue) {
        return getInstance().getKv().decodeDouble(key, defaultValue);
    }

    
    public static double getDouble(String key) {
        return getInstance().getKv().decodeDouble(key, 0.0d);
    }

    
    public static float getFloat(String key, float defaultValue) {
        return getInstance().getKv().decodeFloat(key, defaultValue);
    }

    
    public static float getFloat(String key) {
        return getInstance().getKv().decodeFloat(key, 0.0f);
    }

    
    public static String getString(String key, String defaultValue) {
        return getInstance().getKv().decodeString(key, defaultValue);
    }

    
    public static String getString(String key) {
        // An absent key reads as the empty string, not null, unlike getStringSet and getBytes,
        // which default to null.
        return getInstance().getKv().decodeString(key, "");
    }

    
    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getInstance().getKv().decodeStringSet(key, defaultValue);
    }

    
    public static Set<String> getStringSet(String key) {
        return getInstance().getKv().decodeStringSet(key, null);
    }

    
    public static byte[] getBytes(String key, byte[] defaultValue) {
        return getInstance().getKv().decodeBytes(key, defaultValue);
    }

    
    public static byte[] getBytes(String key) {
        return getInstance().getKv().decodeBytes(key, null);
    }

    
    /**
     * tClass tells MMKV which Parcelable type to rebuild from the stored bytes, so it needs to
     * match the type that was written by put.
     */
    public static  <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defaultValue) {
        return getInstance().getKv().decodeParcelable(key, tClass, defaultValue);
    }

    
    public static  <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getInstance().getKv().decodeParcelable(key, tClass, null);
    }


}
