// Stand-in for the app's backend: the endpoints of "my profile and my content" in the app's LoginApi
// (module/user/model/api): the face photo sent to review (pending until an operator decides), deleting
// album photos and videos, feedback, the level table and the caller's level, my moments set on top or taken
// off. Album entries come from savePhoto/saveVideo (GeeRoutes); the invite link is the upgrade answer's
// downloadUrl (GeeRoutes); the moments are the square's (CommunityRoutes).
package com.template.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ProfileRoutes {
    /** This area's own state: the feedback received, as sent with the sender's id. */
    public static class Profile {
        public final List<JsonObject> feedback = new ArrayList<>();
    }

    private ProfileRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();
        Profile profile = st.area(Profile.class);

        // the verification photo: the review is pending (0) until it is decided
        s.route("POST", "ons-user/app/updateUserReviewPhotoUrl", r -> {
            User me = r.me();
            String url = r.str("reviewPhotoUrl");
            if (url == null || url.isEmpty()) return Reply.fail(Reply.FAILED, "请上传认证照片");
            me.reviewPhotoUrl = url;
            me.reviewPhotoStatus = 0;
            return Reply.ok("ok", "提交成功，请等待审核");
        });

        // one of my moments on top of my list and the square's, or taken off
        CommunityRoutes.Moments moments = st.area(CommunityRoutes.Moments.class);
        s.route("POST", "ons-cms/api/user/post/setTop", r -> top(moments, r, true));
        s.route("POST", "ons-cms/api/user/post/cancelTop", r -> top(moments, r, false));

        // body: the ids as strings; the caller's own photos or videos only
        s.route("POST", "ons-user/uc/albums/delPhotoIds", r -> delete(st, r, false));
        s.route("POST", "ons-user/uc/albums/delVideoIds", r -> delete(st, r, true));

        // a question type (1..6) and a description or media
        s.route("POST", "ons-sms/feedback/save", r -> {
            User me = r.me();
            int type = r.num("type", 0);
            if (type < 1 || type > 6) return Reply.fail(Reply.FAILED, "请选择问题类型");
            JsonElement images = r.body().get("images");
            boolean media = images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0
                    || r.str("videos") != null && !r.str("videos").isEmpty();
            if ((r.str("content") == null || r.str("content").trim().isEmpty()) && !media) {
                return Reply.fail(Reply.FAILED, "请填写问题描述或者上传图片/视频");
            }
            JsonObject row = r.body().deepCopy();
            row.addProperty("uid", me.id);
            profile.feedback.add(row);
            return Reply.ok(true, "提交成功，感谢您的反馈");
        });

        s.route("GET", "ons-user/userHierarchyPermission/list", r -> {
            r.me();
            return st.levels;
        });
        // MyHierarchyResp: the caller's level, the next one (none at the top: Int.MAX to go), and the users
        // who registered with the caller's invite code (the caller's id)
        s.route("GET", "ons-user/userHierarchyPermission/query", r -> {
            User me = r.me();
            State.Level lv = st.level(me.level);
            State.Level next = null;
            for (State.Level l : st.levels) if (l.roleId == lv.roleId + 1) next = l;
            int children = 0;
            for (User u : st.users.values()) if (String.valueOf(me.id).equals(u.inviteCode)) children++;
            JsonObject o = new JsonObject();
            o.addProperty("roleId", lv.roleId);
            o.addProperty("roleName", lv.roleName);
            o.addProperty("experiencePoints", lv.experiencePoints);
            o.addProperty("userExperiencePoints", me.experiencePoints);
            if (next == null) {
                o.addProperty("nextExperiencePoints", lv.experiencePoints);
                o.addProperty("experiencePointsToNextLevel", Integer.MAX_VALUE);
            } else {
                o.addProperty("nextRoleId", next.roleId);
                o.addProperty("nextRoleName", next.roleName);
                o.addProperty("nextExperiencePoints", next.experiencePoints);
                o.addProperty("experiencePointsToNextLevel", Math.max(0, next.experiencePoints - me.experiencePoints));
            }
            o.addProperty("childUserCount", children);
            return o;
        });
    }

    private static Object top(CommunityRoutes.Moments moments, Req r, boolean top) {
        User me = r.me();
        CommunityRoutes.Post p = moments.post(r.num("id", 0));
        if (p == null || p.userId != me.id) return Reply.fail(Reply.FAILED, "动态不存在或已删除");
        p.top = top;
        return true;
    }

    private static Object delete(State st, Req r, boolean video) {
        User me = r.me();
        Set<String> ids = new HashSet<>();
        if (r.json.isJsonArray()) for (JsonElement e : r.json.getAsJsonArray()) ids.add(e.getAsString());
        if (ids.isEmpty()) return Reply.fail(Reply.FAILED, video ? "请选择要删除的视频" : "请选择要删除的图片");
        st.media.removeIf(m -> m.userId == me.id && m.video == video && ids.contains(String.valueOf(m.id)));
        return Reply.ok(true, "删除成功");
    }
}
