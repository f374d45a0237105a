/*
 * Loads images from URLs into ImageViews with Glide, through one shared instance. Each method
 * first rejects an Application context, logging and returning without loading, so requests stay
 * bound to an activity or fragment lifecycle. The two drawable methods center-crop, cache the
 * transformed resource on disk and skip animation, falling back to the default image on error. The
 * bitmap variant applies no crop.
 */
package com.fenlalor.app.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenlalor.net.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    private static volatile ImageLoader instance;

    private ImageLoader() {

    }

    /**
     * The lock is taken on every call, so only one instance is ever created even when threads
     * race, at the cost of synchronizing every lookup.
     */
    public static ImageLoader getInstance() {
        synchronized (ImageLoader.class) {
            if (instance == null) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    public void showImage(Context context, String mUrl, ImageView imageView) {
        // Glide.with on an Application context would tie the request to the application's
        // lifetime; this check prevents that and leaves the ImageView unchanged.
        if(context instanceof Application){
            Log.i("ImageLoader", "context 参数，禁止传入Application");
            return;
        }
        // DiskCacheStrategy.RESOURCE stores the decoded, transformed result, so a later load at
        // the same size skips decoding and cropping.
        RequestBuilder<Drawable> drawable = Glide.with(context)
                .load(mUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.default_img);
        drawable.into(imageView);
    }

    /**
     * Builds exactly the same request as the three-argument showImage.
     */
    public void showImageCenterCrop(Context context, String mUrl, ImageView imageView) {
        if(context instanceof Application){
            Log.i("ImageLoader", "context 参数，禁止传入Application");
            return;
        }
        RequestBuilder<Drawable> drawable = Glide.with(context)
                .load(mUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.default_img);
        drawable.into(imageView);
    }
    public void showImage(Context context, String mUrl, ImageView imageView,int resId) {
        if(context instanceof Application){
            Log.i("ImageLoader", "context 参数，禁止传入Application");
            return;
        }
        // Decodes as a bitmap, so an animated GIF shows as a still frame. No crop is applied,
        // which leaves scaling to the ImageView's own scale type.
        RequestBuilder<?> drawable = Glide.with(context).
                asBitmap()
                .load(mUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(R.drawable.default_img);
        drawable.into(imageView);
    }
}
