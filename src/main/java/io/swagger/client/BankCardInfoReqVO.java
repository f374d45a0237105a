/*
 * Carries bank card details as a plain bean. Each setter stores its value unchanged and each
 * getter returns it, with no checks on card number format or on the user reference. Unlike
 * BankCardInfoVO, it does not implement Serializable.
 */
package io.swagger.client;

/**
 * 银行卡信息类
 */
public class BankCardInfoReqVO {

    /**
     * bank : String  开户银行
     * bankDeposit : String 开户支行
     * cardNum : String
     * createTime : String   创建时间
     * id : Integer  主键
     * realname : String
     * userid : Integer   所属用户信息主键
     */

    private String bank;
    private String bankDeposit;
    /**
     * Kept as a String, so leading zeros and long digit runs survive that a numeric type would
     * lose.
     */
    private String cardNum;
    private String createTime;
    /**
     * id and userid are Integer, so null marks an unset key rather than 0.
     */
    private Integer id;
    private String realname;
    private Integer userid;

    public String getBank() {
        return bank;
    }

    public String getBankDeposit() {
        return bankDeposit;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankDeposit(String bankDeposit) {
        this.bankDeposit = bankDeposit;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
