/*
 * Carries account and withdrawal figures for one partner as plain fields with matching getters and
 * setters. Monetary amounts and the day count are strings, so parsing and arithmetic are left to
 * the code that reads them.
 */
package io.swagger.client;

import java.io.Serializable;

public class PantnerAccountVO implements Serializable {

    private String account;

    private String accountTotal;
    private String getAccountDays;
    /**
     * A primitive int, so it reads 0 when never set, while the Integer withdrawCounts reads null
     * in the same case.
     */
    private int isWithdraw;
    private String lowestMoney;
    private String totalExpectMoney;
    /**
     * The total count is a String while withdrawCounts below is an Integer, so the two cannot be
     * compared without converting one of them.
     */
    private String totalWithdrawCounts;
    private Integer withdrawCounts;
    private String withdrawDocument;

    public String getAccount() {
        return account;
    }

    public String getAccountTotal() {
        return accountTotal;
    }

    /**
     * The field is named getAccountDays, which gives the doubled getGetAccountDays and
     * setGetAccountDays accessor names.
     */
    public String getGetAccountDays() {
        return getAccountDays;
    }

    public int getIsWithdraw() {
        return isWithdraw;
    }

    public String getLowestMoney() {
        return lowestMoney;
    }

    public String getTotalExpectMoney() {
        return totalExpectMoney;
    }

    public String getTotalWithdrawCounts() {
        return totalWithdrawCounts;
    }

    public Integer getWithdrawCounts() {
        return withdrawCounts;
    }

    public String getWithdrawDocument() {
        return withdrawDocument;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountTotal(String accountTotal) {
        this.accountTotal = accountTotal;
    }

    public void setGetAccountDays(String getAccountDays) {
        this.getAccountDays = getAccountDays;
    }

    public void setIsWithdraw(int isWithdraw) {
        this.isWithdraw = isWithdraw;
    }

    public void setLowestMoney(String lowestMoney) {
        this.lowestMoney = lowestMoney;
    }

    public void setTotalExpectMoney(String totalExpectMoney) {
        this.totalExpectMoney = totalExpectMoney;
    }

    public void setTotalWithdrawCounts(String totalWithdrawCounts) {
        this.totalWithdrawCounts = totalWithdrawCounts;
    }

    public void setWithdrawCounts(Integer withdrawCounts) {
        this.withdrawCounts = withdrawCounts;
    }

    public void setWithdrawDocument(String withdrawDocument) {
        this.withdrawDocument = withdrawDocument;
    }
}
