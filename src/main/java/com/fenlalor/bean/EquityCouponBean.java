/*
 * Wraps a BenefitCouponVO for a multi-type list, adding a colour int and a show flag. It picks its
 * row type from the shape of the coupon image.
 */
package com.fenlalor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.swagger.client.BenefitCouponVO;
import io.swagger.client.base.ImageInfo;

public class EquityCouponBean implements MultiItemEntity {
    private BenefitCouponVO mBenefitCouponVO;
    private int mColor;
    private boolean isShow;

    public BenefitCouponVO getmBenefitCouponVO() { return mBenefitCouponVO; }
    public void setmBenefitCouponVO(BenefitCouponVO mBenefitCouponVO) { this.mBenefitCouponVO = mBenefitCouponVO; }
    public int getmColor() { return mColor; }
    public void setmColor(int mColor) { this.mColor = mColor; }
    public boolean isShow() { return isShow; }
    public void setShow(boolean isShow) { this.isShow = isShow; }

    /** EquityCouponAdapter's row type: 1 a landscape (横向) card image, 2 a portrait (纵) one. */
    @Override
    public int getItemType() {
        // A missing coupon or a missing image both lead to null here and then to type 1.
        ImageInfo img = mBenefitCouponVO == null ? null : mBenefitCouponVO.getImgVO();
        if (img == null || img.getWidth() == null || img.getHeight() == null) return 1;
        try {
            // For example, width "750" and height "400" give 750 >= 400, so type 1; a square image
            // also gives 1, and "300" by "600" gives 2.
            return Float.parseFloat(img.getWidth()) >= Float.parseFloat(img.getHeight()) ? 1 : 2;
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
