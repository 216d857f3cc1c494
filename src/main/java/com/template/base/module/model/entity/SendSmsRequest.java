/*
 * Holds the phone and int type of an SMS code request. It also carries the same user name,
 * password, code, area, channel, invite and disabledGeeTest fields that LoginRequest has, all with
 * plain accessors.
 */
package com.template.base.module.model.entity;

/**
 * Asks for an SMS code (type 0 for account changes).
 */
public class SendSmsRequest {
    private String phone;
    /**
     * type is a primitive int, so a new request already has type 0, the account-change value named
     * above, until setType changes it.
     */
    private int type;
    private String userName;
    private String password;
    private String code;
    private String areaNo;
    private String channelCode;
    private String inviteCode;
    /**
     * disabledGeeTest is false by default. Its getter is named getDisabledGeeTest rather than
     * isDisabledGeeTest as in LoginRequest, so code that reads both classes must call different
     * method names.
     */
    private boolean disabledGeeTest;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean getDisabledGeeTest() {
        return disabledGeeTest;
    }

    public void setDisabledGeeTest(boolean disabledGeeTest) {
        this.disabledGeeTest = disabledGeeTest;
    }
}
