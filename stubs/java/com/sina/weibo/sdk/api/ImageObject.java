/* Stand-in for the Weibo share SDK (its registerApp needs a native library the host lacks): a message's picture. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageData(Bitmap bitmap) {
        image = bitmap;
    }
}
