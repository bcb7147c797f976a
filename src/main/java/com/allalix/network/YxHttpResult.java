package com.allalix.network;

/**
 * The servers' reply envelope: code, msg and data.
 */
public class YxHttpResult<T> implements java.io.Serializable {
    private int code;
    private String msg;
    private T data;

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

    /** The result a failed request yields when no error handler is set: code -1, no data. */
    public static <T> YxHttpResult<T> errorResult() {
        YxHttpResult<T> result = new YxHttpResult<>();
        result.setCode(-1);
        return result;
    }
}
