/*
 * Message dialog with a title, a single button and adjustable message alignment, configured
 * through chained setters. Its button dismisses the dialog and then reports the fixed value "1"
 * through the optional PickRegonDialog.MyListener.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;

public final class LongTxtDialog extends Dialog {
    private PickRegonDialog.MyListener listener;

    public LongTxtDialog(Context context) {
        super(context, R.style.MyDialog);
        this.setContentView(R.layout.longtxt_dialog);
        ((TextView)findViewById(R.id.textView)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                LongTxtDialog.this.dismiss();
                if (LongTxtDialog.this.getListener() != null) {
                    PickRegonDialog.MyListener listener = LongTxtDialog.this.getListener();
                    // The value is a constant, so all it tells the listener is that the button was
                    // pressed.
                    listener.onSelectDate("1");
                }

            }
        });
    }

    public final PickRegonDialog.MyListener getListener() {
        return this.listener;
    }

    public final void setListener(PickRegonDialog.MyListener listener) {
        this.listener = listener;
    }

    public final LongTxtDialog setTitle(String str) {
        ((TextView)this.findViewById(R.id.dialog_title)).setText(str);
        return this;
    }

    /**
     * The button's label changes, but its dismiss-and-report behaviour does not.
     */
    public final LongTxtDialog setBtnTxt(String str) {
        ((TextView)this.findViewById(R.id.textView)).setText(str);
        return this;
    }

    /**
     * Takes android.view.Gravity flags; for example, Gravity.CENTER centers the message text.
     */
    public final LongTxtDialog setMessageGravity(int gravity) {
        ((TextView)this.findViewById(R.id.message)).setGravity(gravity);
        return this;
    }

    public final LongTxtDialog setMessage(String str) {
        ((TextView)this.findViewById(R.id.message)).setText(str);
        return this;
    }
}
