package com.fenlalor.app.mvp.model.entity;

/** One picture or video of an after-sale form (SaleListGvAdapter): its url and whether it is a video. */
public class ImageListBean {
    private String imageUrl;
    private boolean isVideo;

    public String getImageUrl() { return imageUrl; }

    public boolean isVideo() { return isVideo; }
}
