// Stand-in for the app's backend: the app's HomeMainApi endpoints (module/user/model/api) and the
// search of LoginApi, answered from the users the server holds. The recommended list applies the
// filter sent (age range, city, occupations: sector or career names); same city reads the place each
// user last reported (updateUserLocation), else the area of the profile; the good-look list holds the
// users whose face photo passed review, and its tab shows while there is one. Blocked users are left
// to the app's own filter.
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class HomeRoutes {
    /** The slider's ends: a range reaching them is open on that side. */
    static final int MIN_AGE = 18;
    static final int MAX_AGE = 60;

    /** A place a user reported. */
    static class Place {
        String province;
        String city;
        double latitude;
        double longitude;
    }

    /** This area's own state: the places by user id. */
    public static class Home {
        final Map<Integer, Place> places = new HashMap<>();
    }

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();
        Home home = st.area(Home.class);

        s.route("POST", "ons-user/app/updateUserLocation", r -> {
            User me = r.me();
            Place p = new Place();
            p.province = r.str("area");
            p.city = r.str("city");
            p.latitude = num(r, "latitude");
            p.longitude = num(r, "longitude");
            home.places.put(me.id, p);
            return "ok";
        });

        // the lists are open to anonymous callers too (the app's Basic credential)
        s.route("POST", "ons-user/index/queryRecommendUserList", r -> {
            int min = r.num("minAge", 0), max = r.num("maxAge", 0);
            String city = r.str("queryCity");
            List<String> jobs = names(r.str("occupation"));
            return page(st, home, r, null, u -> (min <= MIN_AGE || u.age() >= min)
                    && (max <= 0 || max >= MAX_AGE || (u.age() > 0 && u.age() <= max))
                    && (empty(city) || "全国".equals(city) || s(u.area).contains(city))
                    && (jobs.isEmpty() || jobs.contains(u.occupation) || jobs.contains(sector(st, u))));
        });

        // sorted by distance from the place sent (or the caller's last reported one) where both are known
        s.route("POST", "ons-user/index/queryPageSameCityUser", r -> {
            String city = r.str("city");
            Place from = r.user == null ? null : home.places.get(r.user.id);
            if (num(r, "latitude") != 0 || num(r, "longitude") != 0) {
                from = new Place();
                from.latitude = num(r, "latitude");
                from.longitude = num(r, "longitude");
            }
            if (empty(city)) return list(new JsonArray());
            return page(st, home, r, from, u -> {
                Place p = home.places.get(u.id);
                return p != null && !empty(p.city) ? p.city.contains(city) || city.contains(p.city) : s(u.area).contains(city);
            });
        });

        s.route("POST", "ons-user/index/queryHighFaceValueUserList", r -> page(st, home, r, null, HomeRoutes::goodLook));
        s.route("GET", "ons-user/index/queryHighFaceValueUserListShow", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("show", st.users.values().stream().anyMatch(HomeRoutes::goodLook) ? 1 : 0);
            return o;
        });

        // the users I hearted
        s.route("POST", "ons-user/index/queryPageUserLike", r -> {
            User me = r.me();
            return page(st, home, r, null, u -> st.favour(me.id, u.id) != null);
        });

        // by nickname, for users whose level lets them search (UserData.searchRight)
        s.route("GET", "ons-user/index/search", r -> {
            User me = r.me();
            if (st.level(me.level).searchSeenUser <= 0) return Reply.fail(Reply.FAILED, "您的搜索次数已用完");
            String keyword = s(r.q("keyword")).trim();
            List<User> found = new ArrayList<>();
            for (User u : st.users.values()) if (u.profileSaved && !keyword.isEmpty() && s(u.nickname).contains(keyword)) found.add(u);
            JsonArray list = new JsonArray();
            for (User u : slice(found, qnum(r, "pageNum", 1), qnum(r, "pageSize", 10))) {
                JsonObject o = card(u);
                o.addProperty("id", u.id);
                list.add(o);
            }
            JsonObject o = list(list);
            o.addProperty("totalCount", found.size());
            return o;
        });

        // the users I looked at, the first look first
        s.route("GET", "ons-user/index/myFirstLooked", r -> {
            User me = r.me();
            List<State.Visit> mine = new ArrayList<>();
            for (State.Visit v : st.visits) if (v.viewer == me.id && st.user(v.viewed) != null) mine.add(v);
            JsonArray list = new JsonArray();
            for (State.Visit v : slice(mine, qnum(r, "pageNum", 1), qnum(r, "pageSize", 10))) {
                JsonObject o = new JsonObject();
                o.addProperty("nickname", s(st.user(v.viewed).nickname));
                o.addProperty("beenLookedUserId", v.viewed);
                list.add(o);
            }
            return list(list);
        });
    }

    /**
     * A page (pageNum, pageSize of the body) of the users with a profile that match: newest first, or
     * nearest first with their distance when measured from a place.
     */
    private static JsonObject page(State st, Home home, Req r, Place from, Predicate<User> match) {
        List<User> found = new ArrayList<>();
        for (User u : st.users.values()) if (u.profileSaved && match.test(u)) found.add(0, u);
        Map<Integer, Long> distance = new HashMap<>();
        if (from != null) {
            for (User u : found) {
                Place p = home.places.get(u.id);
                if (p != null) distance.put(u.id, metres(from.latitude, from.longitude, p.latitude, p.longitude));
            }
            found.sort(Comparator.comparing(u -> distance.getOrDefault(u.id, Long.MAX_VALUE)));
        }
        JsonArray list = new JsonArray();
        for (User u : slice(found, r.num("pageNum", 1), r.num("pageSize", 10))) {
            JsonObject o = card(u);
            if (distance.containsKey(u.id)) o.addProperty("distance", distance.get(u.id));
            list.add(o);
        }
        return list(list);
    }

    /** USER_CARD: SameCityBean.ListBean (and the user fields of MyFavourBean.FavourBean). */
    private static JsonObject card(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("nickname", s(u.nickname));
        o.addProperty("headImgUrl", s(u.headImgUrl));
        if (u.age() > 0) o.addProperty("age", u.age());
        o.addProperty("sex", u.sex);
        o.addProperty("area", s(u.area));
        o.addProperty("height", s(u.height));
        o.addProperty("occupation", s(u.occupation));
        o.addProperty("onlineStatus", u.onlineStatus());
        o.addProperty("reviewPhotoStatus", u.reviewPhotoStatus);
        o.addProperty("userHierarchyLevel", u.level);
        return o;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    static boolean goodLook(User u) {
        return u.profileSaved && u.reviewPhotoStatus == 1;
    }

    private static String sector(State st, User u) {
        for (State.Sector sec : st.sectors) {
            for (State.Career c : sec.careerList) if (c.careerId == u.careerId || c.careerName.equals(u.occupation)) return sec.sectorName;
        }
        return null;
    }

    private static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() || pageSize <= 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static List<String> names(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) for (String n : Arrays.asList(joined.split(","))) if (!n.trim().isEmpty()) out.add(n.trim());
        return out;
    }

    private static double num(Req r, String key) {
        String v = r.str(key);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int qnum(Req r, String key, int def) {
        try {
            return Integer.parseInt(r.q(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Great-circle distance in metres. */
    static long metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a)));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
