/*
 * Two-button dialog with a message line and a separate price line. Its texts, backgrounds and text
 * colours are set through chained setters after construction, since the constructor has already
 * inflated the layout. Cancel dismisses it. Confirm calls the optional LogoutDialog.MyListener and
 * leaves closing to that listener.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;

public final class FeildFeeOrderCancleDialog extends Dialog {
    private LogoutDialog.MyListener listener;

    public FeildFeeOrderCancleDialog(Context context) {
        super(context, R.style.MyDialog);
        this.setContentView(R.layout.feild_fee_cancle_order_layou);
        ((TextView)findViewById(R.id.cancleBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                FeildFeeOrderCancleDialog.this.dismiss();
            }
        });
        ((TextView)findViewById(R.id.confirmBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Confirm does not dismiss, so the dialog stays on screen until the listener or
                // the caller closes it.
                if (FeildFeeOrderCancleDialog.this.getListener() != null) {
                    LogoutDialog.MyListener listener = FeildFeeOrderCancleDialog.this.getListener();
                    listener.onConfirmClickListener();
                }

            }
        });
    }

    /**
     * Only the label changes; the click behaviour set in the constructor stays the same.
     */
    public final FeildFeeOrderCancleDialog setConfirmBtn(String str) {
        ((TextView)this.findViewById(R.id.confirmBtn)).setText(str);
        return this;
    }

    public final FeildFeeOrderCancleDialog setCancleBtn(String str) {
        ((TextView)this.findViewById(R.id.cancleBtn)).setText(str);
        return this;
    }

    /**
     * Fills the price line and leaves dialogMessage untouched.
     */
    public final FeildFeeOrderCancleDialog setMessagePrice(String str) {
        ((TextView)this.findViewById(R.id.messagePrice)).setText(str);
        return this;
    }

    public final FeildFeeOrderCancleDialog setDialogMessage(String str) {
        ((TextView)this.findViewById(R.id.dialogMessage)).setText(str);
        return this;
    }

    /**
     * resId must be a drawable resource id, and it is resolved through the dialog's context on
     * each call.
     */
    public final FeildFeeOrderCancleDialog setConfirmBtnBg(int resId) {
        ((TextView)this.findViewById(R.id.confirmBtn)).setBackground(this.getContext().getResources().getDrawable(resId));
        return this;
    }

    public final FeildFeeOrderCancleDialog setCanacleBtnBg(int resId) {
        ((TextView)this.findViewById(R.id.cancleBtn)).setBackground(this.getContext().getResources().getDrawable(resId));
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value. Passing an ARGB int such as 0xFF000000 would
     * be looked up as an id and fail.
     */
    public final FeildFeeOrderCancleDialog setConfirmBtnColor(int resId) {
        ((TextView)this.findViewById(R.id.confirmBtn)).setTextColor(this.getContext().getResources().getColor(resId));
        return this;
    }

    public final FeildFeeOrderCancleDialog setCancleBtnColor(int resId) {
        ((TextView)this.findViewById(R.id.cancleBtn)).setTextColor(this.getContext().getResources().getColor(resId));
        return this;
    }

    public final LogoutDialog.MyListener getListener() {
        return this.listener;
    }

    public final void setListener(LogoutDialog.MyListener listener) {
        this.listener = listener;
    }
}
