// Stand-in for the app's backend: the endpoints of the app's CommunityApi (module/community), the
// "square". Moments, their likes and comments, and the square's messages live in Moments (read it with
// state().area(CommunityRoutes.Moments.class)); "my moments" lists a user's own posts.
// Feeds: recommended (posts of the asked city and posts without a city), nearby (posts with a place in
// the asked city, nearest first) and liked (posts of users I hearted); newest first, topped posts before the rest.
// Blocked users are left to the app's own filter. Publishing counts as a new post in newPostTips of
// everyone who hearted the author; likes and comments leave a message to the one liked or answered.
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    /** A moment. */
    static class Post {
        long id;
        int userId;
        String content;
        final List<String> media = new ArrayList<>();
        String city;
        double latitude;
        double longitude;
        long time = System.currentTimeMillis();
        boolean top;
        int shareCount;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A comment on a post (parentId 0) or a reply to comment parentId. */
    static class Comment {
        int id;
        long postId;
        int parentId;
        int userId;
        String content;
        final List<String> media = new ArrayList<>();
        long time = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A message of the square to userId: type 1 interaction with my posts and comments, 2 a new post of a user I hearted. */
    static class Msg {
        int id;
        int userId;
        int type;
        int relatedUserId;
        String content;
        long postId;
        long time = System.currentTimeMillis();
        boolean read;
    }

    /** Everything the square keeps; system notices and banners are the same for everyone. */
    static class Moments {
        final List<Post> posts = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
        final String[][] notices = {{"欢迎来到广场", "在这里分享你的动态，认识同城的朋友。"},
                {"社区公约", "请文明发言，违规内容将被删除。"}};
        final long noticeTime = System.currentTimeMillis();
        String bannerUrl;

        Post post(long id) {
            for (Post p : posts) if (p.id == id) return p;
            return null;
        }

        Comment comment(long id) {
            for (Comment c : comments) if (c.id == id) return c;
            return null;
        }
    }

    static void register(StubServer s) {
        State st = s.state();
        Moments m = st.area(Moments.class);

        s.route("POST", "ons-cms/api/user/post/index/page/query", r -> {
            User me = r.me();
            String city = r.str("city");
            return feed(st, m, r, me, p -> city == null || city.isEmpty() || p.city == null || p.city.isEmpty() || city.equals(p.city), null);
        });
        s.route("GET", "ons-cms/api/user/post/myLiked/page/query", r -> {
            User me = r.me();
            return feed(st, m, r, me, p -> st.favour(me.id, p.userId) != null, null);
        });
        s.route("POST", "ons-cms/api/user/post/nearby/page/query", r -> {
            User me = r.me();
            double[] at = place(r);
            String city = r.str("city");
            Predicate<Post> near = p -> (p.latitude != 0 || p.longitude != 0) && (city == null || city.isEmpty() || city.equals(p.city));
            return feed(st, m, r, me, near, at == null ? null : Comparator.comparingDouble(p -> metres(at[0], at[1], p.latitude, p.longitude)));
        });
        // a user's own posts ("my moments"; userId -1: mine)
        s.route("POST", "ons-cms/api/user/post/page/query", r -> {
            User me = r.me();
            int user = r.num("userId", -1) == -1 ? me.id : r.num("userId", -1);
            return feed(st, m, r, me, p -> p.userId == user, null);
        });
        s.route("POST", "ons-cms/api/user/post/detail/query", r -> item(st, r.me(), post(m, r.str("id")), place(r)));

        s.route("POST", "ons-cms/api/user/post/publish", r -> {
            User me = r.me();
            Post p = new Post();
            p.content = r.str("content") == null ? "" : r.str("content").trim();
            JsonElement media = r.body().get("mediaUrl");
            if (media != null && media.isJsonArray()) for (JsonElement e : media.getAsJsonArray()) p.media.add(e.getAsString());
            if (p.content.isEmpty() && p.media.isEmpty()) return Reply.fail(Reply.FAILED, "请输入动态内容");
            p.id = st.newId();
            p.userId = me.id;
            p.city = r.str("city");
            p.latitude = number(r.str("latitude"));
            p.longitude = number(r.str("longitude"));
            m.posts.add(p);
            for (State.Favour f : st.favours) {
                if (f.beenLikedUserId != me.id) continue;
                st.newPostTips.merge(f.userId, 1, Integer::sum);
                message(st, m, f.userId, 2, me.id, "发布了新动态", p.id);
            }
            return Reply.ok(counts(p.id, p.likes.size(), p.shareCount), "发布成功");
        });
        // the author's own posts only
        s.route("POST", "ons-cms/api/user/post/batch/delete", r -> {
            User me = r.me();
            JsonElement ids = r.body().get("idList");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) {
                Post p = m.post(e.getAsLong());
                if (p == null || p.userId != me.id) continue;
                m.posts.remove(p);
                m.comments.removeIf(c -> c.postId == p.id);
                m.msgs.removeIf(x -> x.postId == p.id);
            }
            return Reply.ok("ok", "删除成功");
        });

        s.route("POST", "ons-cms/api/user/post/share", r -> {
            r.me();
            Post p = post(m, r.str("id"));
            p.shareCount++;
            return counts(p.id, p.likes.size(), p.shareCount);
        });
        s.route("POST", "ons-cms/api/user/post/like", r -> {
            User me = r.me();
            Post p = post(m, r.str("id"));
            if (p.likes.add(me.id)) message(st, m, p.userId, 1, me.id, "赞了你的动态", p.id);
            return counts(p.id, p.likes.size(), p.shareCount);
        });
        s.route("POST", "ons-cms/api/user/post/unlike", r -> {
            Post p = post(m, r.str("id"));
            p.likes.remove(r.me().id);
            return counts(p.id, p.likes.size(), p.shareCount);
        });

        // commentType 0: on the post parentId, 1: a reply to the comment parentId
        s.route("POST", "ons-cms/api/user/comment/publish", r -> {
            User me = r.me();
            Comment c = new Comment();
            c.content = r.str("content") == null ? "" : r.str("content").trim();
            JsonElement media = r.body().get("mediaUrl");
            if (media != null && media.isJsonArray()) for (JsonElement e : media.getAsJsonArray()) if (!e.isJsonNull()) c.media.add(e.getAsString());
            if (c.content.isEmpty() && c.media.isEmpty()) return Reply.fail(Reply.FAILED, "请输入评论内容或者图片");
            int to;
            if (r.num("commentType", 0) == 0) {
                Post p = post(m, r.str("parentId"));
                c.postId = p.id;
                to = p.userId;
            } else {
                Comment parent = m.comment(r.num("parentId", 0));
                if (parent == null) return Reply.fail(Reply.FAILED, "评论不存在");
                c.postId = parent.postId;
                c.parentId = parent.id;
                to = parent.userId;
            }
            c.id = st.newId();
            c.userId = me.id;
            m.comments.add(c);
            message(st, m, to, 1, me.id, (c.parentId == 0 ? "评论了你的动态：" : "回复了你的评论：") + c.content, c.postId);
            return counts(c.id, 0, 0);
        });
        s.route("POST", "ons-cms/api/user/comment/like", r -> {
            User me = r.me();
            Comment c = comment(m, r.str("id"));
            if (c.likes.add(me.id)) message(st, m, c.userId, 1, me.id, "赞了你的评论：" + c.content, c.postId);
            return counts(c.id, c.likes.size(), 0);
        });
        s.route("POST", "ons-cms/api/user/comment/unlike", r -> {
            Comment c = comment(m, r.str("id"));
            c.likes.remove(r.me().id);
            return counts(c.id, c.likes.size(), 0);
        });
        s.route("POST", "ons-cms/api/user/comment/page/query", r -> {
            User me = r.me();
            long id = (long) number(r.str("id"));
            boolean replies = r.num("commentType", 0) != 0;
            List<Comment> list = new ArrayList<>();
            for (Comment c : m.comments) if (replies ? c.parentId == id : c.parentId == 0 && c.postId == id) list.add(0, c);
            JsonArray out = new JsonArray();
            for (Comment c : page(list, r)) out.add(comment(st, m, c, me));
            return list(out);
        });

        // unread messages of both kinds, in unReadCount
        s.route("POST", "ons-cms/api/user/message/unread/count", r -> {
            User me = r.me();
            int n = 0;
            for (Msg x : m.msgs) if (x.userId == me.id && !x.read) n++;
            JsonObject o = counts(0, 0, 0);
            o.addProperty("unReadCount", n);
            return o;
        });
        // listing a kind marks its messages read
        s.route("POST", "ons-cms/api/user/message/interact/page/query", r -> {
            User me = r.me();
            int type = r.num("type", 1);
            List<Msg> list = new ArrayList<>();
            for (Msg x : m.msgs) if (x.userId == me.id && x.type == type) list.add(0, x);
            JsonArray out = new JsonArray();
            for (Msg x : page(list, r)) {
                x.read = true;
                User u = st.user(x.relatedUserId);
                Post p = m.post(x.postId);
                JsonObject o = new JsonObject();
                o.addProperty("id", x.id);
                o.addProperty("relatedUserId", x.relatedUserId);
                o.addProperty("nickname", u == null ? "" : User.s(u.nickname));
                o.addProperty("headImgUrl", u == null ? "" : User.s(u.headImgUrl));
                o.addProperty("content", x.content);
                o.addProperty("postId", x.postId);
                o.addProperty("userId", p == null ? 0 : p.userId);
                o.addProperty("postContent", p == null ? "" : p.content);
                o.addProperty("postImg", p == null || p.media.isEmpty() ? "" : p.media.get(0));
                o.addProperty("createTime", time(x.time));
                out.add(o);
            }
            return list(out);
        });
        s.route("POST", "ons-cms/api/user/message/system/page/query", r -> {
            r.me();
            List<String[]> list = new ArrayList<>();
            for (String[] n : m.notices) list.add(n);
            JsonArray out = new JsonArray();
            for (String[] n : page(list, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", n[0]);
                o.addProperty("content", n[1]);
                o.addProperty("createTime", time(m.noticeTime));
                out.add(o);
            }
            return list(out);
        });

        // one banner: a picture served by this server, which is also the page it opens
        s.route("GET", "ons-sms/adBanner/query", r -> {
            if (m.bannerUrl == null) m.bannerUrl = s.putFile("banner.png", "image/png", banner());
            JsonObject b = new JsonObject();
            b.addProperty("img", m.bannerUrl);
            b.addProperty("link", m.bannerUrl);
            JsonArray out = new JsonArray();
            out.add(b);
            return out;
        });
    }

    /** One page of the posts that pass, topped first, then by the order given or newest first. */
    private static JsonObject feed(State st, Moments m, Req r, User me, Predicate<Post> pass, Comparator<Post> order) {
        List<Post> list = new ArrayList<>();
        for (Post p : m.posts) if (pass.test(p)) list.add(p);
        Comparator<Post> newest = Comparator.comparingLong(p -> -p.id);
        list.sort(Comparator.<Post, Boolean>comparing(p -> !p.top).thenComparing(order == null ? newest : order.thenComparing(newest)));
        double[] at = place(r);
        JsonArray out = new JsonArray();
        for (Post p : page(list, r)) out.add(item(st, me, p, at));
        return list(out);
    }

    /** A post as the app's SquareBean.ListBean, seen by me (distance from at, when known). */
    static JsonObject item(State st, User me, Post p, double[] at) {
        User u = st.user(p.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userId", String.valueOf(p.userId));
        o.addProperty("nickname", User.s(u.nickname));
        o.addProperty("headImgUrl", User.s(u.headImgUrl));
        o.addProperty("sex", u.sex);
        o.addProperty("age", u.age());
        o.addProperty("city", User.s(p.city));
        o.addProperty("distance", at == null || (p.latitude == 0 && p.longitude == 0) ? 0 : Math.round(metres(at[0], at[1], p.latitude, p.longitude)));
        o.addProperty("content", p.content);
        o.addProperty("mediaData", mediaData(p.media));
        o.addProperty("releaseTime", time(p.time));
        o.addProperty("likeCount", p.likes.size());
        o.addProperty("commentCount", commentCount(st.area(Moments.class), p.id));
        o.addProperty("shareCount", p.shareCount);
        o.addProperty("isMeLike", p.likes.contains(me.id) ? 1 : 0);
        o.addProperty("isMeLikeAuthor", st.favour(me.id, p.userId) != null ? 1 : 0);
        o.addProperty("userHierarchyLevel", u.level);
        o.addProperty("isTop", p.top ? 1 : 0);
        return o;
    }

    private static JsonObject comment(State st, Moments m, Comment c, User me) {
        User u = st.user(c.userId);
        int replies = 0;
        for (Comment x : m.comments) if (x.parentId == c.id) replies++;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", c.userId);
        o.addProperty("nickname", User.s(u.nickname));
        o.addProperty("headImgUrl", User.s(u.headImgUrl));
        o.addProperty("content", c.content);
        o.addProperty("mediaData", mediaData(c.media));
        o.addProperty("releaseTime", time(c.time));
        o.addProperty("likeCount", c.likes.size());
        o.addProperty("isMeLike", c.likes.contains(me.id) ? 1 : 0);
        o.addProperty("commentCount", replies);
        return o;
    }

    private static int commentCount(Moments m, long postId) {
        int n = 0;
        for (Comment c : m.comments) if (c.postId == postId) n++;
        return n;
    }

    /** A message to userId, unless it is about the user's own doing. */
    private static void message(State st, Moments m, int userId, int type, int relatedUserId, String content, long postId) {
        if (userId == relatedUserId) return;
        Msg x = new Msg();
        x.id = st.newId();
        x.userId = userId;
        x.type = type;
        x.relatedUserId = relatedUserId;
        x.content = content;
        x.postId = postId;
        m.msgs.add(x);
    }

    /** SquareReq: the id with its counts. */
    private static JsonObject counts(long id, int likeCount, int shareCount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("likeCount", likeCount);
        o.addProperty("shareCount", shareCount);
        return o;
    }

    private static Post post(Moments m, String id) {
        Post p = id == null ? null : m.post((long) number(id));
        if (p == null) throw Reply.fail(Reply.FAILED, "动态不存在或已删除");
        return p;
    }

    private static Comment comment(Moments m, String id) {
        Comment c = id == null ? null : m.comment((long) number(id));
        if (c == null) throw Reply.fail(Reply.FAILED, "评论不存在");
        return c;
    }

    /** pageNum (from 1) and pageSize from the JSON body or the query. */
    private static <T> List<T> page(List<T> list, Req r) {
        int num = r.num("pageNum", (int) number(r.q("pageNum"), 1));
        int size = r.num("pageSize", (int) number(r.q("pageSize"), 20));
        int from = Math.max(0, (num - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    /** The latitude and longitude asked with, or null. */
    private static double[] place(Req r) {
        double lat = number(r.str("latitude")), lng = number(r.str("longitude"));
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    private static double number(String s) {
        return number(s, 0);
    }

    private static double number(String s, double def) {
        try {
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The app's mediaData: a JSON array of the URLs, as a string. */
    private static String mediaData(List<String> urls) {
        StringBuilder b = new StringBuilder("[");
        for (String u : urls) b.append(b.length() > 1 ? "," : "").append('"').append(u).append('"');
        return b.append(']').toString();
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** A small solid PNG. */
    private static byte[] banner() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, 0x757AFF);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
