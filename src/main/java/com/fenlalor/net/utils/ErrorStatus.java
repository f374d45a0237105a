/*
 * Integer status codes: zero for success, 1002 to 1005 for unknown, server, network and
 * API-parsing errors.
 */
package com.fenlalor.net.utils;

/**
 * 错误状态
 */
public final class ErrorStatus {

    public static final int SUCCESS = 0;//成功
    public static final ErrorStatus INSTANCE = new ErrorStatus();
    public static final int UNKNOWN_ERROR;
    public static final int SERVER_ERROR;
    public static final int NETWORK_ERROR;
    public static final int API_ERROR;

    static {
        UNKNOWN_ERROR = 1002;//未知错误
        SERVER_ERROR = 1003;//服务器错误
        NETWORK_ERROR = 1004;//网络错误
        API_ERROR = 1005;//API解析错误
    }

    /**
     * The private constructor leaves INSTANCE as the only object; callers use the static codes.
     */
    private ErrorStatus() {
    }

}
