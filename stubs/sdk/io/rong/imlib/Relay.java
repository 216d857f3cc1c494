// Stand-in for the RongCloud IM SDK, which can't be had: the link to the IM cloud, which here is the local
// stand-in server's relay (stubs/server ChatRoutes). A token "<userId>:<secret>:<server URL>" names that
// server; the connected user's client then sends through it and polls it for what reaches the user (others'
// messages, recalls, read receipts), which RongIMClient.deliver applies. A token without a server keeps the
// client on its own store. Calls to the server run one at a time on the relay's thread.
package io.rong.imlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Relay {
    private static final long POLL_MS = 200;
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-relay");
        t.setDaemon(true);
        return t;
    });
    /** The connected user's link, null without a server. */
    private static volatile Relay current;

    private final String token;
    private final String url;

    private Relay(String token, String url) {
        this.token = token;
        this.url = url;
    }

    /** Links the token's user to the server the token names, if it names one, and starts polling it. */
    static void connect(String token) {
        String[] parts = token.split(":", 3);
        final Relay relay = parts.length == 3 ? new Relay(token, parts[2]) : null;
        current = relay;
        if (relay == null) {
            return;
        }
        Thread poll = new Thread(() -> {
            while (current == relay) {
                try {
                    JSONArray events = (JSONArray) relay.call("im/poll", null);
                    for (int i = 0; i < events.length() && current == relay; i++) {
                        RongIMClient.deliver(events.getJSONObject(i));
                    }
                } catch (IOException | JSONException ignored) {
                    // not reachable now: the next round tries again
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll");
        poll.setDaemon(true);
        poll.start();
    }

    static void disconnect() {
        current = null;
    }

    static boolean linked() {
        return current != null;
    }

    /** Runs the work on the relay's thread when linked, else at once. */
    static void run(Runnable work) {
        if (current != null) {
            IO.execute(work);
        } else {
            work.run();
        }
    }

    /** Calls the connected user's server; see call(String, JSONObject). */
    static Object send(String path, JSONObject body) throws IOException {
        Relay relay = current;
        if (relay == null) {
            throw new IOException("not linked");
        }
        return relay.call(path, body);
    }

    /** GET (body null) or POST a JSON body; returns the envelope's data, or throws when refused or unreachable. */
    private Object call(String path, JSONObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setRequestProperty("im-token", token);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            JSONObject envelope = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (envelope.optInt("code") != 200) {
                throw new IOException(envelope.optString("msg"));
            }
            return envelope.opt("data");
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            c.disconnect();
        }
    }
}
