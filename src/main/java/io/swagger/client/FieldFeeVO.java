/*
 * A mostly read-only holder: fee has both a getter and a setter, while the other fields, declared
 * together on one line, have getters only.
 */
package io.swagger.client;

import java.io.Serializable;

/** The site fee paid with a partner order: its ticket (QR code, state 1..4), texts, and the order's rows. */
public class FieldFeeVO implements Serializable {
    private String fee;
    /**
     * No method in this class writes these fields, so they stay null unless something sets them by
     * reflection.
     */
    private String title, content, notice, qrcode, date, entrance, orderNo, field, time, name, phone;
    private Integer qrcodeState;

    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getNotice() { return notice; }
    public String getQrcode() { return qrcode; }
    public Integer getQrcodeState() { return qrcodeState; }
    public String getDate() { return date; }
    public String getEntrance() { return entrance; }
    public String getOrderNo() { return orderNo; }
    public String getField() { return field; }
    public String getTime() { return time; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
}
