/*
 * A plain dialog: tapping its main layout notifies the listener through onSelectDate and then
 * closes, while the close button only closes it.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenlalor.app.R;

/**
 * 拼课弹窗
 */
public final class SpellLessonsDialog extends Dialog {
    /**
     * Borrows PickRegonDialog's listener type. It may be null, in which case a tap just closes the
     * dialog.
     */
    private PickRegonDialog.MyListener listener;

    public SpellLessonsDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_spell_lessons);
        // The dialog is dismissed even when no listener is set.
        findViewById(R.id.dialogLayout).setOnClickListener(view -> {
            if (SpellLessonsDialog.this.getListener() != null) {
                PickRegonDialog.MyListener listener = SpellLessonsDialog.this.getListener();
                listener.onSelectDate("");
            }
            SpellLessonsDialog.this.dismiss();
        });
        findViewById(R.id.dialogCliseBtn).setOnClickListener(view -> {
            SpellLessonsDialog.this.dismiss();
        });
    }

    public final PickRegonDialog.MyListener getListener() {
        return listener;
    }

    public final void setListener(PickRegonDialog.MyListener listener) {
        this.listener = listener;
    }
}
