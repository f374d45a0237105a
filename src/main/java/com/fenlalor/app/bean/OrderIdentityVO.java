/*
 * Pairs an integer identity and an isHave flag with an OrderListVO. isHave is read through
 * isHave() and written through setHave. The object fields read null and the primitives 0 or false
 * until set.
 */
package com.fenlalor.app.bean;

import io.swagger.client.OrderListVO;

public class OrderIdentityVO {
    int identity;
    boolean isHave;
    OrderListVO orderInfo;

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public OrderListVO getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderListVO orderInfo) {
        this.orderInfo = orderInfo;
    }
}
