// Stand-in for the app's backend: the relations between users in the app's LoginApi (module/user/model/api):
// a look at a profile (a visit), the album photos and videos of a user, the users I like and who like me,
// who looked at me and whom I looked at, and marking those rows read. Blocked users are left to the app's
// own filter. A row is unread until its reader opens it from the list (read/clean); a new like or a new
// look makes it unread again.
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class RelationRoutes {
    /** This area's own state: the rows read, as "kind|reader|other|time of the like or of the last look". */
    public static class Relations {
        final Set<String> read = new HashSet<>();
    }

    private RelationRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();
        Relations rel = st.area(Relations.class);

        // the caller looked at another user's profile
        s.route("POST", "ons-user/userCenter/userLook/save", r -> {
            User me = r.me();
            User other = GeeRoutes.other(st, r.str("beenLookedUserId"));
            if (other.id == me.id) return false;
            State.Visit v = visit(st, me.id, other.id);
            if (v == null) st.visits.add(v = new State.Visit(me.id, other.id));
            v.times++;
            v.last = System.currentTimeMillis();
            return true;
        });

        // a user's album (userId absent or -1: the caller's), newest first; type 0 personal, 1 from moments
        s.route("GET", "ons-user/uc/albums/allPhoto", r -> {
            int owner = owner(st, r);
            List<State.Media> found = new ArrayList<>();
            for (State.Media m : st.media) {
                if (m.userId == owner && !m.video && (r.q("type") == null || r.q("type").equals(String.valueOf(m.type)))) found.add(0, m);
            }
            JsonObject o = new JsonObject();
            o.add("list", albums(page(found, r)));
            o.addProperty("totalCount", found.size());
            return o;
        });
        // a user's videos, newest first; totalSize: the bytes of all of them
        s.route("GET", "ons-user/uc/albums/allVideo", r -> {
            int owner = owner(st, r);
            List<State.Media> found = new ArrayList<>();
            long size = 0;
            for (State.Media m : st.media) {
                if (m.userId == owner && m.video) {
                    found.add(0, m);
                    size += m.size;
                }
            }
            JsonObject pageData = new JsonObject();
            pageData.add("list", albums(page(found, r)));
            JsonObject o = new JsonObject();
            o.addProperty("totalSize", size);
            o.add("pageData", pageData);
            return o;
        });

        // the users I like, and who like me: the latest like first
        s.route("GET", "ons-user/userCenter/myLiked", r -> {
            User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (State.Favour f : st.favours) {
                if (f.userId == me.id) rows.add(0, row(st.user(f.beenLikedUserId), rel.read.contains(key("ilike", me.id, f.beenLikedUserId, f.time))));
            }
            return list(rows, r);
        });
        s.route("GET", "ons-user/userCenter/beLiked", r -> {
            User me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (State.Favour f : st.favours) {
                if (f.beenLikedUserId == me.id) rows.add(0, row(st.user(f.userId), rel.read.contains(key("likeMe", me.id, f.userId, f.time))));
            }
            return list(rows, r);
        });

        // who looked at me, the latest look first
        s.route("GET", "ons-user/userCenter/beLooked", r -> {
            User me = r.me();
            List<State.Visit> found = new ArrayList<>();
            for (State.Visit v : st.visits) if (v.viewed == me.id) found.add(v);
            found.sort(Comparator.comparingLong((State.Visit v) -> v.last).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (State.Visit v : found) rows.add(look(st.user(v.viewer), v, rel.read.contains(key("lookMe", me.id, v.viewer, v.last))));
            return list(rows, r);
        });
        // whom I looked at: the latest look first (orderField lastLookedDate) or the most looks first (lookTimes)
        s.route("GET", "ons-user/userCenter/myLooked", r -> {
            User me = r.me();
            List<State.Visit> found = new ArrayList<>();
            for (State.Visit v : st.visits) if (v.viewer == me.id) found.add(v);
            found.sort("lookTimes".equals(r.q("orderField")) ? Comparator.comparingInt((State.Visit v) -> v.times).reversed()
                    : Comparator.comparingLong((State.Visit v) -> v.last).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (State.Visit v : found) rows.add(look(st.user(v.viewed), v, true));
            return list(rows, r);
        });

        // marks read the row of userId in my likes (ilikeRead), in who likes me (likeMeRead), in who looked at me (lookMeRead)
        s.route("POST", "ons-user/userCenter/read/clean", r -> {
            User me = r.me();
            int other = r.num("userId", 0);
            State.Favour mine = st.favour(me.id, other);
            State.Favour theirs = st.favour(other, me.id);
            State.Visit look = visit(st, other, me.id);
            if (r.num("ilikeRead", 0) == 1 && mine != null) rel.read.add(key("ilike", me.id, other, mine.time));
            if (r.num("likeMeRead", 0) == 1 && theirs != null) rel.read.add(key("likeMe", me.id, other, theirs.time));
            if (r.num("lookMeRead", 0) == 1 && look != null) rel.read.add(key("lookMe", me.id, other, look.last));
            return Reply.ok("ok", "已读");
        });
    }

    static State.Visit visit(State st, int viewer, int viewed) {
        for (State.Visit v : st.visits) if (v.viewer == viewer && v.viewed == viewed) return v;
        return null;
    }

    /** The user the request names by userId; the caller when there is none or it is -1. */
    private static int owner(State st, Req r) {
        String id = r.q("userId");
        return id == null || id.isEmpty() || id.equals("-1") ? r.me().id : GeeRoutes.other(st, id).id;
    }

    private static String key(String kind, int reader, int other, long time) {
        return kind + "|" + reader + "|" + other + "|" + time;
    }

    /** AlbumBean. */
    private static JsonArray albums(List<State.Media> media) {
        JsonArray list = new JsonArray();
        for (State.Media m : media) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("url", m.url);
            o.addProperty("type", m.type);
            o.addProperty("mimetype", m.mimetype);
            list.add(o);
        }
        return list;
    }

    /** MyFavourBean.FavourBean: id is the other user. */
    private static JsonObject row(User u, boolean read) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", User.s(u.nickname));
        o.addProperty("headImgUrl", User.s(u.headImgUrl));
        o.addProperty("age", u.age());
        o.addProperty("sex", u.sex);
        o.addProperty("area", User.s(u.area));
        o.addProperty("height", User.s(u.height));
        o.addProperty("occupation", User.s(u.occupation));
        o.addProperty("onlineStatus", u.onlineStatus());
        o.addProperty("reviewPhotoStatus", u.reviewPhotoStatus);
        o.addProperty("userHierarchyLevel", u.level);
        o.addProperty("read", read ? 1 : 0);
        return o;
    }

    private static JsonObject look(User u, State.Visit v, boolean read) {
        JsonObject o = row(u, read);
        o.addProperty("lookTimes", v.times);
        o.addProperty("lastLookedDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(v.last)));
        return o;
    }

    /** MyFavourBean: a page (pageNum, pageSize of the query) and the count of all rows. */
    private static JsonObject list(List<JsonObject> rows, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject o : page(rows, r)) list.add(o);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalCount", rows.size());
        return o;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int pageNum = num(r.q("pageNum"), 1), pageSize = num(r.q("pageSize"), 10);
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() || pageSize <= 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int num(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
