/*
 * Holds the same seven bank card fields as BankCardInfoReqVO in a Serializable bean, with plain
 * getters and setters and no validation or conversion.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change makes earlier serialized copies unreadable.
 */
public class BankCardInfoVO implements Serializable {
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
    private String cardNum;
    /**
     * createTime is stored as text, and its format is whatever the setter received, because
     * nothing here parses it.
     */
    private String createTime;
    private Integer id;
    private String realname;
    /**
     * Integer keys default to null, so code reading getUserid() must handle an unset owner before
     * unboxing.
     */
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
