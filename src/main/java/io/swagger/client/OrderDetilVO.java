/*
 * Mutable holder that pairs an OrderListVO with cancel and confirm times and a fastjson JSONArray
 * of extra entries. It does nothing beyond storing them.
 */
package io.swagger.client;

import com.alibaba.fastjson.JSONArray;

public class OrderDetilVO {
    private OrderListVO orderListVO;
    /**
     * A Long, not a long, so an absent time reads as null instead of 0.
     */
    private Long cancelTime;
    private Long confirmTime;
    /**
     * A JSONArray holds untyped elements, so readers must cast each entry they take out.
     */
    private JSONArray jsonArray;
    public Long getCancelTime() {
        return cancelTime;
    }
    public Long getConfirmTime() {
        return confirmTime;
    }
    public JSONArray getJsonArray() {
        return jsonArray;
    }
    public OrderListVO getOrderListVO() {
        return orderListVO;
    }
    public void setCancelTime(Long cancelTime) {
        this.cancelTime = cancelTime;
    }
    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }
    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
    public void setOrderListVO(OrderListVO orderListVO) {
        this.orderListVO = orderListVO;
    }

}
