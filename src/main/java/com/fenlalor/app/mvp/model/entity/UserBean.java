/*
 * Keeps the signed-in user and the platform texts in static fields, so every screen shares one
 * copy for the life of the process and no instance is ever created or needed. Setters overwrite a
 * value, and getters return the last value set, or null or 0 before any set. clearAll resets only
 * the five user fields and leaves the share and holiday values in place.
 */
package com.fenlalor.app.mvp.model.entity;

/** The shop's signed-in user and platform settings for this run (set at start and sign-in, cleared on sign-out). */
public class UserBean {
    /**
     * These five are exactly the fields that clearAll resets.
     */
    private static String id, phone, nickName, account, userHeader;
    /**
     * The three zero-prize fields have setters but no getters, so nothing in this class reads them
     * back.
     */
    private static String shareTitle, shareContent, shareUrl, zeroPrizeShareTitle, zeroPrizeShareContent, zeroPrizeShareUrl;
    private static String holiday_tip_title, holiday_tip_content;
    /**
     * Both ints start at 0 until a setter runs.
     */
    private static int holiday_tip_is_open, holiday_tip_type;

    public static String getId() { return id; }
    public static void setId(String v) { id = v; }
    public static String getPhone() { return phone; }
    public static void setPhone(String v) { phone = v; }
    public static String getNickName() { return nickName; }
    public static void setNickName(String v) { nickName = v; }
    public static String getAccount() { return account; }
    public static void setAccount(String v) { account = v; }
    /**
     * userHeader has a setter but no getter.
     */
    public static void setUserHeader(String v) { userHeader = v; }
    public static String getShareTitle() { return shareTitle; }
    public static void setShareTitle(String v) { shareTitle = v; }
    public static String getShareContent() { return shareContent; }
    public static void setShareContent(String v) { shareContent = v; }
    public static String getShareUrl() { return shareUrl; }
    public static void setShareUrl(String v) { shareUrl = v; }
    public static void setZeroPrizeShareTitle(String v) { zeroPrizeShareTitle = v; }
    public static void setZeroPrizeShareContent(String v) { zeroPrizeShareContent = v; }
    public static void setZeroPrizeShareUrl(String v) { zeroPrizeShareUrl = v; }
    public static String getHoliday_tip_title() { return holiday_tip_title; }
    public static void setHoliday_tip_title(String v) { holiday_tip_title = v; }
    public static String getHoliday_tip_content() { return holiday_tip_content; }
    public static void setHoliday_tip_content(String v) { holiday_tip_content = v; }
    public static int getHoliday_tip_is_open() { return holiday_tip_is_open; }
    public static void setHoliday_tip_is_open(int v) { holiday_tip_is_open = v; }
    public static int getHoliday_tip_type() { return holiday_tip_type; }
    public static void setHoliday_tip_type(int v) { holiday_tip_type = v; }

    /**
     * The chained assignment sets all five user fields to null in one statement, while the share
     * texts and holiday values keep whatever was last set.
     */
    public static void clearAll() {
        id = phone = nickName = account = userHeader = null;
    }
}
