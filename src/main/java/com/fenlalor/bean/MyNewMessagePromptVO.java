/*
 * Holds three int counts, benefitInfo, discountCoupon and waitingOrder, each read and written
 * through its own getter and setter.
 */
package com.fenlalor.bean;

/**
 * 消息数量信息
 */
public class MyNewMessagePromptVO
{
    /**
     * Primitive int, so an unset count reads as 0, never null.
     */
    private int benefitInfo;

    public int getBenefitInfo()
    {
        return benefitInfo;
    }

    public int getDiscountCoupon()
    {
        return discountCoupon;
    }

    public int getWaitingOrder()
    {
        return waitingOrder;
    }

    /**
     * Declared below the getters, but they are still ordinary instance fields that start at 0.
     */
    private int discountCoupon;
    private int waitingOrder;

    public void setBenefitInfo(int benefitInfo)
    {
        this.benefitInfo = benefitInfo;
    }

    public void setDiscountCoupon(int discountCoupon)
    {
        this.discountCoupon = discountCoupon;
    }

    public void setWaitingOrder(int waitingOrder)
    {
        this.waitingOrder = waitingOrder;
    }
}
