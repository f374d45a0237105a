/*
 * A serializable holder for one voucher's fields, read and written through plain accessors with no
 * logic between them. Amounts and dates are held as strings, so this class does no arithmetic,
 * parsing or date comparison. type, state and number are boxed Integers that stay null until set.
 */
package io.swagger.client;

import java.io.Serializable;

public class VoucherVO implements Serializable {
    private Integer id;
    private String title;
    /**
     * money and moneyReq are text, so any comparison between them must parse them first.
     */
    private String money;
    private String moneyReq;
    private Integer type;
    private Integer state;
    /**
     * expiredDate and dateEnd are separate fields, and nothing here keeps them in step.
     */
    private String expiredDate;
    private String dateEnd;
    private String useNote;
    private String useRangeIdentity;
    /**
     * notAvailableReason is free text and independent of state in this class.
     */
    private String notAvailableReason;
    /**
     * number is boxed, so an unset number reads back as null, not 0.
     */
    private Integer number;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getMoneyReq() { return moneyReq; }
    public void setMoneyReq(String moneyReq) { this.moneyReq = moneyReq; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
    public String getExpiredDate() { return expiredDate; }
    public void setExpiredDate(String expiredDate) { this.expiredDate = expiredDate; }
    public String getDateEnd() { return dateEnd; }
    public void setDateEnd(String dateEnd) { this.dateEnd = dateEnd; }
    public String getUseNote() { return useNote; }
    public void setUseNote(String useNote) { this.useNote = useNote; }
    public String getUseRangeIdentity() { return useRangeIdentity; }
    public void setUseRangeIdentity(String useRangeIdentity) { this.useRangeIdentity = useRangeIdentity; }
    public String getNotAvailableReason() { return notAvailableReason; }
    public void setNotAvailableReason(String notAvailableReason) { this.notAvailableReason = notAvailableReason; }
    public Integer getNumber() { return number; }
    public void setNumber(Integer number) { this.number = number; }
}
