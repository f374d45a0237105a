/*
 * Serializable holder for a video's address, snapshot image, osshost, width, height and duration.
 * It has plain accessors and does not override toString.
 */
package io.swagger.client.base;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    //时长
    private int duration;
    // 视频截图
    private String fimage;
    // 图片高度
    private String height;
    private String osshost;
    // 视频地址
    private String video;
    // 图片宽度
    private String width;

    public int getDuration() {
        return duration;
    }

    public String getFimage() {
        return fimage;
    }

    public String getHeight() {
        return height;
    }

    public String getOsshost() {
        return osshost;
    }

    public String getVideo() {
        return video;
    }

    public String getWidth() {
        return width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFimage(String fimage) {
        this.fimage = fimage;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setOsshost(String osshost) {
        this.osshost = osshost;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
