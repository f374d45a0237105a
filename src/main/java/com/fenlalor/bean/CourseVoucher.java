/*
 * Serializable course voucher with string ids, title, the two amounts, expiry and usage notes, and
 * a reason it cannot be used. It also has Integer codes for type, voucher type, state and number,
 * plus a local boolean selector flag. The coded fields are Integer, so an absent value reads as
 * null, and unboxing it into an int would throw a NullPointerException.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class CourseVoucher implements Serializable {
    private String id;
    private String recordId;
    private String title;
    /**
     * Both amounts are held as text, so any arithmetic on them requires parsing first.
     */
    private String money;
    private String moneyReq;
    private Integer type;
    private Integer voucherType;
    private Integer state;
    private Integer number;
    /**
     * The expiry is a string, so ordering by date needs it parsed.
     */
    private String expiredDate;
    private String illustrate;
    private String useNote;
    private String useRangeIdentity;
    private String notAvailableReason;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getMoneyReq() { return moneyReq; }
    public void setMoneyReq(String moneyReq) { this.moneyReq = moneyReq; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getVoucherType() { return voucherType; }
    public void setVoucherType(Integer voucherType) { this.voucherType = voucherType; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
    public Integer getNumber() { return number; }
    public void setNumber(Integer number) { this.number = number; }
    public String getExpiredDate() { return expiredDate; }
    public void setExpiredDate(String expiredDate) { this.expiredDate = expiredDate; }
    public String getIllustrate() { return illustrate; }
    public void setIllustrate(String illustrate) { this.illustrate = illustrate; }
    public String getUseNote() { return useNote; }
    public void setUseNote(String useNote) { this.useNote = useNote; }
    public String getUseRangeIdentity() { return useRangeIdentity; }
    public void setUseRangeIdentity(String useRangeIdentity) { this.useRangeIdentity = useRangeIdentity; }
    public String getNotAvailableReason() { return notAvailableReason; }
    public void setNotAvailableReason(String notAvailableReason) { this.notAvailableReason = notAvailableReason; }
    /**
     * The selection flag is a primitive boolean, so it starts false on every new instance.
     */
    private boolean selector;
    /**
     * getSelector and isSelector both return this one flag, so code that looks for either accessor
     * name reads the same value.
     */
    public boolean getSelector() { return selector; }
    public boolean isSelector() { return selector; }
    public void setSelector(boolean selector) { this.selector = selector; }
}
