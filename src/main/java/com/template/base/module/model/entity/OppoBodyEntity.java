/*
 * Builds one report keyed by an int dataType in two forms: getOppoEntity fills a Gson-annotated
 * object, and getOppoMap fills an ordered raw map. Both read the device id from AppUtils, the
 * value stored under "SPOA_ID" from SPUtils and the client IP from NetUtils. Both pair each
 * identifier with a form made by StringUtils.base64Encode using a fixed key string. They differ in
 * content: the object always sets mac and adds each identifier group whose source is present,
 * while the map has no mac key and adds the imei group only when no oaId is stored.
 */
package com.template.base.module.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.template.base.module.utils.NetUtils;
import com.template.base.module.utils.StringUtils;
import com.template.lib.common.utils.AppUtils;
import com.template.lib.common.utils.MD5Util;
import com.template.lib.common.utils.SPUtils;

import java.util.LinkedHashMap;

/**
 * Int fields default to 0 and String fields to null. With Gson's default settings null fields are
 * skipped, so imei, imei0, imeiMd5, oaId and ouId drop out of the JSON when getOppoEntity leaves
 * them unset.
 */
public class OppoBodyEntity {

    //应用类型
    @SerializedName("appType")
    private int appType;

    //业务分类
    @SerializedName("ascribeType")
    private int ascribeType;

    //渠道分组
    @SerializedName("channel")
    private int channel;

    //用户 IP
    @SerializedName("clientIp")
    private String clientIp;

    //数据类型
    @SerializedName("dataType")
    private int dataType;

    // 用户 imei 加密后的值
    @SerializedName("imei")
    private String imei;

    // 用户 imei的值
    @SerializedName("imei0")
    private String imei0;

    // 用户 imei的md5值
    @SerializedName("imeiMd5")
    private String imeiMd5;

    // 手机mac地址
    @SerializedName("mac")
    private String mac;

    //OAID
    @SerializedName("oaId")
    private String oaId;

    //oaId 加密后的值
    @SerializedName("ouId")
    private String ouId;

    //包名
    @SerializedName("pkg")
    private String pkg = "com.friends.city";

    //用户触发行为的时间戳（单位毫秒）
    @SerializedName("timestamp")
    private long timestamp;

    // 设备号类型
    @SerializedName("type")
    private int type;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getAscribeType() {
        return ascribeType;
    }

    public void setAscribeType(int ascribeType) {
        this.ascribeType = ascribeType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei0() {
        return imei0;
    }

    public void setImei0(String imei0) {
        this.imei0 = imei0;
    }

    public String getImeiMd5() {
        return imeiMd5;
    }

    public void setImeiMd5(String imeiMd5) {
        this.imeiMd5 = imeiMd5;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public String getOuId() {
        return ouId;
    }

    public void setOuId(String ouId) {
        this.ouId = ouId;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * dataType is the only value the caller supplies. appType, ascribeType and channel are set to
     * 1 and type to 0 on every call, and timestamp is the current time in milliseconds.
     */
    public static OppoBodyEntity getOppoEntity(int dataType) {
        String oaId = SPUtils.getInstance().getString("SPOA_ID");
        // The MAC is fetched before any field is set and stored on the object as returned, with no
        // emptiness check.
        String macAddress = NetUtils.getMac(AppUtils.getContext());


        OppoBodyEntity bodyEntity = new OppoBodyEntity();
        bodyEntity.setAppType(1);
        bodyEntity.setDataType(dataType);
        bodyEntity.setAscribeType(1);
        bodyEntity.setChannel(1);
        bodyEntity.setTimestamp(System.currentTimeMillis());

        // This call overrides the pkg field initialiser, so changing only the initialiser does not
        // change what getOppoEntity produces.
        bodyEntity.setPkg("com.friends.city");
        bodyEntity.setMac(macAddress);
        bodyEntity.setType(0);

        bodyEntity.setClientIp(NetUtils.getIpAddress(AppUtils.getContext()));

        String imei = AppUtils.getDeviceId();
        // An empty or null device id leaves imei, imei0 and imeiMd5 unset. Otherwise imei gets the
        // base64Encode form, imei0 the raw id and imeiMd5 the encode2 result, which here is not
        // lowercased as it is in EmiBodyEntity.
        if (!TextUtils.isEmpty(imei)) {
            bodyEntity.setImei(StringUtils.base64Encode(imei, "YOUR_OPPO_ENCRYPT_KEY"));
            bodyEntity.setImei0(imei);
            bodyEntity.setImeiMd5(MD5Util.encode2(imei));
        }
        // oaId and ouId are set together and only when a value is stored, independently of whether
        // the imei group was set.
        if (!TextUtils.isEmpty(oaId)) {
            bodyEntity.setOaId(oaId);
            bodyEntity.setOuId(StringUtils.base64Encode(oaId, "YOUR_OPPO_ENCRYPT_KEY"));
        }
        return bodyEntity;
    }


    /**
     * Unlike the other map builders in this package, no value here goes through
     * StringUtils.toURLEncoded; each is stored as read or computed.
     */
    public static LinkedHashMap<String, String> getOppoMap(int dataType) {
        String imei = AppUtils.getDeviceId();
        String oaId = SPUtils.getInstance().getString("SPOA_ID");
        NetUtils.getMac(AppUtils.getContext());

        // raw map: numeric values are stored as Integer / Long
        LinkedHashMap mapData = new LinkedHashMap<>();

        // When present, oaId and ouId come first in iteration order, because LinkedHashMap
        // iterates in the order keys were put.
        if (!TextUtils.isEmpty(oaId)) {
            mapData.put("oaId", oaId);
            mapData.put("ouId", StringUtils.base64Encode(oaId, "YOUR_OPPO_ENCRYPT_KEY"));
        }
        mapData.put("appType", 1);
        mapData.put("clientIp", NetUtils.getIpAddress(AppUtils.getContext()));
        mapData.put("dataType", dataType);
        mapData.put("ascribeType", 1);
        mapData.put("channel", 1);

        // The imei group is added only when no oaId is stored and a device id exists. With both
        // present the map holds oaId and ouId but no imei keys. With neither, it holds only the
        // fixed values plus dataType, clientIp and timestamp.
        if (TextUtils.isEmpty(oaId) && !TextUtils.isEmpty(imei)) {
            mapData.put("imei", StringUtils.base64Encode(imei, "YOUR_OPPO_ENCRYPT_KEY"));
            mapData.put("imei0", imei);
            mapData.put("imeiMd5", MD5Util.encode2(imei));
        }
        mapData.put("type", 0);
        mapData.put("pkg", "com.friends.city");
        // timestamp is put last, so it is the final key when the map is iterated.
        mapData.put("timestamp", System.currentTimeMillis());

        return mapData;
    }
}
