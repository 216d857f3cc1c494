// Stand-in for the app's backend: the endpoints of the app's GeeApi (base/module/gee), answered from
// State. The captcha check judges what the GeeTest SDK stand-in hands back: it passes when lotNumber,
// captchaOutput, passToken and genTime are all present and captchaOutput is not "fail", and refuses
// otherwise (that is how a run makes the captcha fail).
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

final class GeeRoutes {
    private GeeRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();

        s.route("POST", "ons-sms/app/v4/validate/gee/check", r -> {
            for (String k : new String[]{"lotNumber", "captchaOutput", "passToken", "genTime"}) {
                String v = r.str(k);
                if (v == null || v.isEmpty()) return Reply.fail(Reply.FAILED, "人机验证失败，请重试");
            }
            if ("fail".equals(r.str("captchaOutput"))) return Reply.fail(Reply.FAILED, "人机验证失败，请重试");
            return Reply.ok("ok", "验证通过");
        });

        s.route("GET", "ons-user/app/getAllCareerList", r -> st.sectors);
        s.route("GET", "ons-user/index/getAllSectorList", r -> {
            JsonArray names = new JsonArray();
            for (State.Sector sector : st.sectors) names.add(sector.sectorName);
            return names;
        });

        // without userId: the caller's own profile (LoginApi.getUserDetailInfo)
        s.route("GET", "ons-user/app/getUserDetailInfo", r -> {
            User me = r.me();
            return r.q("userId") == null ? me.detail() : other(st, r.q("userId")).detail();
        });

        // attribution reports and the agent access log: recorded as received
        for (String path : new String[]{"ons-support/anonymous/kuaishouSystem/report", "ons-support/anonymous/emiSystem/report",
                "ons-support/anonymous/douyinSystem/report", "ons-support/anonymous/VivoSystem/reportRedirect"}) {
            s.route("GET", path, r -> {
                st.reportLog.add(path + " " + r.query);
                return "ok";
            });
        }
        for (String path : new String[]{"ons-support/anonymous/VivoSystem/report", "ons-support/anonymous/oppoSystem/report",
                "ons-support/v1/add/agent/access/log"}) {
            s.route("POST", path, r -> {
                st.reportLog.add(path + " " + (r.user == null ? "" : "user=" + r.user.id + " ") + r.json);
                return "ok";
            });
        }

        s.route("GET", "ons-user/userCenter/isMyLiked", r ->
                st.favour(r.me().id, other(st, r.q("userId")).id) == null ? 0 : 1);
        s.route("POST", "ons-user/userCenter/userFavor/save", r -> {
            User me = r.me();
            User other = other(st, r.str("beenLikedUserId"));
            if (st.favour(me.id, other.id) == null) st.favours.add(new State.Favour(me.id, other.id));
            return Reply.ok(true, "已添加到喜欢");
        });
        s.route("POST", "ons-user/userCenter/userFavor/delete", r -> {
            User me = r.me();
            st.favours.remove(st.favour(me.id, other(st, r.str("beenLikedUserId")).id));
            return Reply.ok(true, "已取消喜欢");
        });

        // how many new posts of users I hearted; clear=1 marks them seen
        s.route("GET", "ons-cms/api/user/post/myLiked/newPostTips", r -> {
            int me = r.me().id;
            Integer n = st.newPostTips.get(me);
            if ("1".equals(r.q("clear"))) st.newPostTips.remove(me);
            return n == null ? 0 : n;
        });

        s.route("GET", "ons-sms/v1/app/check/upgrade", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("downloadUrl", st.downloadUrl != null ? st.downloadUrl : s.baseUrl());
            if (st.latest != null && newer(st.latest.version, r.q("version"))) o.add("latest", StubServer.GSON.toJsonTree(st.latest));
            return o;
        });

        // one group per pair of users
        s.route("GET", "ons-user/rongCloud/createGroup", r -> {
            User me = r.me();
            User to = other(st, r.q("toUserId"));
            State.Group g = null;
            for (State.Group x : st.groups) if (x.userId == me.id && x.toUserId == to.id) g = x;
            if (g == null) st.groups.add(g = new State.Group("g" + st.newId(), me.id, to.id));
            JsonObject o = new JsonObject();
            o.addProperty("groupId", g.groupId);
            o.addProperty("actorGroupId", g.groupId);
            return o;
        });

        s.route("POST", "ons-user/user/addBlockInfo", r -> {
            User me = r.me();
            User other = other(st, r.str("blockId"));
            if (!st.blocked(me.id, other.id)) st.blocks.add(new State.Block(me.id, other.id));
            return Reply.ok("ok", "拉黑成功");
        });
        s.route("POST", "ons-user/user/delBlockInfo", r -> {
            User me = r.me();
            int blockId = r.num("blockId", 0);
            st.blocks.removeIf(b -> b.userId == me.id && b.blockId == blockId);
            return Reply.ok("ok", "已移出黑名单");
        });
        // the users I blocked; and the users who blocked me (blockId = the blocker)
        s.route("POST", "ons-user/user/allBlockInfo", r -> {
            User me = r.me();
            JsonArray list = new JsonArray();
            for (State.Block b : st.blocks) if (b.userId == me.id) list.add(blackListEntity(st.user(b.blockId)));
            return list;
        });
        s.route("POST", "ons-user/user/beBlockInfo", r -> {
            User me = r.me();
            JsonArray list = new JsonArray();
            for (State.Block b : st.blocks) if (b.blockId == me.id) list.add(blackListEntity(st.user(b.userId)));
            return list;
        });
        s.route("POST", "ons-user/user/checkBlockInfoIfExist", r -> {
            r.me();
            return st.blocked(r.num("userId", 0), r.num("blockId", 0));
        });

        // both GeeApi.userReport (Int) and addUserReportRecord (String) read 1 = reported, 0 = reported before
        s.route("POST", "ons-user/user/addUserReportRecord", r -> {
            User me = r.me();
            boolean first = st.report(me.id, r.num("reportType", 0), r.str("reportId"), r.num("reasonType", 0));
            return Reply.ok(first ? 1 : 0, first ? "举报成功" : "您已举报过");
        });

        s.route("POST", "ons-sms/img/upload", r -> upload(s, r));

        // a chat message or a nickname holding a filtered word is refused, with the words masked
        s.route("POST", "ons-user/app/chat/commonFilter", r -> {
            r.me();
            String content = r.str("content") == null ? "" : r.str("content");
            String masked = content;
            for (String w : st.filterWords) masked = masked.replaceAll("(?i)" + Pattern.quote(w), stars(w.length()));
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", masked.equals(content));
            o.addProperty("content", masked);
            o.addProperty("desc", masked.equals(content) ? "" : "内容包含敏感词，请修改");
            return o;
        });

        s.route("POST", "ons-user/app/heartbeat", r -> {
            r.me().lastHeartbeat = System.currentTimeMillis();
            return "ok";
        });

        // album entries for an uploaded file (uploadAndReportFileJob)
        s.route("POST", "ons-user/uc/albums/savePhoto", r -> saveMedia(st, r, false));
        s.route("POST", "ons-user/uc/albums/saveVideo", r -> saveMedia(st, r, true));
    }

    /** A user named by id in the request; fails when there is none. */
    static User other(State st, String id) {
        User u = null;
        try {
            u = id == null ? null : st.user((int) Double.parseDouble(id));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) throw Reply.fail(Reply.FAILED, "用户不存在");
        return u;
    }

    /** ons-sms/img/upload and ons-sms/sms/uc/upload: the "fileName" part, served back at target_url. */
    static Object upload(StubServer s, Req r) {
        Req.Part part = r.files.get("fileName");
        if (part == null && !r.files.isEmpty()) part = r.files.values().iterator().next();
        if (part == null) return Reply.fail(Reply.FAILED, "请选择文件");
        String url = s.putFile(part.fileName, part.contentType, part.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("target_url", url);
        o.addProperty("filePath", url.substring(s.baseUrl().length()));
        return Reply.ok(o, "上传成功");
    }

    private static Object saveMedia(State st, Req r, boolean video) {
        User me = r.me();
        String url = r.q("fileUrl");
        if (url == null || url.isEmpty()) return Reply.fail(Reply.FAILED, "文件地址为空");
        for (State.Media m : st.media) if (m.userId == me.id && m.url.equals(url)) return "ok";
        long size = 0;
        try {
            size = Long.parseLong(r.q("fileSize"));
        } catch (RuntimeException ignored) {
        }
        st.media.add(new State.Media(st.newId(), me.id, url, video, r.q("mimetype"), size));
        return "ok";
    }

    static JsonObject blackListEntity(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("blockId", u.id);
        o.addProperty("nickname", User.s(u.nickname));
        o.addProperty("headImgUrl", User.s(u.headImgUrl));
        o.addProperty("age", u.age());
        o.addProperty("sex", u.sex);
        o.addProperty("area", User.s(u.area));
        return o;
    }

    /** Whether dotted version a is newer than b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? digits(x[i]) : 0, q = i < y.length ? digits(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private static String stars(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append('*');
        return b.toString();
    }
}
