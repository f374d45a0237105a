/*
 * Holds compile-time constants for the third-party push channels. Each vendor has a business ID of
 * type long, and most also have an app ID, with some adding a key or secret. The class has no
 * methods and is used only through its static fields.
 */
package com.fenlalor.app.utils;

/**
 * 第三方推送配置
 */
public class PrivateConstants {
    /********************  第三方推送信息 start  ********************/
    public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";
    public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";

    //Google
    public static final long GOOGLE_FCM_PUSH_BUZID = 21360;

    //小米
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
    public static final long XM_PUSH_BUZID = 21356;

    //华为
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";
    public static final long HW_PUSH_BUZID = 21357;

    //魅族
    public static final long MZ_PUSH_BUZID = 21358;

    //OPPO
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";
    public static final long OPPO_PUSH_BUZID = 21359;

    //VIVO
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";
    /**
     * VIVO's business ID is zero, while every other channel here has a nonzero ID.
     */
    public static final long VIVO_PUSH_BUZID = 0;

}
