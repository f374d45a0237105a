/*
 * Carries two lists of deduction coupons for an order, a valid one and an invalid one, each using
 * the nested ValidVoListBean type for its entries. The outer class only stores and returns the
 * lists by reference. Which list a coupon goes into is decided by whoever calls the setters, not
 * here.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class DeductForOrderVO implements Serializable
{
    /**
     * Both lists share one element type, so moving an entry between them needs no conversion.
     * Either list is null if it was never set.
     */
    private List<ValidVoListBean> invalidVoList; //无效抵价券列表
    private List<ValidVoListBean> validVoList; //有效抵价券列表

    public List<ValidVoListBean> getInvalidVoList() {
        return invalidVoList;
    }

    public List<ValidVoListBean> getValidVoList() {
        return validVoList;
    }

    public void setInvalidVoList(List<ValidVoListBean> invalidVoList) {
        this.invalidVoList = invalidVoList;
    }

    public void setValidVoList(List<ValidVoListBean> validVoList) {
        this.validVoList = validVoList;
    }

    /**
     * A static nested class, so entries can be built and serialized without an enclosing
     * DeductForOrderVO. It implements Serializable itself because the outer lists hold its
     * instances.
     */
    public static class ValidVoListBean implements Serializable
    {
        private String id;   //抵价券ID
        private String dateEnd;   //有效期止
        private String illustrate;   //说明
        /**
         * isRead and state are primitive ints and default to 0 when no value is set.
         */
        private int isRead;   //是否抵价券说明页已阅读
        private String recordId;   //记录ID
        private int state;   //状态
        private String title; //标题

        public String getDateEnd() {
            return dateEnd;
        }

        public String getId() {
            return id;
        }

        public String getIllustrate() {
            return illustrate;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIllustrate(String illustrate) {
            this.illustrate = illustrate;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
