/*
 * Adapts a PartnerDateFieldVO to the wheel library's IWheelEntity, so a wheel shows each entry's
 * fieldname as its item text.
 */
package com.fenlalor.app.bean;

import com.zyyoona7.wheel.IWheelEntity;

import io.swagger.client.PartnerDateFieldVO;

public class PartnerDateField  implements IWheelEntity {
    private PartnerDateFieldVO partnerDateFieldVO;

    public PartnerDateField(PartnerDateFieldVO partnerDateFieldVO) {
        this.partnerDateFieldVO = partnerDateFieldVO;
    }

    public void setPartnerDateFieldVO(PartnerDateFieldVO partnerDateFieldVO) {
        this.partnerDateFieldVO = partnerDateFieldVO;
    }

    public PartnerDateFieldVO getPartnerDateFieldVO() {
        return partnerDateFieldVO;
    }

    @Override
    public String getWheelText() {
        // Reads the wrapped value on every call, so replacing it through the setter changes the
        // text. A null wrapped value throws here.
        return partnerDateFieldVO.getFieldname();
    }
}
