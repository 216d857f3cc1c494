// Stand-in for the app's backend: the chat calls of the app's ChatApi (module/user/model/api) that the app
// makes (IM token, group -> user, group -> actor), and the relay the IM SDK stand-in (stubs/sdk/io/rong)
// talks to in place of the IM cloud. An IM token is "<userId>:<secret>:<this server's base URL>"; the SDK
// stand-in sends it back in the header "im-token". The relay keeps each user's copy of every message
// (the "remote history"), and queues for each user what reaches them: messages, recalls, read receipts.
// Groups are the ones createGroup made (GeeRoutes); in a group the other member is the peer, and the
// caller is the group's actor (the identity their messages go out under).
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ChatRoutes {
    private ChatRoutes() {
    }

    /** The relay's state, kept as a State area. */
    static final class Im {
        final Map<String, Integer> tokens = new HashMap<>();
        final Map<Integer, JsonArray> queues = new HashMap<>();
        /** Each user's copy of a message: owner, and the conversation as the owner sees it. */
        final List<JsonObject> copies = new ArrayList<>();

        void queue(int user, JsonObject event) {
            JsonArray q = queues.get(user);
            if (q == null) queues.put(user, q = new JsonArray());
            q.add(event);
        }
    }

    static void register(StubServer s) {
        State st = s.state();
        Im im = st.area(Im.class);

        s.route("GET", "ons-user/getRongCloud/token", r -> {
            User me = r.me();
            String token = me.id + ":" + UUID.randomUUID().toString().replace("-", "") + ":" + s.baseUrl();
            im.tokens.put(token, me.id);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("userId", me.id);
            o.addProperty("isLogin", 1);
            return o;
        });
        // the peer of the caller in a group, under both names the app reads
        s.route("GET", "ons-user/rongCloud/getToUserIdByGroupId", r -> {
            User me = r.me();
            User peer = st.user(peer(group(st, r.q("groupId"), me), me));
            JsonObject o = peer.detail();
            o.addProperty("toUserId", peer.id);
            o.addProperty("actorUserIdOne", peer.id);
            o.addProperty("actorNameOne", User.s(peer.nickname));
            o.addProperty("actorHeadUrlOne", User.s(peer.headImgUrl));
            return o;
        });
        s.route("GET", "ons-user/rongCloud/getActorIdByGroupId", r -> {
            User me = r.me();
            group(st, r.q("groupId"), me);
            JsonObject o = me.detail();
            o.addProperty("actorUserId", me.id);
            return o;
        });

        // a message: kept for the sender and each receiver, and queued to the receivers
        s.route("POST", "im/send", r -> {
            int me = imUser(im, r);
            String type = r.str("type");
            String targetId = r.str("targetId");
            Map<Integer, String> receivers = new HashMap<>();
            if ("GROUP".equals(type)) {
                receivers.put(peer(group(st, targetId, st.user(me)), st.user(me)), targetId);
            } else {
                receivers.put(GeeRoutes.other(st, targetId).id, String.valueOf(me));
            }
            im.copies.add(copy(r.body(), me, targetId, me));
            for (Map.Entry<Integer, String> e : receivers.entrySet()) {
                JsonObject c = copy(r.body(), e.getKey(), e.getValue(), me);
                im.copies.add(c);
                JsonObject event = c.deepCopy();
                event.addProperty("kind", "msg");
                im.queue(e.getKey(), event);
            }
            return "ok";
        });
        s.route("GET", "im/poll", r -> {
            JsonArray q = im.queues.remove(imUser(im, r));
            return q == null ? new JsonArray() : q;
        });
        // only the sender's own message; it leaves every copy
        s.route("POST", "im/recall", r -> {
            int me = imUser(im, r);
            String uId = r.str("uId");
            JsonObject own = null;
            for (JsonObject c : im.copies) if (c.get("owner").getAsInt() == me && uId.equals(str(c, "uId"))) own = c;
            if (own == null || !String.valueOf(me).equals(str(own, "senderUserId"))) return Reply.fail(Reply.FAILED, "消息不存在");
            for (Iterator<JsonObject> it = im.copies.iterator(); it.hasNext(); ) {
                JsonObject c = it.next();
                if (!uId.equals(str(c, "uId"))) continue;
                it.remove();
                if (c.get("owner").getAsInt() == me) continue;
                JsonObject event = c.deepCopy();
                event.addProperty("kind", "recall");
                im.queue(c.get("owner").getAsInt(), event);
            }
            return "ok";
        });
        // a private chat's read receipt: the peer's messages up to time are read
        s.route("POST", "im/read", r -> {
            int me = imUser(im, r);
            JsonObject event = new JsonObject();
            event.addProperty("kind", "read");
            event.addProperty("type", "PRIVATE");
            event.addProperty("targetId", String.valueOf(me));
            event.addProperty("time", r.body().get("time").getAsLong());
            im.queue(GeeRoutes.other(st, r.str("targetId")).id, event);
            return "ok";
        });
        // a group's read receipts: each message's sender learns who read it
        s.route("POST", "im/receipt", r -> {
            int me = imUser(im, r);
            for (JsonElement uId : r.body().getAsJsonArray("uIds")) {
                for (JsonObject c : im.copies) {
                    if (!uId.getAsString().equals(str(c, "uId")) || c.get("owner").getAsInt() != c.get("senderUserId").getAsInt()) continue;
                    JsonObject event = new JsonObject();
                    event.addProperty("kind", "receipt");
                    event.addProperty("type", "GROUP");
                    event.addProperty("targetId", str(c, "targetId"));
                    event.addProperty("uId", uId.getAsString());
                    event.addProperty("userId", String.valueOf(me));
                    event.addProperty("time", System.currentTimeMillis());
                    im.queue(c.get("owner").getAsInt(), event);
                }
            }
            return "ok";
        });
        // the caller's copies of a conversation sent before time (0: now), newest first
        s.route("GET", "im/history", r -> {
            int me = imUser(im, r);
            long time = Long.parseLong(r.q("time"));
            int count = Integer.parseInt(r.q("count"));
            JsonArray page = new JsonArray();
            for (int i = im.copies.size() - 1; i >= 0 && page.size() < count; i--) {
                JsonObject c = im.copies.get(i);
                if (mine(c, me, r.q("type"), r.q("targetId")) && (time <= 0 || c.get("sentTime").getAsLong() < time)) page.add(c);
            }
            return page;
        });
        // the caller's copies sent at or before time (0: all), or the ones named
        s.route("POST", "im/clean", r -> {
            int me = imUser(im, r);
            long time = r.body().get("time").getAsLong();
            im.copies.removeIf(c -> mine(c, me, r.str("type"), r.str("targetId")) && (time <= 0 || c.get("sentTime").getAsLong() <= time));
            return "ok";
        });
        s.route("POST", "im/delete", r -> {
            int me = imUser(im, r);
            JsonArray uIds = r.body().getAsJsonArray("uIds");
            im.copies.removeIf(c -> mine(c, me, r.str("type"), r.str("targetId")) && uIds.contains(c.get("uId")));
            return "ok";
        });
    }

    private static int imUser(Im im, Req r) {
        Integer id = im.tokens.get(r.headers.getFirst("im-token"));
        if (id == null) throw Reply.fail(Reply.LOGGED_OUT, "IM未登录");
        return id;
    }

    /** The group, when the user is one of its two members. */
    private static State.Group group(State st, String groupId, User member) {
        for (State.Group g : st.groups) {
            if (g.groupId.equals(groupId) && (g.userId == member.id || g.toUserId == member.id)) return g;
        }
        throw Reply.fail(Reply.FAILED, "群组不存在");
    }

    private static int peer(State.Group g, User me) {
        return g.userId == me.id ? g.toUserId : g.userId;
    }

    private static JsonObject copy(JsonObject sent, int owner, String targetId, int sender) {
        JsonObject c = new JsonObject();
        c.addProperty("owner", owner);
        c.addProperty("type", str(sent, "type"));
        c.addProperty("targetId", targetId);
        c.addProperty("senderUserId", String.valueOf(sender));
        c.addProperty("uId", str(sent, "uId"));
        c.addProperty("sentTime", sent.get("sentTime").getAsLong());
        c.addProperty("objectName", str(sent, "objectName"));
        c.addProperty("data", str(sent, "data"));
        return c;
    }

    private static boolean mine(JsonObject c, int me, String type, String targetId) {
        return c.get("owner").getAsInt() == me && str(c, "type").equals(type) && str(c, "targetId").equals(targetId);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
