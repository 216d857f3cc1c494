package com.template.lib.net.respond;

import com.template.lib.net.error.ApiException;

/**
 * The server's envelope {code, msg, data}, plus the client-side state and error that BaseRepo
 * sets while a request runs.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * Gson neither reads nor writes transient fields, so these hold only what is set on this side.
     */
    private transient DataState dataState;
    private transient ApiException error;

    /**
     * Code 200 is the server's success, as BaseRepo reads it.
     */
    public boolean isSuccess() {
        // Any other code, including other 2xx codes, counts as a failure here.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public DataState getDataState() {
        return dataState;
    }

    public void setDataState(DataState dataState) {
        this.dataState = dataState;
    }

    public ApiException getError() {
        return error;
    }

    public void setError(ApiException error) {
        this.error = error;
    }
}
