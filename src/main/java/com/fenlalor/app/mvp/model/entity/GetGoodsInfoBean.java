/*
 * Holds one goods' detail reply as plain nested objects: the reply wraps data, and data carries
 * the display fields, share texts, a list of every property with all its values, and a list of
 * stocked combinations. Each combination pairs an id, price and stock with name/value pairs, one
 * per property, so a picker can match a chosen set of values against propertyList to find that
 * combination's id, price and stock. Every object here exposes getters only.
 */
package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** Reply of the shop backend (YetitoolApiService) to getGoodsInfo: one goods with its pictures, properties and stocked combinations. */
public class GetGoodsInfoBean {
    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        /**
         * Prices stay strings, here and in each combination, so arithmetic needs parsing first,
         * and a null or non-numeric value fails at that step.
         */
        private String price;
        private int inventory;
        private int sale;
        /**
         * sale_is_hide and is_favorite are int flags, not booleans, and they read 0 when the reply
         * omits them.
         */
        private int sale_is_hide;
        private int is_favorite;
        /**
         * sub_station_tag is an Object here, unlike the String of the same name in the cart and
         * list beans, so its runtime type must be checked before casting.
         */
        private Object sub_station_tag;
        private String img_url;
        private List<String> img_list;
        private List<String> commitment;
        private String detail_desc;
        private String shareLink;
        private String shareTitle;
        private String shareContent;
        private String shareImg;
        /**
         * propertyAll lists every value of each property, while propertyList holds only the
         * combinations that exist, so a value from propertyAll can have no matching combination.
         */
        private List<PropertyAllBean> propertyAll;
        private List<PropertyListBeanX> propertyList;

        public String getName() { return name; }
        public String getPrice() { return price; }
        public int getInventory() { return inventory; }
        public int getSale() { return sale; }
        public int getSale_is_hide() { return sale_is_hide; }
        public int getIs_favorite() { return is_favorite; }
        public Object getSub_station_tag() { return sub_station_tag; }
        public String getImg_url() { return img_url; }
        public List<String> getImg_list() { return img_list; }
        public List<String> getCommitment() { return commitment; }
        public String getDetail_desc() { return detail_desc; }
        public String getShareLink() { return shareLink; }
        public String getShareTitle() { return shareTitle; }
        public String getShareContent() { return shareContent; }
        public String getShareImg() { return shareImg; }
        public List<PropertyAllBean> getPropertyAll() { return propertyAll; }
        public List<PropertyListBeanX> getPropertyList() { return propertyList; }

        /** A property of the goods (e.g. colour) with all its values. */
        public static class PropertyAllBean {
            private String name;
            private List<String> value_list;

            public String getName() { return name; }
            public List<String> getValue_list() { return value_list; }
        }

        /** A stocked combination: its id, price, stock and one value per property. */
        public static class PropertyListBeanX {
            /**
             * The combination id is an int, while SelectBean keeps its id as a String, so it has
             * to be converted when copied over.
             */
            private int id;
            private String price;
            private int inventory;
            /**
             * For a goods with colour and size, one combination holds two pairs, such as
             * colour/Red and size/XL.
             */
            private List<PropertyListNBean> propertyListN;

            public int getId() { return id; }
            public String getPrice() { return price; }
            public int getInventory() { return inventory; }
            public List<PropertyListNBean> getPropertyListN() { return propertyListN; }

            public static class PropertyListNBean {
                private String name;
                private String value;

                public String getName() { return name; }
                public String getValue() { return value; }
            }
        }
    }
}
