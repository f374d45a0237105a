/*
 * Adapts PictureSelector's ImageEngine calls to Glide: full images load at their natural size, and
 * folder covers and grid cells are decoded small and center-cropped. A single engine instance is
 * created on first request and reused after that.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** PictureSelector's image engine: the picker's grid, folders and previews load through Glide. */
public class MyGlideEngine implements ImageEngine {

    private static MyGlideEngine instance;

    /**
     * The instance is created on the first call; every later call returns the same one.
     */
    public static MyGlideEngine createGlideEngine() {
        if (instance == null) instance = new MyGlideEngine();
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180x180 px and cropped to fill the view.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are decoded at 200x200 px, slightly larger than folder covers.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
