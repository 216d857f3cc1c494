// Stand-in for the app's backend: a local server on 127.0.0.1 that answers the app's endpoints from
// its own in-memory State (the real backend can't be had). Each area of endpoints is a *Routes file.
package com.template.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers one request: returns the envelope's data on success, or a Reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final State state = new State();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        route("GET", "files/*", this::file);
        // what a phone would receive by SMS, for tests and the start command
        route("GET", "stub/sms", r -> {
            String code = smsCode(r.q("phone"));
            return code == null ? Reply.notFound() : Reply.raw("text/plain; charset=utf-8", code.getBytes(StandardCharsets.UTF_8));
        });
        GeeRoutes.register(this);
        ReportAccessRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        ChatRoutes.register(this);
        RelationRoutes.register(this);
        ProfileRoutes.register(this);
        CommunityRoutes.register(this);
        SettingsRoutes.register(this);
        ArticleRoutes.register(this);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot bind port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return state.smsCode(phone);
    }

    /** Stores a file and returns the URL on this server that serves it back. */
    public String putFile(String fileName, String contentType, byte[] bytes) {
        return baseUrl() + "files/" + state.putFile(fileName, contentType, bytes);
    }

    /** Registers a handler; "a/b" and "/a/b" are the same path, a trailing "*" matches a prefix. */
    public void route(String method, String path, Handler handler) {
        String key = method + " " + trim(path);
        if (routes.put(key, handler) != null) throw new IllegalStateException("route twice: " + key);
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = trim(ex.getRequestURI().getPath());
            Handler h = find(ex.getRequestMethod(), path);
            Reply reply;
            if (h == null) {
                reply = Reply.notFound();
            } else {
                Req req = new Req(ex, path, state);
                // one request at a time against the state
                synchronized (state) {
                    try {
                        Object out = h.handle(req);
                        reply = out instanceof Reply ? (Reply) out : Reply.ok(out, "success");
                    } catch (Reply r) {
                        reply = r;
                    }
                }
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Reply.fail(500, "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        byte[] bytes = r.bytes;
        String type = r.contentType;
        if (bytes == null) {
            JsonObject env = new JsonObject();
            env.addProperty("code", r.code);
            env.addProperty("msg", r.msg);
            env.add("data", r.data instanceof JsonElement ? (JsonElement) r.data : GSON.toJsonTree(r.data));
            bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(r.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET files/<name>: an uploaded file's bytes. */
    private Object file(Req r) {
        State.StoredFile f = state.file(r.path.substring("files/".length()));
        return f == null ? Reply.notFound() : Reply.raw(f.contentType, f.bytes);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
