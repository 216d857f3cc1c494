package com.template.base.module.model.entity;

import android.text.TextUtils;

import com.template.base.module.utils.NetUtils;
import com.template.base.module.utils.StringUtils;
import com.template.lib.common.utils.AppUtils;
import com.template.lib.common.utils.MD5Util;
import com.template.lib.common.utils.SPUtils;

import java.util.LinkedHashMap;

public class EmiBodyEntity {

    /**
     * Builds an ordered map of parameters for one conversion event chosen by convType. It reads
     * the device id from AppUtils and the value stored under "SPOA_ID" from SPUtils, then adds
     * fixed app and customer values, the client IP, the current time and a key pair picked by
     * event type. Every value passes through StringUtils.toURLEncoded before it is stored. The
     * optional imei, oaid and ua entries are added only when their source is non-empty.
     */
    public static LinkedHashMap<String, String> getEmiMap(String convType) {
        String imei = AppUtils.getDeviceId();
        String oaid = SPUtils.getInstance().getString("SPOA_ID");
        LinkedHashMap<String, String> mapData = new LinkedHashMap<>();
        mapData.put("appId", StringUtils.toURLEncoded("YOUR_EMI_APP_ID"));
        mapData.put("clientIp", StringUtils.toURLEncoded(NetUtils.getIpAddress(AppUtils.getContext())));
        mapData.put("convTime", StringUtils.toURLEncoded(System.currentTimeMillis() + ""));
        mapData.put("convType", StringUtils.toURLEncoded(convType));
        mapData.put("customerId", StringUtils.toURLEncoded("YOUR_EMI_CUSTOMER_ID"));

        // Any convType other than APP_REGISTER, APP_ACTIVE or APP_RETENTION, null included, adds
        // neither encryptKey nor singKey; TextUtils.equals accepts null without throwing.
        if (TextUtils.equals(convType, "APP_REGISTER")) {
            mapData.put("encryptKey", StringUtils.toURLEncoded("YOUR_EMI_REGISTER_ENCRYPT_KEY"));
            mapData.put("singKey", StringUtils.toURLEncoded("YOUR_EMI_REGISTER_SIGN_KEY"));
        } else if (TextUtils.equals(convType, "APP_ACTIVE")) {
            mapData.put("encryptKey", StringUtils.toURLEncoded("YOUR_EMI_ACTIVE_ENCRYPT_KEY"));
            mapData.put("singKey", StringUtils.toURLEncoded("YOUR_EMI_ACTIVE_SIGN_KEY"));
        } else if (TextUtils.equals(convType, "APP_RETENTION")) {
            mapData.put("encryptKey", StringUtils.toURLEncoded("YOUR_EMI_RETENTION_ENCRYPT_KEY"));
            mapData.put("singKey", StringUtils.toURLEncoded("YOUR_EMI_RETENTION_SIGN_KEY"));
        }

        // The raw device id is never put in the map; only its encode2 result, lowercased and
        // encoded, is stored under imei.
        if (!TextUtils.isEmpty(imei)) {
            String encode = MD5Util.encode2(imei).toLowerCase();
            mapData.put("imei", StringUtils.toURLEncoded(encode));
        }
        if (!TextUtils.isEmpty(oaid)) {
            mapData.put("oaid", StringUtils.toURLEncoded(oaid));
        }
        String userAgent = System.getProperty("http.agent"); // 获取系统的 User Agent
        // The http.agent property can be unset, and then the ua key is left out.
        if (!TextUtils.isEmpty(userAgent)) {
            mapData.put("ua", StringUtils.toURLEncoded(userAgent));
        }
        return mapData;
    }
}
