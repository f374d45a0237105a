package com.fenlalor.bean;

import io.swagger.client.BenefitCouponVO;

public class EquityCouponBean {
    private BenefitCouponVO mBenefitCouponVO;
    private int mColor;
    private boolean isShow;

    public BenefitCouponVO getmBenefitCouponVO() { return mBenefitCouponVO; }
    public void setmBenefitCouponVO(BenefitCouponVO mBenefitCouponVO) { this.mBenefitCouponVO = mBenefitCouponVO; }
    public int getmColor() { return mColor; }
    public void setmColor(int mColor) { this.mColor = mColor; }
    public boolean isShow() { return isShow; }
    public void setShow(boolean isShow) { this.isShow = isShow; }
}
