// Stand-in for the app's backend: a user account of the local server, and the shapes the app reads
// of it (UserData, UserDetailInfoBean, LoginResp; field names as the app's beans name them).
package com.template.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

public class User {
    /** Online while a heartbeat came within this time. */
    static final long ONLINE_MS = 30_000;

    public final int id;
    public String mobile;
    public String areaNo;
    public String password;
    /** The invite code and OpenInstall channel given at registration. */
    public String inviteCode;
    public String channelCode;
    /** False until the first-login profile is saved (the app's isRes == 1). */
    public boolean profileSaved;
    public int userType;
    public int sex;
    public String nickname;
    public String birthday;
    public String area;
    public String headImgUrl;
    public String height;
    public String weight;
    public String figure;
    public String looks;
    public String education;
    public String emotionalState;
    public String seekRelationships;
    public String hobby;
    public String loveDeclaration;
    public int careerId;
    public String occupation;
    public String reviewPhotoUrl;
    /** -1 none, 0 pending, 1 passed, 2 rejected. */
    public int reviewPhotoStatus = -1;
    /** The level's roleId in State's level table. */
    public int level = 1;
    public int experiencePoints;
    public long lastHeartbeat;
    public int pinChatTime;

    User(int id, String mobile) {
        this.id = id;
        this.mobile = mobile;
    }

    public int age() {
        if (birthday == null || birthday.isEmpty()) return 0;
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 1 = online (the lists' reading; UserDetailActivity reads 0 as online). */
    public int onlineStatus() {
        return System.currentTimeMillis() - lastHeartbeat < ONLINE_MS ? 1 : 0;
    }

    /** 1 when every part of the profile is filled in. */
    public int isFinishData() {
        String[] parts = {nickname, birthday, area, headImgUrl, height, weight, figure, looks, education,
                emotionalState, seekRelationships, hobby, loveDeclaration, occupation};
        for (String p : parts) if (p == null || p.isEmpty()) return 0;
        return 1;
    }

    static String s(String v) {
        return v == null ? "" : v;
    }

    /** LoginResp. */
    JsonObject loginResp(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("ticket", token);
        o.addProperty("uid", id);
        o.addProperty("isRes", profileSaved ? 0 : 1);
        o.addProperty("headImg", s(headImgUrl));
        o.addProperty("nickName", s(nickname));
        o.addProperty("mobile", mobile);
        o.addProperty("occupation", s(occupation));
        o.addProperty("sex", sex);
        o.addProperty("userLevel", String.valueOf(level));
        o.addProperty("username", mobile);
        return o;
    }

    /** UserData (ons-user/userCenter/userDetail), with the privileges of the user's level. */
    JsonObject userData(State.Level lv) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", id);
        o.addProperty("nickname", s(nickname));
        o.addProperty("headImgUrl", s(headImgUrl));
        o.addProperty("sex", sex);
        o.addProperty("occupation", s(occupation));
        o.addProperty("mobile", mobile);
        o.addProperty("userType", userType);
        o.addProperty("userHierarchyLevel", level);
        o.addProperty("reviewPhotoStatus", reviewPhotoStatus);
        o.addProperty("searchRight", lv.searchSeenUser);
        o.addProperty("lookMessageRead", lv.lookMessageRead);
        return o;
    }

    /** UserDetailInfoBean (ons-user/app/getUserDetailInfo). */
    JsonObject detail() {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", s(nickname));
        o.addProperty("headImgUrl", s(headImgUrl));
        o.addProperty("sex", sex);
        o.addProperty("age", age());
        o.addProperty("birthday", s(birthday));
        o.addProperty("area", s(area));
        o.addProperty("height", s(height));
        o.addProperty("weight", s(weight));
        o.addProperty("figure", s(figure));
        o.addProperty("looks", s(looks));
        o.addProperty("education", s(education));
        o.addProperty("emotionalState", s(emotionalState));
        o.addProperty("seekRelationships", s(seekRelationships));
        o.addProperty("occupation", s(occupation));
        o.addProperty("hobby", s(hobby));
        o.addProperty("loveDeclaration", s(loveDeclaration));
        o.addProperty("reviewPhotoStatus", reviewPhotoStatus);
        o.addProperty("onlineStatus", onlineStatus());
        o.addProperty("userHierarchyLevel", level);
        o.addProperty("isFinishData", isFinishData());
        o.addProperty("pinChatTime", pinChatTime);
        return o;
    }
}
