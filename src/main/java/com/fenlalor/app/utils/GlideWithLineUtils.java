package com.fenlalor.app.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Loads images with Glide. */
public class GlideWithLineUtils {

    /** Loads url into the view. */
    public static void setImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads url into the view as it is, without Glide's centre crop or fit (the view's scale type applies). */
    public static void setImageNoCenter(Context context, ImageView view, String url) {
        Glide.with(context).load(url).dontTransform().into(view);
    }

    /** Options showing the drawable (or colour) res while loading and on failure. */
    public static RequestOptions setDefault(int res) {
        return new RequestOptions().placeholder(res).error(res);
    }

    /** Loads url (or a Drawable) into the view with those options. */
    public static void setImage(Context context, ImageView view, Object url, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** Loads url at width x height px with corners of radius px. */
    public static void setImageWithHeight(Context context, RequestOptions options, ImageView view, String url, int width, int height, int radius) {
        Glide.with(context).load(url).apply(options.override(width, height).transform(new RoundedCorners(Math.max(1, radius)))).into(view);
    }

    /** Loads url into the view with corners of radiusDp, framed by a lineDp-wide line of lineColor. */
    public static void setImageWithLine(Context context, ImageView view, String url, float lineDp, float radiusDp, int lineColor) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(radiusDp * density);
        frame.setStroke(Math.max(1, (int) (lineDp * density)), ContextCompat.getColor(context, lineColor));
        view.setBackground(frame);
        int pad = Math.max(1, (int) (lineDp * density));
        view.setPadding(pad, pad, pad, pad);
        Glide.with(context).load(url).transform(new RoundedCorners(Math.max(1, (int) (radiusDp * density)))).into(view);
    }
}
