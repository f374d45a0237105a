/*
 * Shows an image from a given address in a MyDialog-styled dialog with a single close icon. The
 * image is loaded once, in the constructor, through ImageLoader into mQRCodeImg.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenlalor.app.R;
import com.fenlalor.app.utils.ImageLoader;

public final class LianXikefuDialog extends Dialog {
    private String image;

    public LianXikefuDialog(String image, Context context) {
        super(context, R.style.MyDialog);
        this.image = image;
        this.setContentView(R.layout.lianxikefu_dialog);
        ((ImageView)findViewById(R.id.cloBTn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                LianXikefuDialog.this.dismiss();
            }
        });
        ImageLoader loader = ImageLoader.getInstance();
        String imageUrl = this.image;
        Context imageContext = context;
        View qrCodeView = this.findViewById(R.id.mQRCodeImg);
        loader.showImage(imageContext, imageUrl, (ImageView)qrCodeView);
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Changing image after construction only updates the field; the picture already shown is not
     * reloaded.
     */
    public final void setImage(String image) {
        this.image = image;
    }
}
