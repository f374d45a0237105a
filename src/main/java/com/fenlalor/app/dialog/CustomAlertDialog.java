/*
 * Single-button alert in the MyDialog style, with title and message set through chained setters
 * before showing. Its one button closes the dialog and then calls the confirm callback of the
 * ConfirmDialog.MyListener, if one is set.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;

public final class CustomAlertDialog extends Dialog {
    private ConfirmDialog.MyListener listener;

    public CustomAlertDialog(Context context) {
        super(context, R.style.MyDialog);
        this.setContentView(R.layout.yeti_alert);
        ((TextView)findViewById(R.id.alertBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The dialog is dismissed before the callback runs, so the callback does not need
                // to close it.
                CustomAlertDialog.this.dismiss();
                if (CustomAlertDialog.this.listener != null) {
                    ConfirmDialog.MyListener listener = CustomAlertDialog.this.listener;
                    listener.onConfrimClickListener();
                }

            }
        });
    }

    public final CustomAlertDialog setTitle(String title) {
        ((TextView)this.findViewById(R.id.dialogtitle)).setText(title);
        return this;
    }

    public final CustomAlertDialog setMessage(String message) {
        ((TextView)this.findViewById(R.id.dialogcontent)).setText(message);
        return this;
    }

    /**
     * Can be called before or after show, because the listener is only read at click time.
     */
    public final CustomAlertDialog setClickListener(ConfirmDialog.MyListener ll) {
        this.listener = ll;
        return this;
    }
}
