// Stand-in for the app's backend: the app's LoginApi endpoints of logging in (module/user/model/api):
// SMS codes, login by code (a new phone is registered and must save its profile first: isRes == 1)
// or by password, the first-login profile, nickname check, password reset, the user's own data, the
// customer-service link.
package com.template.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class LoginRoutes {
    /** The experience an inviter earns for each user who registers with the inviter's code. */
    static final int INVITE_EXPERIENCE = 100;

    private LoginRoutes() {
    }

    /** The UserDetailInfoUpdateReq fields kept as sent. */
    private static final String[] PROFILE = {"nickname", "birthday", "height", "weight", "area", "headImgUrl",
            "loveDeclaration", "hobby", "education", "seekRelationships", "figure", "looks", "emotionalState"};

    static void register(StubServer s) {
        State st = s.state();

        // the code goes to the phone; tests and the start command read it with smsCode / GET stub/sms
        s.route("POST", "ons-sms/sms/send/code", r -> {
            String phone = r.str("phone");
            if (phone == null || phone.isEmpty()) return Reply.fail(Reply.FAILED, "请输入手机号");
            st.newSmsCode(phone);
            return Reply.ok(true, "验证码已发送");
        });

        s.route("POST", "ons-sms/app/login", r -> {
            String phone = r.str("userName");
            String code = r.str("code");
            String password = r.str("password");
            if (phone == null || phone.isEmpty()) return Reply.fail(Reply.FAILED, "请输入手机号");
            User u = st.userByMobile(phone);
            if (code != null && !code.isEmpty()) {
                if (!st.useSmsCode(phone, code)) return Reply.fail(Reply.FAILED, "验证码错误");
                if (u == null) {
                    u = st.register(phone);
                    u.areaNo = r.str("areaNo");
                    u.inviteCode = r.str("inviteCode");
                    u.channelCode = r.str("channelCode");
                    // the invite code is the inviter's id: each invite earns the inviter experience
                    for (User inviter : st.users.values()) {
                        if (String.valueOf(inviter.id).equals(u.inviteCode)) st.addExperience(inviter, INVITE_EXPERIENCE);
                    }
                }
            } else if (password != null && !password.isEmpty()) {
                if (u == null || !password.equals(u.password)) return Reply.fail(Reply.FAILED, "手机号或密码错误");
            } else {
                return Reply.fail(Reply.FAILED, "请输入验证码");
            }
            return Reply.ok(u.loginResp(st.issueToken(u)), "登录成功");
        });

        s.route("GET", "ons-user/userCenter/userDetail", r -> {
            User me = r.me();
            return me.userData(st.level(me.level));
        });

        s.route("POST", "ons-user/app/firstSaveUserInfo", r -> {
            User me = r.me();
            if (me.profileSaved) return Reply.fail(Reply.FAILED, "资料已完善");
            int sex = r.num("sex", 0);
            String nickname = r.str("nickname");
            if (sex != 1 && sex != 2) return Reply.fail(Reply.FAILED, "请选择性别");
            if (nickname == null || nickname.isEmpty()) return Reply.fail(Reply.FAILED, "请输入昵称");
            if (nicknameTaken(st, nickname, me)) return Reply.fail(Reply.FAILED, "该昵称已存在，请重新修改");
            me.sex = sex;
            me.nickname = nickname;
            if (r.str("birthday") != null) me.birthday = r.str("birthday");
            if (r.str("area") != null) me.area = r.str("area");
            if (r.str("headImgUrl") != null) me.headImgUrl = r.str("headImgUrl");
            me.profileSaved = true;
            return Reply.ok("ok", "保存成功");
        });

        // 0 = free, 1 = taken by another user
        s.route("GET", "ons-user/check/nickName/exist", r -> nicknameTaken(st, r.q("nickname"), r.user) ? 1 : 0);

        // only the fields sent change
        s.route("POST", "ons-user/app/updateUserDetailInfo", r -> {
            User me = r.me();
            String nickname = r.str("nickname");
            if (nickname != null && nicknameTaken(st, nickname, me)) return Reply.fail(Reply.FAILED, "该昵称已存在，请重新修改");
            int careerId = r.num("careerId", 0);
            if (careerId > 0) {
                State.Career c = st.career(careerId);
                if (c == null) return Reply.fail(Reply.FAILED, "职业不存在");
                me.careerId = careerId;
                me.occupation = c.careerName;
            }
            for (String k : PROFILE) {
                if (r.str(k) != null) User.class.getField(k).set(me, r.str(k));
            }
            return Reply.ok("ok", "保存成功");
        });

        s.route("POST", "ons-user/app/password/check", r -> {
            String phone = r.str("userName");
            if (phone == null || st.userByMobile(phone) == null) return Reply.fail(Reply.FAILED, "该手机号未注册");
            if (!st.useSmsCode(phone, r.str("code"))) return Reply.fail(Reply.FAILED, "验证码错误");
            JsonObject o = new JsonObject();
            o.addProperty("ticket", st.newTicket(phone));
            return o;
        });

        s.route("POST", "ons-user/app/password/reset", r -> {
            String phone = r.str("userName");
            String ticket = r.str("ticket");
            String password = r.str("password");
            User u = phone == null ? null : st.userByMobile(phone);
            if (u == null || ticket == null || !ticket.equals(st.resetTickets.get(phone))) {
                return Reply.fail(Reply.FAILED, "验证已失效，请重新获取验证码");
            }
            if (password == null || password.isEmpty()) return Reply.fail(Reply.FAILED, "请输入密码");
            st.resetTickets.remove(phone);
            u.password = password;
            return Reply.ok("ok", "重置密码成功");
        });

        s.route("POST", "ons-sms/sms/uc/upload", r -> GeeRoutes.upload(s, r));

        // the customer-service link: a page this server serves
        s.route("GET", "ons-sms/online/service/link", r -> s.baseUrl() + "html/service.html");
        s.route("GET", "html/service.html", r -> Reply.raw("text/html; charset=utf-8",
                "<html><head><title>在线客服</title></head><body>在线客服</body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    private static boolean nicknameTaken(State st, String nickname, User except) {
        for (User u : st.users.values()) if (u != except && nickname != null && nickname.equals(u.nickname)) return true;
        return false;
    }
}
