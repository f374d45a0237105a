/*
 * Bundles an OrderListVO with extra data: a first flag, two optional timestamps, and a list of
 * label/value pairs held in DataBen. Every field is an object or boxed type, so each reads null
 * until its setter runs. Code that unboxes first, confirmTime or cancelTime into a primitive must
 * handle that null.
 */
package com.fenlalor.app.bean;

import io.swagger.client.OrderListVO;

import java.util.List;

public class MyOrderDetilVO {
    private OrderListVO orderListVO;
    private Boolean first;
    private Long confirmTime;//商家确认中
    private Long cancelTime;//已取消
    /**
     * Kept in list order and returned by reference. Null until setJsonArray is called.
     */
    private List<DataBen> jsonArray;

    public Boolean getFirst() {
        return first;
    }

    public void setFirst(Boolean first) {
        this.first = first;
    }

    public OrderListVO getOrderListVO() {
        return orderListVO;
    }

    public void setOrderListVO(OrderListVO orderListVO) {
        this.orderListVO = orderListVO;
    }

    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public Long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public List<DataBen> getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(List<DataBen> jsonArray) {
        this.jsonArray = jsonArray;
    }

    /**
     * One label string and one value string, both null until set.
     */
    public static class DataBen {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
