/*
 * Reads the installed package's version name and code, and compares dotted version strings segment
 * by segment.
 */
package com.template.base.module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class VersionUtil {

    /**
     * 获取程序 VName 与 版本号
     */
    public static String getVersion(Context context) {
        StringBuilder sb = new StringBuilder();
        // Produces text such as "V 1.2.3 - 45"; a failed lookup shows as "null" for the name and 0
        // for the code.
        sb.append("V ");
        sb.append(getVersionName(context));
        sb.append(" - ");
        sb.append(getVersionCode(context));
        return sb.toString();
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 安卓操作系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int compareVersion(String version1, String version2) {
        // Segments are compared as integers, so "1.10" is greater than "1.9"; a non-numeric
        // segment throws NumberFormatException and a null version1 throws.
        if (version1.equals(version2)) {
            return 0;
        }

        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");

        int minLen = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        int i = 0;
        for (; i < minLen; i++) {
            diff = Integer.parseInt(versionArr1[i]) - Integer.parseInt(versionArr2[i]);
            if (diff != 0) {
                break;
            }
        }

        // 处理 3.2 与 3.2.0.1 这类段数不同的情况
        if (diff == 0) {
            // Here i equals the shorter length, and the longer version wins only if a remaining
            // segment is above zero: "1.0.1" against "1.0" returns 1, while "3.2" against "3.2.0"
            // returns 0.
            for (int j = i; j < versionArr1.length; j++) {
                if (Integer.parseInt(versionArr1[j]) > 0) {
                    return 1;
                }
            }

            for (int j = i; j < versionArr2.length; j++) {
                if (Integer.parseInt(versionArr2[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Only the sign of the first differing segment matters, so 2 against 10 gives -1.
            return diff > 0 ? 1 : -1;
        }
    }
}
