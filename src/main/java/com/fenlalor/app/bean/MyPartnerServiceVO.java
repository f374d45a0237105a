/*
 * Wraps a PartnerServiceVO with a selector boolean that starts false. An entry's flag can change
 * without touching the wrapped object.
 */
package com.fenlalor.app.bean;

import io.swagger.client.PartnerServiceVO;

public class MyPartnerServiceVO {
    private boolean selector;
    private PartnerServiceVO partnerServiceVO;

    public PartnerServiceVO getPartnerServiceVO() {
        return partnerServiceVO;
    }

    public void setPartnerServiceVO(PartnerServiceVO partnerServiceVO) {
        this.partnerServiceVO = partnerServiceVO;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
