/*
 * Holds the recommended goods reply: data is a plain list of goods summaries, and
 * GetCateGoodsPageBean reuses the same DataBean type for a category's page.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): the home page's recommended goods. */
public class GetcommondListBean {
    private int errorCode;
    private String errorInfo;
    private List<DataBean> data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * price stays a string, unlike the float in cart rows, so sorting or summing needs parsing
         * first.
         */
        private String id, name, img_url, price, sub_station_tag;
        /**
         * sale_is_hide is an int flag, not a boolean, and reads 0 when the reply omits it.
         */
        private int sale, sale_is_hide;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getImg_url() { return img_url; }

        public String getPrice() { return price; }

        public String getSub_station_tag() { return sub_station_tag; }

        public int getSale() { return sale; }

        public int getSale_is_hide() { return sale_is_hide; }
    }
}
