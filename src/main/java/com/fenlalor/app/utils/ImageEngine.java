/*
 * Declares image-loading operations for thumbnails and full images, each with a GIF variant,
 * loading a content Uri into an ImageView. Thumbnail methods take a single resize value and a
 * placeholder; full-image methods take separate width and height. supportAnimatedGif reports
 * whether an implementation handles animated GIFs.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadThumbnail(Context context, int resize,
                       Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context,int resize,
                          Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY,
                   ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY,
                      ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
