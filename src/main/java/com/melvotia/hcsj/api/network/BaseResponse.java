/*
 * Generic reply holder in which only data has a setter; code and message are read-only once the
 * object exists.
 */
package com.melvotia.hcsj.api.network;

/**
 * 接口返回的统一格式：code、message、data
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
