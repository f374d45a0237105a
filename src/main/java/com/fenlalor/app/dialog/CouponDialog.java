/*
 * Plain dialog in the action-sheet style that only inflates the user coupon layout and wires no
 * buttons or data.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenlalor.app.R;

public final class CouponDialog extends Dialog {
    public CouponDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.setContentView(R.layout.dialog_user_coupon);
    }
}
