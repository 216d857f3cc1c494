// Stand-in for the app's backend: one request to the local server, as its handlers read it
// (query, JSON body, form fields, multipart files, the caller's user from the Bearer token).
package com.template.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Req {

    /** One file of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Without the leading "/". */
    public final String path;
    public final Headers headers;
    public final Map<String, String> query = new HashMap<>();
    /** Url-encoded form fields and the text parts of a multipart body. */
    public final Map<String, String> form = new HashMap<>();
    /** The file parts of a multipart body, by field name. */
    public final Map<String, Part> files = new HashMap<>();
    /** The JSON body, JsonNull when there is none. */
    public final JsonElement json;
    /** The Bearer token sent, or null (the app sends a fixed Basic header when anonymous). */
    public final String token;
    /** The user of that token, or null. */
    public final User user;

    Req(HttpExchange ex, String path, State state) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        this.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type;
        JsonElement parsed = JsonNull.INSTANCE;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        } else if (body.length > 0) {
            parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        json = parsed;
        String auth = headers.getFirst("Authorization");
        token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        user = token == null ? null : state.userByToken(token);
    }

    /** The caller; answers the app's "logged out" code when the token is missing, unknown or expired. */
    public User me() {
        if (user == null) throw Reply.fail(Reply.LOGGED_OUT, "登录已过期，请重新登录");
        return user;
    }

    public String q(String name) {
        return query.get(name);
    }

    public JsonObject body() {
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A string member of the JSON body, null when absent or null. */
    public String str(String key) {
        JsonElement e = body().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number member of the JSON body (sent as a number or a string), or the default. */
    public int num(String key, int def) {
        String s = str(key);
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, next, headEnd + 4);
            if (headEnd < 0 || end < 0) break;
            String name = null, fileName = null, contentType = null;
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            if (fileName != null) files.put(name, new Part(name, fileName, contentType, data));
            else if (name != null) form.put(name, new String(data, StandardCharsets.UTF_8));
            pos = end + 2;
        }
    }

    private static String param(String header, String key) {
        int i = header.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
