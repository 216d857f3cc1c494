// Stand-in for the app's backend: one answer of the local server, either the app's envelope
// {code, msg, data} or raw bytes. Handlers return it, or throw it to stop early.
package com.template.stubserver;

public class Reply extends RuntimeException {
    private static final long serialVersionUID = 1L;
    /** The codes on which the app logs out (BaseRepo); the server uses 9527 for "not logged in". */
    public static final int LOGGED_OUT = 9527;
    public static final int FAILED = 500;

    final int status;
    final int code;
    final String msg;
    final Object data;
    final String contentType;
    final byte[] bytes;

    private Reply(int status, int code, String msg, Object data, String contentType, byte[] bytes) {
        super(msg, null, false, false);
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(200, 200, msg, data, null, null);
    }

    /** A failure in the envelope (HTTP 200), with the code and message the app shows. */
    public static Reply fail(int code, String msg) {
        return new Reply(200, code, msg, null, null, null);
    }

    public static Reply raw(String contentType, byte[] bytes) {
        return new Reply(200, 0, null, null, contentType, bytes);
    }

    public static Reply notFound() {
        return new Reply(404, 0, null, null, "text/plain", new byte[0]);
    }
}
