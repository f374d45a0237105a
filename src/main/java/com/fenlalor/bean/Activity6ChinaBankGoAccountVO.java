/*
 * Holds one settlement result as public fields: cart items, SKU ids, display strings, a long time
 * value, a warning text with an int flag, and a SKU count. The getters and setters only read and
 * write those fields. The no-argument constructor leaves every list and string null and every
 * number zero, so a new instance has nothing to show until each field is filled.
 */
package com.fenlalor.bean;

import java.util.List;

/**
 * 结算数据
 */
public class Activity6ChinaBankGoAccountVO {
    /**
     * Fields are public as well as having accessors, so callers can assign them directly and skip
     * the setters. Nothing here checks or copies the lists that are passed in.
     */
    public  List<CartItemVO>  cartItemVOs;
    public List<Integer> skuIds;
    public String slogan3;
    /**
     * The total is kept as text, so a caller that adds or compares amounts must parse it first and
     * handle a null or malformed string.
     */
    public String sumPrice;
    /**
     * Stored as a primitive long, so it reads 0 rather than null when it was never set.
     */
    public long time;
    public String warning;
    public List<Integer> writeInfos;
    /**
     * The int flag and the warning text are set separately, and nothing here keeps them in
     * agreement.
     */
    public  int  isWarning;
    public int skuSumNum;

    public List<CartItemVO> getCartItemVOs() {
        return cartItemVOs;
    }

    public int getIsWarning() {
        return isWarning;
    }

    public List<Integer> getSkuIds() {
        return skuIds;
    }

    public int getSkuSumNum() {
        return skuSumNum;
    }

    public String getSlogan3() {
        return slogan3;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public long getTime() {
        return time;
    }

    public String getWarning() {
        return warning;
    }

    public List<Integer> getWriteInfos() {
        return writeInfos;
    }

    public void setCartItemVOs(List<CartItemVO> cartItemVOs) {
        this.cartItemVOs = cartItemVOs;
    }

    public void setIsWarning(int isWarning) {
        this.isWarning = isWarning;
    }

    public void setSkuIds(List<Integer> skuIds) {
        this.skuIds = skuIds;
    }

    public void setSkuSumNum(int skuSumNum) {
        this.skuSumNum = skuSumNum;
    }

    public void setSlogan3(String slogan3) {
        this.slogan3 = slogan3;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public void setWriteInfos(List<Integer> writeInfos) {
        this.writeInfos = writeInfos;
    }

    public Activity6ChinaBankGoAccountVO() {
    }

    /**
     * isWarning and skuSumNum are left out of this text, so logged output never shows them.
     */
    @Override
    public String toString() {
        return "Activity6ChinaBankGoAccountVO{" +
                "cartItemVOs=" + cartItemVOs +
                ", skuIds=" + skuIds +
                ", slogan3='" + slogan3 + '\'' +
                ", sumPrice='" + sumPrice + '\'' +
                ", time=" + time +
                ", warning='" + warning + '\'' +
                ", writeInfos=" + writeInfos +
                '}';
    }
}
