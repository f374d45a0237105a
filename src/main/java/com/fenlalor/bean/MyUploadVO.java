/*
 * Groups three things for one upload item: a LocalMedia from the picture library, an ImageInfo and
 * a url string. Each is independent and null until set.
 */
package com.fenlalor.bean;

import com.luck.picture.lib.entity.LocalMedia;

import io.swagger.client.base.ImageInfo;

/**
 * 上传数据类
 */
public class MyUploadVO {
    /**
     * Nothing keeps these three fields in step, so setting one never updates the others.
     */
    private LocalMedia localMedia;
    private ImageInfo imageInfo;
    private String url;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getUrl() {
        return url;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
