/*
 * Gson request body for reporting one conversion event: a top-level record with fixed source,
 * package and account values plus a list of DataItem entries. getDeviceInfo fills the top level
 * with constants, then builds a single DataItem from the event type, user id type and user id
 * passed in. It stamps that item with the current time in milliseconds and wraps it in a new
 * one-element list. The three static strings hold type labels that getDeviceInfo does not read
 * itself.
 */
package com.template.base.module.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UploadDeviceInfo {

    /**
     * These are public static fields that are not final, so any code can reassign them, and every
     * later reader sees the new value.
     */
    public static String ACTIVATION = "ACTIVATION";
    public static String REGISTER = "REGISTER";
    public static String RETENTION = "RETENTION_1";

    /**
     * Each SerializedName repeats its field name, so the JSON keys follow the field names exactly,
     * and renaming a field keeps its key.
     */
    @SerializedName("srcType")
    private String srcType;         //上报的信息收集方式
    @SerializedName("pkgName")
    private String pkgName;         //包名
    @SerializedName("srcId")
    private String srcId;           // 上报数据来源id
    @SerializedName("dataList")
    private List<DataItem> dataList;   // 用户数据集合
    @SerializedName("clientId")
    private String clientId;           // 客户id
    @SerializedName("advertiserId")
    private String advertiserId;         // 投放媒体代码

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    /**
     * The list is held by reference: getDataList returns the same list that was set, so changes
     * made through it reach the serialised body.
     */
    public List<DataItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataItem> dataList) {
        this.dataList = dataList;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }


    /**
     * Static nested type, so a DataItem is created without an enclosing UploadDeviceInfo. All
     * seven fields are Strings and stay null unless set.
     */
    public static class DataItem {

        @SerializedName("cvParam")
        private String cvParam;           // 上报所需参数
        @SerializedName("cvTime")
        private String cvTime;            // 转化时间（毫秒级时间戳）
        @SerializedName("cvType")
        private String cvType;            // 转化类型
        @SerializedName("userId")
        private String userId;           // 用户id
        @SerializedName("dlrSrc")
        private String dlrSrc;           // 用户id来源
        @SerializedName("userIdType")
        private String userIdType;        // 用户设备号类型
        @SerializedName("cvCustom")
        private String cvCustom;          // 用户行为类型

        public String getCvParam() {
            return cvParam;
        }

        public void setCvParam(String cvParam) {
            this.cvParam = cvParam;
        }

        public String getCvTime() {
            return cvTime;
        }

        public void setCvTime(String cvTime) {
            this.cvTime = cvTime;
        }

        public String getCvType() {
            return cvType;
        }

        public void setCvType(String cvType) {
            this.cvType = cvType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDlrSrc() {
            return dlrSrc;
        }

        public void setDlrSrc(String dlrSrc) {
            this.dlrSrc = dlrSrc;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public String getCvCustom() {
            return cvCustom;
        }

        public void setCvCustom(String cvCustom) {
            this.cvCustom = cvCustom;
        }
    }

    /**
     * cvParam, dlrSrc and cvCustom are never set here and stay null in the returned item. cvType,
     * userIdType and userId are stored as passed, null included.
     */
    public static UploadDeviceInfo getDeviceInfo(String cvType, String userType, String userId) {
        UploadDeviceInfo bodyEntity = new UploadDeviceInfo();
        bodyEntity.setPkgName("com.friends.city");
        bodyEntity.setSrcType("APP");
        bodyEntity.setClientId("YOUR_CLIENT_ID");
        bodyEntity.setSrcId("YOUR_SRC_ID");
        bodyEntity.setAdvertiserId("YOUR_ADVERTISER_ID");

        List<UploadDeviceInfo.DataItem> items = new ArrayList<>();
        DataItem item = new DataItem();
        item.setCvType(cvType);
        // String.valueOf turns the long clock reading into its decimal digits, matching the String
        // type of cvTime.
        item.setCvTime(String.valueOf(System.currentTimeMillis()));
        item.setUserIdType(userType);
        item.setUserId(userId);

        // The list is created fresh on each call, so returned objects never share a dataList.
        items.add(item);
        bodyEntity.setDataList(items);
        return bodyEntity;
    }
}
