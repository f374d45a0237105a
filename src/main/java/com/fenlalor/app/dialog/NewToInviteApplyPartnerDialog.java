/*
 * Shows a prompt dialog in which tapping the main layout notifies an optional listener and then
 * closes, while the close icon only closes. It reuses PickRegonDialog.MyListener and passes an
 * empty string, since the tap carries no value.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlalor.app.R;

public final class NewToInviteApplyPartnerDialog extends Dialog {
    /**
     * Optional; when it is null, tapping the layout just dismisses.
     */
    private PickRegonDialog.MyListener listener;

    public final PickRegonDialog.MyListener getListener() {
        return this.listener;
    }

    public final void setListener(PickRegonDialog.MyListener myListener) {
        this.listener = myListener;
    }

    public NewToInviteApplyPartnerDialog(Context context) {
        super(context, R.style.simple_dialog_not_dim);
        setContentView(R.layout.new_to_invite_dialog_layout);
        initView();
    }

    private final void initView() {
        ((RelativeLayout) findViewById(R.id.dialogLayout)).setOnClickListener(view -> {
            // The field is read once into a local, so the null check and the call use the same
            // reference.
            PickRegonDialog.MyListener myListener = listener;
            if (myListener != null) {
                myListener.onSelectDate("");
            }
            dismiss();
        });
        ((ImageView) findViewById(R.id.dialogCliseBtn)).setOnClickListener(view -> dismiss());
    }
}
