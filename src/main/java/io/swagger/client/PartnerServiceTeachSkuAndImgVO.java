/*
 * Pairs a list of image strings with a list of PartnerServiceTeachSkuVO entries. Images here are a
 * List of separate strings, unlike the single comma-separated imgs strings in the request classes.
 */
package io.swagger.client;

import java.util.List;

public class PartnerServiceTeachSkuAndImgVO {
    private List<String> imgs;
    private List<PartnerServiceTeachSkuVO> partnerServiceTeachSkuVOList;

    public List<String> getImgs() {
        return imgs;
    }

    public List<PartnerServiceTeachSkuVO> getPartnerServiceTeachSkuVOList() {
        return partnerServiceTeachSkuVOList;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setPartnerServiceTeachSkuVOList(List<PartnerServiceTeachSkuVO> partnerServiceTeachSkuVOList) {
        this.partnerServiceTeachSkuVOList = partnerServiceTeachSkuVOList;
    }
}
