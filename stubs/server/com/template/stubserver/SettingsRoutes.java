// Stand-in for the app's backend: the account endpoints of the app's LoginApi behind the settings
// screen (module/user/model/api): changing the phone or the password with an SMS code, deleting the
// account, and the page of users I blocked. A deleted account keeps its id (other users' lists may
// still name it) but loses its phone and sessions, so it can't log in again. The system property
// upgrade.version publishes a newer app version at start.
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();
        // a newer version to offer, for a run: -Dupgrade.version=<version>[,<status>] (its apk a placeholder file)
        String upgrade = System.getProperty("upgrade.version", "");
        if (!upgrade.isEmpty()) {
            String[] v = upgrade.split(",");
            st.setUpgrade(v[0], v.length > 1 ? v[1] : "available", "新版本 " + v[0],
                    s.putFile("app-" + v[0] + ".apk", "application/vnd.android.package-archive", v[0].getBytes()));
        }

        // the code was sent to the new number
        s.route("POST", "ons-user/app/updateUserMobile", r -> {
            User me = r.me();
            String mobile = r.str("mobile");
            if (mobile == null || mobile.isEmpty()) return Reply.fail(Reply.FAILED, "请输入手机号");
            User owner = st.userByMobile(mobile);
            if (owner != null && owner != me) return Reply.fail(Reply.FAILED, "该手机号已被使用");
            if (!st.useSmsCode(mobile, r.str("code"))) return Reply.fail(Reply.FAILED, "验证码错误");
            me.mobile = mobile;
            return Reply.ok("ok", "修改手机号成功");
        });

        // the code was sent to the current number
        s.route("POST", "ons-user/app/editPassword", r -> {
            User me = r.me();
            String password = r.str("newPassword");
            if (password == null || password.isEmpty()) return Reply.fail(Reply.FAILED, "请输入新密码");
            if (!st.useSmsCode(me.mobile, r.str("code"))) return Reply.fail(Reply.FAILED, "验证码错误");
            me.password = password;
            return Reply.ok("ok", "修改密码成功");
        });

        s.route("POST", "ons-user/app/userLogOff", r -> {
            User me = r.me();
            if (!st.useSmsCode(me.mobile, r.str("code"))) return Reply.fail(Reply.FAILED, "验证码错误");
            me.mobile = "";
            me.password = null;
            st.tokens.values().removeIf(id -> id == me.id);
            return Reply.ok("ok", "账号已注销");
        });

        // newest first
        s.route("POST", "ons-user/user/pageBlockInfo", r -> {
            User me = r.me();
            int pageNum = Math.max(r.num("pageNum", 1), 1);
            int pageSize = Math.max(r.num("pageSize", 10), 1);
            List<State.Block> mine = new ArrayList<>();
            for (State.Block b : st.blocks) if (b.userId == me.id) mine.add(0, b);
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(pageNum * pageSize, mine.size()); i++) {
                list.add(GeeRoutes.blackListEntity(st.user(mine.get(i).blockId)));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("totalCount", mine.size());
            return o;
        });
    }
}
