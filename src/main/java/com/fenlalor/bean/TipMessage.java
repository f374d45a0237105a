/*
 * Holds orderNo, payTipByBack and vxTipMessage strings with getters and setters. toString prints
 * vxTipMessage and orderNo only.
 */
package com.fenlalor.bean;

public class TipMessage {
    public String orderNo;
    public String payTipByBack;
    public String vxTipMessage;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTipByBack() {
        return payTipByBack;
    }

    public String getVxTipMessage() {
        return vxTipMessage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTipByBack(String payTipByBack) {
        this.payTipByBack = payTipByBack;
    }

    public void setVxTipMessage(String vxTipMessage) {
        this.vxTipMessage = vxTipMessage;
    }

    public String toString() {
        return "TipMessage{vxTipMessage='" + vxTipMessage + '\'' + ", orderNo='" + orderNo + '\'' + '}';
    }
}
