/*
 * Adapts a PartnerDateFieldVO to the wheel picker's IWheelEntity interface, so the wheel shows its
 * getFieldname() text; the wrapped object must be non-null whenever the wheel asks for text.
 */
package com.fenlalor.bean;

import com.zyyoona7.wheel.IWheelEntity;

import io.swagger.client.PartnerDateFieldVO;

/**
 *  日期字段的滚轮选项
 */
public class PartnerDateField implements IWheelEntity {

    private PartnerDateFieldVO partnerDateFieldVO;

    public PartnerDateField(PartnerDateFieldVO partnerDateFieldVO) {
        this.partnerDateFieldVO = partnerDateFieldVO;
    }

    public PartnerDateFieldVO getPartnerDateFieldVO() {
        return partnerDateFieldVO;
    }

    public void setPartnerDateFieldVO(PartnerDateFieldVO partnerDateFieldVO) {
        this.partnerDateFieldVO = partnerDateFieldVO;
    }

    @Override
    public String getWheelText() {
        return partnerDateFieldVO.getFieldname();
    }
}
