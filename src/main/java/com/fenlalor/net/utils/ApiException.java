/*
 * Unchecked exception wrapping a cause with an integer code; the message-only form wraps a new
 * Throwable instead.
 */
package com.fenlalor.net.utils;

/**
 * 包装后的异常类
 */
public final class ApiException extends RuntimeException {

    private Integer code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(String message) {
        super(new Throwable(message));
    }

}
