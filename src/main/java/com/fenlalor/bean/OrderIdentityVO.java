/*
 * Carries an int identity, an OrderListVO orderInfo and an isHave flag, each a public field with
 * its own accessors.
 */
package com.fenlalor.bean;

import io.swagger.client.OrderListVO;

/**
 * 订单身份以及订单数据
 */
public class OrderIdentityVO {
    public int getIdentity() {
        return identity;
    }

    public OrderListVO getOrderInfo() {
        return orderInfo;
    }

    /**
     * The identity starts at 0 and orderInfo starts null until set.
     */
    public int identity;
    public OrderListVO orderInfo;

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    /**
     * Java lets the field and the isHave() method share a name. setHave writes this field, which
     * starts false.
     */
    public boolean isHave;

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOrderInfo(OrderListVO orderInfo) {
        this.orderInfo = orderInfo;
    }
}
