/*
 * A dialog with an apply image and a close image. Apply calls the listener's onSelectDate, if a
 * listener is set, and then dismisses. Close only dismisses. The click listeners forward to
 * private static helpers that take the dialog instance as an explicit parameter.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenlalor.app.R;

/**
 * 去申请成为合作伙伴
 */
public final class ToInviteApplyPartnerDialog extends Dialog {
    /**
     * Uses PickRegonDialog's listener type and is set through setListener. It stays null until
     * then.
     */
    private PickRegonDialog.MyListener listener;

    public ToInviteApplyPartnerDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_to_invite_apply_partner);
        ((ImageView) findViewById(R.id.dialog2Apply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ToInviteApplyPartnerDialog.onApplyClick(ToInviteApplyPartnerDialog.this, view);
            }
        });
        ((ImageView) findViewById(R.id.dialogCliseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ToInviteApplyPartnerDialog.onCloseClick(ToInviteApplyPartnerDialog.this, view);
            }
        });
    }

    /**
     * Reads the listener at click time, so a listener set after construction is still used. With a
     * null listener this only dismisses.
     */
    private static final void onApplyClick(ToInviteApplyPartnerDialog this$0, View view) {
        PickRegonDialog.MyListener listener = this$0.getListener();
        if (listener != null) {
            listener.onSelectDate("");
        }
        this$0.dismiss();
    }

    /**
     * Ignores the clicked view and just closes the dialog.
     */
    private static final void onCloseClick(ToInviteApplyPartnerDialog this$0, View view) {
        this$0.dismiss();
    }

    public final PickRegonDialog.MyListener getListener() {
        return this.listener;
    }

    public final void setListener(PickRegonDialog.MyListener myListener) {
        this.listener = myListener;
    }
}
