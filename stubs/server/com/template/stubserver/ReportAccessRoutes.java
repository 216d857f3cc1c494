// Stand-in for the app's backend: the app's ReportAccessApi (base/module/report). reportV2 answers
// what the viewer may still open today under the daily numbers of their level (State.levels):
// opening the photo, video, "likes me" user or chat named in the request counts against its number
// unless the viewer opened that same one today already. 1 = allowed, 0 = over the level's number.
package com.template.stubserver;

import com.google.gson.JsonObject;

final class ReportAccessRoutes {
    private ReportAccessRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();
        s.route("POST", "/ons-user/userHierarchyPermission/reportV2", r -> {
            User me = r.me();
            State.Level lv = st.level(me.level);
            JsonObject o = new JsonObject();
            o.addProperty("seePhoto", st.allow(me.id, "photo", r.str("photoId"), lv.viewPhotoNumber) ? 1 : 0);
            o.addProperty("seeVideo", st.allow(me.id, "video", r.str("videoId"), lv.viewVideoNumber) ? 1 : 0);
            o.addProperty("seeLikeMe", st.allow(me.id, "likeMe", r.str("likeMeUserId"), lv.lookWhoLikeMeNumber) ? 1 : 0);
            o.addProperty("chat", st.allow(me.id, "chat", r.str("chatUserId"), lv.chatEverydayNumber) ? 1 : 0);
            return o;
        });
    }
}
