/*
 * Gathers static helpers for device identity, channel and version, all drawn from the Application
 * held by ApplicationUtil. Identifiers are resolved lazily and cached at two levels. Static fields
 * hold them for the process, and preferences hold them across launches. getDeviceId builds on
 * getAndroidId and getIMEI, and getDeviceId32 hashes its result. The isChannel methods compare
 * getAppChannel's manifest value against fixed codes.
 */
package com.template.lib.common.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public class AppUtils {

    public static Application getApplication() {
        return ApplicationUtil.getApp();
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }


    private static String DEVICE_ID = "";
    private static String DEVICE_ID_32 = "";
    private static String IMEI_ID = "";
    private static int getCount = 0;

    private static String qtxChannel = "";

    /*MD5 of the device id, cached in memory and preferences*/
    public static String getDeviceId32() {
        if (DEVICE_ID_32 != null && !TextUtils.isEmpty(DEVICE_ID_32)) {
            return DEVICE_ID_32;
        }
        // The hash lives in AndroidSpUtils while the raw id lives in SpUtil, so clearing one store
        // leaves the other intact.
        DEVICE_ID_32 = AndroidSpUtils.getString("DEVICE_ID_32", "");
        if (DEVICE_ID_32 != null && !TextUtils.isEmpty(DEVICE_ID_32)) {
            return DEVICE_ID_32;
        }
        // This runs only when no hash is stored. After that the hash stays fixed even if
        // getDeviceId later yields a different id.
        DEVICE_ID_32 = MD5Util.string2MD5(getDeviceId());
        AndroidSpUtils.put("DEVICE_ID_32", DEVICE_ID_32);
        return DEVICE_ID_32;

    }

    public static String getDeviceId() {
        if (DEVICE_ID != null && !TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        DEVICE_ID = SpUtil.getString("DEVICE_ID", "");
        if (DEVICE_ID != null && !TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        // The fallback is a random UUID, replaced by the Android ID when that is non-empty. A
        // telephony id found below overrides both.
        String deviceId = UUID.randomUUID().toString();
        String androidId = getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = androidId;
        }

        // Without READ_PHONE_STATE the telephony lookup is skipped and the fallback above is used.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String tmDevice = null;
            // On O and later, the slot-0 lookup is tried first and the public getImei second. An
            // exception is caught and keeps whatever tmDevice already held, possibly null.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    tmDevice = getIMEI(0);
                    if (TextUtils.isEmpty(tmDevice)) {
                        tmDevice = tm.getImei();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                tmDevice = tm.getDeviceId();
            }

            if (tmDevice != null) {
                DEVICE_ID = tmDevice;
            }
        }
        // Falls back to deviceId when no telephony id was found, then persists DEVICE_ID so the
        // same value is returned on later calls.
        if (TextUtils.isEmpty(DEVICE_ID)) {
            DEVICE_ID = deviceId;
        }
        SpUtil.put("DEVICE_ID", DEVICE_ID);
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        return deviceId;
    }

    public static String getUUID32() {
        String UUid = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(UUid)) {
            return "";
        }
        try {
            // UUID.toString gives 36 characters in five hyphen-separated hex groups. Removing the
            // four hyphens leaves 32 hex characters.
            if (UUid.length() > 32) {
                if (UUid.contains("-")) {
                    UUid = UUid.replace("-", "");
                }
                if (UUid.length() > 32) {
                    UUid = UUid.substring(0, 31);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UUid;
    }

    /*reads the IMEI through the hidden getImei(int) method, at most two attempts*/
    public static String getIMEI(int num) {
        try {
            // A non-empty IMEI_ID is returned for any num without a new lookup. Otherwise the last
            // result, possibly null, is returned.
            if (TextUtils.isEmpty(IMEI_ID) && getCount < 2) {
                getCount += 1;
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Failures are caught but still count toward getCount. setAccessible allows the
                // call when the method is not public.
                Method method = telephonyManager.getClass().getDeclaredMethod("getImei", int.class);
                method.setAccessible(true);
                IMEI_ID = (String) method.invoke(telephonyManager, num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMEI_ID;
    }


    private static String ANDROID_ID = "";

    public static String getAndroidId() {
        try {
            if (!TextUtils.isEmpty(ANDROID_ID)) {
                return ANDROID_ID;
            } else {
                ANDROID_ID = AndroidSpUtils.getString("ANDROID_ID", "");
                if (!TextUtils.isEmpty(ANDROID_ID)) {
                    return ANDROID_ID;
                }
                ANDROID_ID = android.provider.Settings.Secure.getString(getApplication().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a fresh Settings.Secure read or a caught exception reaches this line, because both
        // cached paths return earlier. The value written may therefore be empty.
        AndroidSpUtils.put("ANDROID_ID", ANDROID_ID);

        return ANDROID_ID;
    }


    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppChannel() {
        if (!TextUtils.isEmpty(qtxChannel)) {
            return qtxChannel;
        }
        // Reads manifest meta-data key "APP_CHANNEL" and returns null when the key is missing or
        // the lookup fails.
        return getChannel("APP_CHANNEL");
    }

    @SuppressWarnings("SameParameterValue")
    private static String getChannel(String key) {
        try {
            ApplicationInfo appInfo = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares none. The resulting exception is
            // caught here and ends in a null return.
            Object object = appInfo.metaData.get(key);
            if (object != null) {
                return object.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return apk 渠道，读取不到默认为L1
     */
    public static String getApkChannel() {
        // This channel comes from ChannelReaderUtil, not from getAppChannel's manifest value.
        // Empty or null falls back to "L1".
        String channel = ChannelReaderUtil.getChannel(getContext());
        return TextUtils.isEmpty(channel) ? "L1" : channel;
    }

    /**
     * 是否为百度渠道
     */
    public static boolean isChannelBaidu() {
        // TextUtils.equals returns false for a null channel, so every isChannel check is false
        // when no channel is set.
        return TextUtils.equals(getAppChannel(), "L6");
    }

    /**
     * 是否为华为渠道
     */
    public static boolean isChannelHuawei() {
        return TextUtils.equals(getAppChannel(), "L7");
    }

    /**
     * 是否为应用宝渠道
     */
    public static boolean isChannelYyb() {
        return TextUtils.equals(getAppChannel(), "L3");
    }

    /**
     * 是否为VIVO渠道
     */
    public static boolean isChannelVivo() {
        return TextUtils.equals(getAppChannel(), "L1");
    }

    /**
     * 是否为OPPO渠道
     */
    public static boolean isChannelOppo() {
        return TextUtils.equals(getAppChannel(), "L2");
    }

    /**
     * 是否为快手渠道
     */
    public static boolean isChannelKuai() {
        return TextUtils.equals(getAppChannel(), "L8");
    }

    /**
     * 是否为头条渠道
     */
    public static boolean isChannelTiktok() {
        return TextUtils.equals(getAppChannel(), "L5");
    }

    /**
     * 是否为小米渠道
     */
    public static boolean isChannelMi() {
        return TextUtils.equals(getAppChannel(), "L4");
    }

    private static String versionName = "";

    public static String getVersionName() {
        try {
            // The package lookup runs once per process. If versionName comes back null, this call
            // returns null and the next call looks it up again.
            if (TextUtils.isEmpty(versionName)) {
                PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                versionName = pi.versionName;
            }
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //特殊渠道容错
    public static boolean isSpecialChannel() {
        return true;
    }
}
