/*
 * A plain data holder for one voucher's fields. It has a getter and setter for every field and no
 * logic, checks or conversions. Values are kept exactly as set. Any meaning, such as date format,
 * money format or the codes in type and useRange, is up to the code that fills and reads the
 * object. Int fields read as 0 and reference fields as null until they are set.
 */
package com.fenlalor.bean;

public class VoucherMainVO {

    /**
     * These three are typed Object, so readers must check the runtime type (and null) before
     * casting. The bean does not fix what type they hold.
     */
    private Object discount;
    private Object discountMax;
    private Object discountReq;
    /**
     * Ints read 0 when never set, so a zero here can mean either a real value or an absent one.
     */
    private int effectiveDays;
    /**
     * Dates are kept as raw strings, and nothing here parses or checks their format or order
     * against startDate.
     */
    private String expiredDate;
    private int id;
    /**
     * Amounts are strings, not numbers, so callers parse them. A malformed or empty value passes
     * through here without error.
     */
    private String money;
    private String moneyReq;
    private int mostNum;
    private String number;
    private String startDate;
    private String title;
    private int type;
    private Object useNote;
    /**
     * useRange and useRangeIdentity are stored independently, and setting one never changes the
     * other.
     */
    private int useRange;
    private String useRangeIdentity;

    public Object getDiscount() {
        return discount;
    }

    public Object getDiscountMax() {
        return discountMax;
    }

    public Object getDiscountReq() {
        return discountReq;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyReq() {
        return moneyReq;
    }

    public int getMostNum() {
        return mostNum;
    }

    public String getNumber() {
        return number;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Object getUseNote() {
        return useNote;
    }

    public int getUseRange() {
        return useRange;
    }

    public String getUseRangeIdentity() {
        return useRangeIdentity;
    }

    /**
     * Setters store the argument as given, including null, with no validation.
     */
    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public void setDiscountMax(Object discountMax) {
        this.discountMax = discountMax;
    }

    public void setDiscountReq(Object discountReq) {
        this.discountReq = discountReq;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyReq(String moneyReq) {
        this.moneyReq = moneyReq;
    }

    public void setMostNum(int mostNum) {
        this.mostNum = mostNum;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseNote(Object useNote) {
        this.useNote = useNote;
    }

    public void setUseRange(int useRange) {
        this.useRange = useRange;
    }

    public void setUseRangeIdentity(String useRangeIdentity) {
        this.useRangeIdentity = useRangeIdentity;
    }
}
