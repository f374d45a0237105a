package com.soltazo.service_sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** One loading dialog at a time, showing a message. */
public class SerLoadingUtil {
    private static Dialog dialog;

    public static void createLoadingDialog(Context context, String msg) {
        closeDialog();
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(48, 48, 48, 48);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(text);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
