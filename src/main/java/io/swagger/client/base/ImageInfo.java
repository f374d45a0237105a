/*
 * Serializable holder for an image address, an osshost string, and a width and height, with plain
 * accessors and a toString that prints all four.
 */
package io.swagger.client.base;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    // 图片高度
    private String height;
    // 图片地址
    private String image;
    private String osshost;
    // 图片宽度
    private String width;

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public String getOsshost() {
        return osshost;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOsshost(String osshost) {
        this.osshost = osshost;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "height='" + height + '\'' +
                ", width='" + width + '\'' +
                ", image='" + image + '\'' +
                ", osshost='" + osshost + '\'' +
                '}';
    }
}
