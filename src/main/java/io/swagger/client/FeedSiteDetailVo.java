/*
 * Holds one order's detail record: order id and number, type, name and phone, field, date, time,
 * fee, entrance and notice texts, a qrcode string with its state, an invoice state and flag, and
 * an InvoiceVO. Every field except isInvoice is an object reference that reads null until set, and
 * no accessor validates or derives anything.
 */
package io.swagger.client;

import java.io.Serializable;

public class FeedSiteDetailVo implements Serializable {
    /**
     * orderId is an Integer while orderNo is text; they are separate values, and neither is
     * derived from the other.
     */
    private Integer orderId;
    private String orderNo;
    private String type;
    private String name;
    private String phone;
    private String field;
    private String date;
    private String time;
    private String fee;
    private String entrance;
    private String notice;
    private String qrcode;
    private Integer qrcodeState;
    private Integer invoiceState;
    /**
     * The only primitive field, so it reads false when never set, whereas qrcodeState and
     * invoiceState read null.
     */
    private boolean isInvoice;
    private InvoiceVO invoiceVO;

    public Integer getOrderId() { return orderId; }
    public void setOrderId(Integer orderId) { this.orderId = orderId; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getField() { return field; }
    public void setField(String field) { this.field = field; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public String getEntrance() { return entrance; }
    public void setEntrance(String entrance) { this.entrance = entrance; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getQrcode() { return qrcode; }
    public void setQrcode(String qrcode) { this.qrcode = qrcode; }
    public Integer getQrcodeState() { return qrcodeState; }
    public void setQrcodeState(Integer qrcodeState) { this.qrcodeState = qrcodeState; }
    public Integer getInvoiceState() { return invoiceState; }
    public void setInvoiceState(Integer invoiceState) { this.invoiceState = invoiceState; }
    /**
     * The isInvoice/setInvoice pair follows the boolean-property pattern, so JavaBeans naming
     * reads it as a property called invoice.
     */
    public boolean isInvoice() { return isInvoice; }
    public void setInvoice(boolean isInvoice) { this.isInvoice = isInvoice; }
    public InvoiceVO getInvoiceVO() { return invoiceVO; }
    /**
     * invoiceVO, invoiceState and isInvoice are each set on their own, and no setter updates the
     * others.
     */
    public void setInvoiceVO(InvoiceVO invoiceVO) { this.invoiceVO = invoiceVO; }
}
