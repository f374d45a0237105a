/*
 * Loads images from URLs into ImageView widgets through Glide, using one shared instance. Each
 * method first refuses an Application context, logging and returning without loading. It then
 * builds a Glide request with automatic disk caching, no animation and a fallback drawable on
 * failure.
 */
package com.fenlalor.image;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * The lock is taken on every call, so creation happens only once even when the first calls
     * arrive concurrently.
     */
    public static ImageLoader getInstance() {
        synchronized (ImageLoader.class) {
            if (instance == null) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }



    public void showImage(Context context, String url, ImageView img) {

        // An Application context is rejected before Glide.with is reached, and the view is left
        // untouched.
        if (context instanceof Application) {
            Log.i("ImageLoader", "context 参数，禁止传入Application");
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.ic_launcher)
                .into(img);
    }

    /**
     * Builds exactly the same request as the three-argument showImage.
     */
    public void showImageCenterCrop(Context context, String url, ImageView img) {

        if (context instanceof Application) {
            Log.i("ImageLoader", "context 参数，禁止传入Application");
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.ic_launcher)
                .into(img);
    }


    /**
     * Decodes the image as a bitmap and, unlike the other two methods, applies no center crop.
     */
    public void showImage(Context context, String url, final ImageView img, final int flag) {

        if (context instanceof Application) {
            Log.i("ImageLoader", "context 参数，禁止传入Application");
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .error(R.drawable.ic_launcher)
                .into(img);
    }


}
