/*
 * Gathers the user name, password, SMS code, area number, channel and invite codes, phone and a
 * disabledGeeTest flag for one login, all with plain accessors and no checks.
 */
package com.template.base.module.model.entity;

/**
 * A login by SMS code or password.
 */
public class LoginRequest {
    private String userName;
    /**
     * password and code are separate fields, so a login by code can leave password null, and the
     * reverse.
     */
    private String password;
    private String code;
    private String areaNo;
    private String channelCode;
    private String inviteCode;
    private String phone;
    /**
     * disabledGeeTest is a primitive boolean, so it stays false unless setDisabledGeeTest(true) is
     * called. Its accessor here is isDisabledGeeTest, while SendSmsRequest names the getter for
     * the same flag getDisabledGeeTest.
     */
    private boolean disabledGeeTest;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isDisabledGeeTest() {
        return disabledGeeTest;
    }

    public void setDisabledGeeTest(boolean disabledGeeTest) {
        this.disabledGeeTest = disabledGeeTest;
    }
}
