/*
 * Builds an ordered parameter map for one action event named by actType, combining the device id,
 * the value stored under "SPOA_ID", the client IP, the current time and the device model. The
 * result has the same keys and order as KuaishouEntity.getKuaiMap, with most values URL-encoded
 * and model, os and raw imei kept as they are.
 */
package com.template.base.module.model.entity;

import android.os.Build;
import android.text.TextUtils;

import com.template.base.module.utils.NetUtils;
import com.template.base.module.utils.StringUtils;
import com.template.lib.common.utils.AppUtils;
import com.template.lib.common.utils.MD5Util;
import com.template.lib.common.utils.SPUtils;

import java.util.LinkedHashMap;

public class TiktokBodyEntity {

    public static LinkedHashMap<String, String> getTikTokMap(String actType) {
        String imei = AppUtils.getDeviceId();
        String oaid = SPUtils.getInstance().getString("SPOA_ID");
        // raw map: "os" is stored as an Integer
        LinkedHashMap mapData = new LinkedHashMap<>();
        if (!TextUtils.isEmpty("")) {
            mapData.put("aId", StringUtils.toURLEncoded(""));
        }
        if (!TextUtils.isEmpty("")) {
            mapData.put("accountId", StringUtils.toURLEncoded(""));
        }
        mapData.put("ip", StringUtils.toURLEncoded(NetUtils.getIpAddress(AppUtils.getContext())));
        mapData.put("ts", StringUtils.toURLEncoded(System.currentTimeMillis() + ""));
        mapData.put("actType", StringUtils.toURLEncoded(actType));
        mapData.put("model", Build.MODEL);
        mapData.put("os", 0);
        // With no device id, neither imei nor imeiMd5 is added. With one, imei carries the
        // unencoded id and imeiMd5 the lowercased, URL-encoded encode2 digest.
        if (!TextUtils.isEmpty(imei)) {
            String encode = MD5Util.encode2(imei);
            mapData.put("imei", imei);
            mapData.put("imeiMd5", StringUtils.toURLEncoded(encode.toLowerCase()));
        }
        // oaid is included only for a non-empty stored value, and it comes after any imei keys.
        if (!TextUtils.isEmpty(oaid)) {
            mapData.put("oaid", StringUtils.toURLEncoded(oaid));
        }
        String userAgent = System.getProperty("http.agent"); // 获取系统的 User Agent
        // An unset http.agent property leaves the map without ua.
        if (!TextUtils.isEmpty(userAgent)) {
            mapData.put("ua", StringUtils.toURLEncoded(userAgent));
        }
        return mapData;
    }
}
