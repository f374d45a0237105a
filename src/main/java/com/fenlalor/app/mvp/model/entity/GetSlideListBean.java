/*
 * Holds the banner reply: data is a list of slides, each an image url plus a link target chosen by
 * url_type.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): the home banner's slides (url_type 1 web page, 2 goods). */
public class GetSlideListBean {
    private int errorCode;
    private String errorInfo;
    /**
     * data is a plain list, with no dataList wrapper, and it is null when the reply omits it.
     */
    private List<DataBean> data;

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String img_url, url, url_link_id;
        /**
         * url_type is an int that reads 0 when absent, which matches neither 1 nor 2 from the
         * class note.
         */
        private int url_type;

        public String getImg_url() { return img_url; }

        public String getUrl() { return url; }

        public String getUrl_link_id() { return url_link_id; }

        public int getUrl_type() { return url_type; }
    }
}
