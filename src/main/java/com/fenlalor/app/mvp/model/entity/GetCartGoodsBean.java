/*
 * Holds the shopping cart reply as nested plain objects: the reply wraps data, data wraps a list
 * of cart rows, and each row carries its goods fields and a list of property values. Readers walk
 * getData().getDataList(), and either level is null when the reply lacks it, since object fields
 * default to null. Rows are the only mutable part: the count, select and canDelete setters let a
 * screen change a row in place.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService): errorCode 0 is success, errorInfo the message. */
public class GetCartGoodsBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() { return dataList; }

        /** One cart row; select and canDelete are the screen's own marks, not sent by the server. */
        public static class DataListBean {
            /**
             * All ids stay strings, so rows must be compared with equals rather than ==.
             */
            private String id, gid, gpid, thumb, goods_name, sub_station_tag;
            private int goods_count, inventory;
            /**
             * price is a float, so adding many rows can show rounding; for example, adding 0.1f
             * ten times does not give exactly 1.0f.
             */
            private float price;
            private List<PropertyBean> property;
            /**
             * Both flags start false on every new row, because a boolean field defaults to false.
             */
            private boolean select, canDelete;

            public String getId() { return id; }

            public String getGid() { return gid; }

            public String getGpid() { return gpid; }

            public String getThumb() { return thumb; }

            public String getGoods_name() { return goods_name; }

            public String getSub_station_tag() { return sub_station_tag; }

            public int getGoods_count() { return goods_count; }

            /**
             * The count is the only writable server field, and this setter sets any value without
             * checking it against inventory.
             */
            public void setGoods_count(int goods_count) { this.goods_count = goods_count; }

            public int getInventory() { return inventory; }

            public float getPrice() { return price; }

            public List<PropertyBean> getProperty() { return property; }

            public boolean isSelect() { return select; }

            public void setSelect(boolean select) { this.select = select; }

            public boolean isCanDelete() { return canDelete; }

            public void setCanDelete(boolean canDelete) { this.canDelete = canDelete; }

            public static class PropertyBean {
                private String value;

                public String getValue() { return value; }
            }
        }
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
