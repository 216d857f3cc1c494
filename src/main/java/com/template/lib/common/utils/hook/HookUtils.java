/*
 * Replaces the WifiManager's mService field with a dynamic proxy so that getConnectionInfo results
 * are cached for up to 55 seconds, both in memory and in a SharedPreferences file named
 * ConnectionInfo, while every other IWifiManager call goes straight to the wrapped service.
 * hookNet must run first: it stores the Context that the handler later needs, installs the proxy,
 * and clears a stored WifiInfo whose timestamp is stale. On each call the handler reads the
 * timestamp and, when its static copy is null, restores the WifiInfo from JSON. It queries the
 * real service only once the cache is older than 55 seconds.
 */
package com.template.lib.common.utils.hook;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.template.lib.common.multiprocess.MultiprocessPreferenceUtil;
import com.template.lib.common.utils.GsonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtils {

    /**
     * Cached result shared by all proxy calls in this process, and read and replaced only while
     * holding the HookUtils class lock.
     */
    private static volatile WifiInfo wifiInfo;
    private static volatile Long initTime = 0L;

    /**
     * Cache lifetime in milliseconds, compared against differences of SystemClock.elapsedRealtime
     * values.
     */
    private static final int TIME_DIS = 55 * 1000;
    private static SharedPreferences mSharedPreferences;
    private static Context mContext;

    public static void hookNet(Context context) {
        mContext = context;
        Field mService = null;
        Class remoteWifiManager = null;
        try {
            remoteWifiManager = Class.forName("android.net.wifi.IWifiManager");
            mService = WifiManager.class.getDeclaredField("mService");
            mService.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HookUtils", e.toString());
        }
        if (mService != null && remoteWifiManager != null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                Object iBinder = mService.get(wifiManager);
                mService.set(wifiManager, Proxy.newProxyInstance(remoteWifiManager.getClassLoader(), new Class[]{remoteWifiManager}, new IWMInvocationHandler(iBinder)));
                Log.e("HookUtils", "wifiManager hook success");

                //恢复值
                if (mSharedPreferences == null) {
                    mSharedPreferences = MultiprocessPreferenceUtil.getSharedPreference(mContext, "ConnectionInfo");
                }
                // elapsedRealtime restarts from zero at boot, so a stored time more than 55
                // seconds in the past, ahead of now, or zero, makes the saved WifiInfo unusable.
                long initTime = mSharedPreferences.getLong("initTime", 0L);
                //超过时间,孵化就是无效了
                if (initTime == 0 || initTime > SystemClock.elapsedRealtime() || SystemClock.elapsedRealtime() - initTime > TIME_DIS) {
                    // A zero timestamp makes the handler's check now - initTime > 55000 true once
                    // uptime exceeds 55 seconds, which forces a fresh query.
                    mSharedPreferences.edit().putLong("initTime", 0).apply();
                    mSharedPreferences.edit().putString("wifiInfo", "").apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class IWMInvocationHandler implements InvocationHandler {
        private Object real;

        public IWMInvocationHandler(Object realObject) {
            real = realObject;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String threadName = Thread.currentThread().getName();

            if (mSharedPreferences == null) {
                mSharedPreferences = MultiprocessPreferenceUtil.getSharedPreference(mContext, "ConnectionInfo");
            }
            //外部调用
            Object result = null;
            if (method.getName().equals("getConnectionInfo")) {
                synchronized (HookUtils.class) {
                    long now = SystemClock.elapsedRealtime();
                    // The timestamp is reread from preferences on every call instead of relying on
                    // the static field.
                    initTime = mSharedPreferences.getLong("initTime", 0);
                    if (wifiInfo == null) {
                        String wifiInfoJ = mSharedPreferences.getString("wifiInfo", "");
                        try {
                            if (!TextUtils.isEmpty(wifiInfoJ))
                                wifiInfo = GsonUtils.fromLocalJson(wifiInfoJ, WifiInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result = wifiInfo;
                    //第一次调用或者超过缓存时间
                    if (now - initTime > TIME_DIS) {
                        wifiInfo = (WifiInfo) method.invoke(real, args);
                        result = wifiInfo;
                        initTime = now;
                        // A null answer is not persisted, so the older JSON stays; because
                        // wifiInfo is then null, later calls within 55 seconds reload and return
                        // that older value.
                        if (wifiInfo != null) {
                            mSharedPreferences.edit().putString("wifiInfo", GsonUtils.toJson(wifiInfo)).apply();
                        }
                        mSharedPreferences.edit().putLong("initTime", initTime).apply();
                    }
                }
            } else {
                result = method.invoke(real, args);
            }

            return result;
        }
    }
}
