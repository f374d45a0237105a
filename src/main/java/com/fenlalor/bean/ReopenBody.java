/*
 * Pairs an order number with an ImageInfo from the swagger client package in a mutable holder,
 * through public fields and matching getters and setters.
 */
package com.fenlalor.bean;

import io.swagger.client.base.ImageInfo;

public class ReopenBody {
    public ImageInfo imageInfo;
    public String orderNO;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }
}
