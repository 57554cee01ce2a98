/*
 * Unchecked exception that carries an integer error code beside the message; the two-argument
 * constructor passes a null cause to the three-argument one.
 */
package com.melvotia.hcsj.api.network.exception;

/**
 * 接口返回的错误码和错误信息
 */
public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public ApiException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
