package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope around every answer: ret 0 means success, msg explains, data is the payload.
 */
public class BaseApiBean<T> {
    /**
     * An answer without ret leaves code at 0, and that counts as success.
     */
    @SerializedName("ret")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    @SuppressWarnings("unchecked")
    public BaseApiBean(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        // The data is not checked against T. A mismatch shows up where getData's result is used.
        this.data = (T) data;
    }

    public boolean isSucceeded() {
        return code == 0;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
