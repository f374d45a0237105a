/*
 * Shows a fixed success layout in a MyDialog-styled dialog. The close icon dismisses it, while the
 * confirm button only notifies the optional ConfirmDialog.MyListener and leaves the dialog open.
 * The title and message setters return the dialog, so they can be chained after construction.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.app.R;

public final class ApplyPartnerSuccessDialog extends Dialog {
    private ConfirmDialog.MyListener listener;

    public ApplyPartnerSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
        this.setContentView(R.layout.apply_partner_success_layou);
        ((ImageView)findViewById(R.id.closeBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ApplyPartnerSuccessDialog.this.dismiss();
            }
        });
        ((TextView)findViewById(R.id.confirmBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Confirm does not dismiss the dialog; a listener that wants it closed must close
                // it itself.
                if (ApplyPartnerSuccessDialog.this.getListener() != null) {
                    ConfirmDialog.MyListener listener = ApplyPartnerSuccessDialog.this.getListener();
                    listener.onConfrimClickListener();
                }

            }
        });
    }

    public final ConfirmDialog.MyListener getListener() {
        return this.listener;
    }

    public final void setListener(ConfirmDialog.MyListener listener) {
        this.listener = listener;
    }

    /**
     * String.valueOf turns a null argument into the text "null" rather than an empty label.
     */
    public final ApplyPartnerSuccessDialog setTitle(String str) {
        ((TextView)this.findViewById(R.id.titleTxt)).setText(String.valueOf(str));
        return this;
    }

    public final ApplyPartnerSuccessDialog setMessage(String str) {
        ((TextView)this.findViewById(R.id.messageTxt)).setText(String.valueOf(str));
        return this;
    }
}
