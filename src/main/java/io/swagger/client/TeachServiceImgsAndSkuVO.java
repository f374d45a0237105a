/*
 * Pairs a list of image strings with a list of SelectTeachServiceSkuVO entries; the lists are
 * independent, and each setter keeps the caller's list itself, so later changes to it show
 * through.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class TeachServiceImgsAndSkuVO implements Serializable {
    private List<String> imgs;
    private List<SelectTeachServiceSkuVO> skuVOS;

    public List<String> getImgs() {
        return imgs;
    }

    public List<SelectTeachServiceSkuVO> getSkuVOS() {
        return skuVOS;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setSkuVOS(List<SelectTeachServiceSkuVO> skuVOS) {
        this.skuVOS = skuVOS;
    }
}
