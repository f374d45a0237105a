/*
 * Wraps an int type with a nested PrartnerPageData payload. The payload collects one PartnerVO
 * plus lists of DynamicVO, PartnerEvaluateVO and PartnerServiceVO. The type is a bare int, 0 until
 * set, and nothing here ties it to which payload fields are filled.
 */
package com.fenlalor.app.bean;

import io.swagger.client.DynamicVO;
import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;

import java.util.List;

public class MyPrartnerPageData {
    /**
     * The nested class's fields are public as well as reachable through accessors, so they can be
     * read or replaced directly. The lists are held by reference, not copied, and each is null
     * until assigned.
     */
    public static class PrartnerPageData {
        public List<DynamicVO> dynamicVOS;
        public List<PartnerEvaluateVO> partnerEvaluateVOS;
        public List<PartnerServiceVO> serviceVOS;
        public PartnerVO partnerVO;

        public List<DynamicVO> getDynamicVOS() {
            return dynamicVOS;
        }

        public void setDynamicVOS(List<DynamicVO> dynamicVOS) {
            this.dynamicVOS = dynamicVOS;
        }

        public List<PartnerEvaluateVO> getPartnerEvaluateVOS() {
            return partnerEvaluateVOS;
        }

        public void setPartnerEvaluateVOS(List<PartnerEvaluateVO> partnerEvaluateVOS) {
            this.partnerEvaluateVOS = partnerEvaluateVOS;
        }

        public List<PartnerServiceVO> getServiceVOS() {
            return serviceVOS;
        }

        public void setServiceVOS(List<PartnerServiceVO> serviceVOS) {
            this.serviceVOS = serviceVOS;
        }

        public PartnerVO getPartnerVO() {
            return partnerVO;
        }

        public void setPartnerVO(PartnerVO partnerVO) {
            this.partnerVO = partnerVO;
        }
    }

    int type;
    /**
     * Null until setData runs, so readers of getData must check before reaching into the payload.
     */
    PrartnerPageData data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PrartnerPageData getData() {
        return data;
    }

    public void setData(PrartnerPageData data) {
        this.data = data;
    }
}
