/*
 * Holds the platform settings reply as plain nested objects: the reply's data groups the order
 * share texts, the zero-prize share texts, the holiday tip fields and the opening ad. UserBean has
 * static setters with matching names for the share and holiday values. Every object exposes
 * getters only, and a group missing from the reply leaves its field null.
 */
package com.fenlalor.app.mvp.model.entity;

/** Reply of getPlatformConfigInfo: share texts, the holiday tip and the opening ad. */
public class GetPlatformConfigInfoBean {
    private int errorCode;
    private DataBean data;

    public int getErrorCode() { return errorCode; }

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * order_share and zero_prize_share are separate objects, so either one can be null while
         * the other is set.
         */
        private OrderShareBean order_share;
        private ZeroPrizeShareBean zero_prize_share;
        private String holiday_tip_content, holiday_tip_title;
        /**
         * Both holiday ints read 0 when the reply omits them, and holiday_tip_is_open is an int
         * flag rather than a boolean.
         */
        private int holiday_tip_is_open, holiday_tip_type;
        private AppOpenAdBean app_open_ad;

        public OrderShareBean getOrder_share() { return order_share; }

        public ZeroPrizeShareBean getZero_prize_share() { return zero_prize_share; }

        public String getHoliday_tip_content() { return holiday_tip_content; }

        public String getHoliday_tip_title() { return holiday_tip_title; }

        public int getHoliday_tip_is_open() { return holiday_tip_is_open; }

        public int getHoliday_tip_type() { return holiday_tip_type; }

        public AppOpenAdBean getApp_open_ad() { return app_open_ad; }
    }

    /**
     * Each share group prefixes its field names with the group's name, so the three getters here
     * cannot be confused with the zero-prize ones once both are copied elsewhere.
     */
    public static class OrderShareBean {
        private String order_share_content, order_share_title, order_share_weburl;

        public String getOrder_share_content() { return order_share_content; }

        public String getOrder_share_title() { return order_share_title; }

        public String getOrder_share_weburl() { return order_share_weburl; }
    }

    public static class ZeroPrizeShareBean {
        private String zero_prize_share_title, zero_prize_share_content, zero_prize_share_weburl;

        public String getZero_prize_share_title() { return zero_prize_share_title; }

        public String getZero_prize_share_content() { return zero_prize_share_content; }

        public String getZero_prize_share_weburl() { return zero_prize_share_weburl; }
    }

    /** The opening ad: shown app_open_ad_time seconds (0 = none); view type 2 adds a goods strip. */
    public static class AppOpenAdBean {
        /**
         * All three ints read 0 when absent, so a missing time reads the same as an ad turned off
         * under the class note.
         */
        private int app_open_ad_time, app_open_ad_linkty, app_open_ad_view_ty;
        /**
         * Link targets, ids included, stay strings, so they need no parsing before being passed on
         * as text.
         */
        private String app_open_ad_img, app_open_ad_linkurl, app_open_ad_linkid, app_open_ad_linkid_class, app_open_ad_link_keyword;
        /**
         * The goods strip fields apply only to view type 2, so for other types they can be null.
         */
        private String app_open_ad_goods_title, app_open_ad_goods_subtitle, app_open_ad_goods_img;

        public int getApp_open_ad_time() { return app_open_ad_time; }

        public int getApp_open_ad_linkty() { return app_open_ad_linkty; }

        public int getApp_open_ad_view_ty() { return app_open_ad_view_ty; }

        public String getApp_open_ad_img() { return app_open_ad_img; }

        public String getApp_open_ad_linkurl() { return app_open_ad_linkurl; }

        public String getApp_open_ad_linkid() { return app_open_ad_linkid; }

        public String getApp_open_ad_linkid_class() { return app_open_ad_linkid_class; }

        public String getApp_open_ad_link_keyword() { return app_open_ad_link_keyword; }

        public String getApp_open_ad_goods_title() { return app_open_ad_goods_title; }

        public String getApp_open_ad_goods_subtitle() { return app_open_ad_goods_subtitle; }

        public String getApp_open_ad_goods_img() { return app_open_ad_goods_img; }
    }
}
