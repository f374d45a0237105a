/*
 * Holds a remaining count both as an int and as display text, plus a discount string. The fields
 * are separate: setting residueNum never updates residueNumStr, so callers must keep the two
 * consistent.
 */
package com.fenlalor.bean;

public class YetiCrewCoupon {
    private String allDiscountOrderStr;
    /**
     * Reads 0 when never set.
     */
    private int residueNum;
    private String residueNumStr;

    public String getAllDiscountOrderStr() {
        return allDiscountOrderStr;
    }

    public int getResidueNum() {
        return residueNum;
    }

    public String getResidueNumStr() {
        return residueNumStr;
    }

    public void setAllDiscountOrderStr(String allDiscountOrderStr) {
        this.allDiscountOrderStr = allDiscountOrderStr;
    }

    public void setResidueNum(int residueNum) {
        this.residueNum = residueNum;
    }

    public void setResidueNumStr(String residueNumStr) {
        this.residueNumStr = residueNumStr;
    }
}
